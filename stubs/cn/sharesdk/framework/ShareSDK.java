// Stand-in for ShareSDK (cn.sharesdk, not served): hands out the sign-in platforms. Only WeChat
// is known. Keeps the application from initSDK to see which apps the device has.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {

    private static Platform wechat;
    private static Context app;

    public static void initSDK(Context context) {
        app = context.getApplicationContext();
    }

    /** Whether the device has the app of the package (false before initSDK). */
    public static boolean isInstalled(String packageName) {
        try {
            return app != null && app.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static synchronized Platform getPlatform(String name) {
        if (!Wechat.NAME.equals(name)) {
            return null;
        }
        if (wechat == null) {
            wechat = new Wechat();
        }
        return wechat;
    }

    /** Usage statistics of the SDK's demo; nothing is recorded here. */
    public static void logDemoEvent(int event, Platform platform) {
    }
}
