// Stand-in for the Weibo SDK (com.sina.weibo.sdk, not served in this form). The Weibo app is not
// installed here, so shareMessage hands the message to nobody (it is only logged). doResultIntent
// reads a result that an intent carries, int extra "_weibo_resp_errcode": 0 success, 1 cancelled,
// anything else failed.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    private static final String KEY_ERRCODE = "_weibo_resp_errcode";

    private boolean registered;

    public WbShareHandler(Activity activity) {
    }

    public boolean registerApp() {
        registered = WbSdk.isInstalled();
        return registered;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Log.i("WbShareHandler", registered ? "Weibo is not installed, nothing shared" : "registerApp was not called");
    }

    public void doResultIntent(Intent data, WbShareCallback callback) {
        if (data == null || !data.hasExtra(KEY_ERRCODE)) {
            return;
        }
        int code = data.getIntExtra(KEY_ERRCODE, -1);
        if (code == 0) {
            callback.onWbShareSuccess();
        } else if (code == 1) {
            callback.onWbShareCancel();
        } else {
            callback.onWbShareFail();
        }
    }
}
