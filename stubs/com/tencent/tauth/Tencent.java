// Stand-in for the QQ SDK (com.tencent.tauth, not served). The QQ app is not installed here, so a
// share reports onError to its listener (on the main thread). A result intent for the QQ share
// request (request code 10103) is passed on: RESULT_OK as onComplete, anything else as onCancel.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

    private static final int REQUEST_QQ_SHARE = 10103;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError("QQ is not installed"));
            }
        });
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE || listener == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            listener.onComplete(data == null ? null : data.getExtras());
        } else {
            listener.onCancel();
        }
        return true;
    }
}
