// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served). WeChat is not installed here:
// registering and sending fail (false) and nothing leaves the app. handleIntent passes a result
// that an intent carries (extras "_wxapi_baseresp_errcode" and "_wxapi_baseresp_errstr") to the
// handler's onResp.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra("_wxapi_baseresp_errcode")) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", 0);
                resp.errStr = intent.getStringExtra("_wxapi_baseresp_errstr");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
