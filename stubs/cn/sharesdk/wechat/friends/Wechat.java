// Stand-in for ShareSDK's WeChat platform (cn.sharesdk, not served). Asking for the user answers on
// the main thread as the WeChat app would: with WeChat not installed on the device (no package
// com.tencent.mm), onError with a WechatClientNotExistException; installed but no WeChat account
// signed in, onCancel; installed with an account (set only by a test's own call, setAccount),
// onComplete with the PlatformDb filled from that account.
package cn.sharesdk.wechat.friends;

import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    /** openid, nickname, avatar URL of the account signed in to WeChat, or null. */
    private static volatile String[] signedIn;

    public static class WechatClientNotExistException extends Exception {
        public WechatClientNotExistException() {
            super("WeChat is not installed");
        }
    }

    /** For tests only: the account WeChat answers with (a null openid: none signed in). */
    public static void setAccount(String openid, String nickname, String avatarUrl) {
        signedIn = openid == null ? null : new String[]{openid, nickname, avatarUrl};
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public void showUser(String account) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                String[] user = signedIn;
                if (!ShareSDK.isInstalled("com.tencent.mm")) {
                    listener.onError(Wechat.this, ACTION_USER_INFOR, new WechatClientNotExistException());
                } else if (user == null) {
                    listener.onCancel(Wechat.this, ACTION_USER_INFOR);
                } else {
                    signIn(user[0], user[1], user[2]);
                    listener.onComplete(Wechat.this, ACTION_USER_INFOR, new HashMap<String, Object>());
                }
            }
        });
    }
}
