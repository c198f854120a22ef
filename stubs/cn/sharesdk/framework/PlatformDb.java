// Stand-in for ShareSDK (cn.sharesdk, not served): the signed-in account of a platform. Empty
// while nobody has signed in, which is always the case here.
package cn.sharesdk.framework;

public class PlatformDb {
    String userId = "";
    String userName = "";
    String userIcon = "";
    String userGender = "";

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserGender() {
        return userGender;
    }
}
