// Stand-in for ShareSDK's WeChat platform (cn.sharesdk, not served). WeChat is not installed here,
// so asking for the user reports onError (on the main thread) with a
// WechatClientNotExistException.
package cn.sharesdk.wechat.friends;

import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public static class WechatClientNotExistException extends Exception {
        public WechatClientNotExistException() {
            super("WeChat is not installed");
        }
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
                if (listener != null) {
                    listener.onError(Wechat.this, ACTION_USER_INFOR, new WechatClientNotExistException());
                }
            }
        });
    }
}
