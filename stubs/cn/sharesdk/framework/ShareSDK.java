// Stand-in for ShareSDK (cn.sharesdk, not served): hands out the sign-in platforms. Only WeChat
// is known.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {

    private static Platform wechat;

    public static void initSDK(Context context) {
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
