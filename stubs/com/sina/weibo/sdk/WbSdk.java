// Stand-in for the Weibo SDK (com.sina.weibo.sdk, not served in this form): keeps the app key the
// share handler is registered with.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {

    private static AuthInfo authInfo;

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    public static boolean isInstalled() {
        return authInfo != null;
    }
}
