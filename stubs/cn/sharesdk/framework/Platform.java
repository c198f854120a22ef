// Stand-in for ShareSDK (cn.sharesdk, not served): a sign-in platform (one per app such as WeChat).
package cn.sharesdk.framework;

public abstract class Platform {

    /** Action code of a user-info request (showUser). */
    public static final int ACTION_USER_INFOR = 8;

    protected PlatformActionListener listener;
    protected PlatformDb db = new PlatformDb();

    public abstract String getName();

    /** Asks the platform's app for the user's account; the answer goes to the listener. */
    public abstract void showUser(String account);

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Whether an account is signed in. */
    public boolean isValid() {
        return !db.userId.isEmpty();
    }

    public void removeAccount() {
        db = new PlatformDb();
    }

    /** The platform's app answered with this account. */
    protected void signIn(String userId, String userName, String userIcon) {
        db.userId = userId;
        db.userName = userName;
        db.userIcon = userIcon;
    }

    /** true would sign in through a web page instead of the app; there is no web page here. */
    public void SSOSetting(boolean disable) {
    }

    public PlatformDb getDb() {
        return db;
    }
}
