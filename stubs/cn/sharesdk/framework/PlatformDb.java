// Stand-in for ShareSDK (cn.sharesdk, not served): the signed-in account of a platform. Empty
// until the platform's app answers with an account.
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
