/*
 * Receives the WeChat SDK's reply to a share, maps its error code to a result number, posts that
 * on the event bus and closes. onCreate and onNewIntent both pass the incoming intent to the SDK,
 * which calls back onResp. Requests that come from WeChat are ignored.
 */
package com.example.dudao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.droidlover.xdroidmvp.XDroidConf;
import cn.droidlover.xdroidmvp.event.BusProvider;

import com.example.dudao.event.WeChatShareEvent;
import com.example.dudao.global.TagUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信分享回调：errCode 0 为成功，-2 为用户取消，其余为失败。
 * 书籍详情、站点页等 WeChatShareEvent(31111)，result 1 成功 2 取消 3 失败
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, XDroidConf.WEIXIN_APPID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // For example, errCode -2 gives 2, and any code other than 0 or -2 gives 3.
        int result = resp.errCode == 0 ? 1 : resp.errCode == -2 ? 2 : 3;
        BusProvider.getBus().post(WeChatShareEvent.getInstance().tag(TagUtils.WECHAT_SHARE_EVENT).setResult(result));
        // Closes right after posting, so this activity lives only for one callback.
        finish();
    }
}
