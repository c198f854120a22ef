/*
 * Receives the WeChat SDK's payment reply, reports it on the event bus and closes. Every reply
 * posts a WxPayResultEvent with a success flag, and a successful one also posts a second event
 * tagged for the purchase case. Any code other than 0, a cancel included, counts as failure here.
 */
package com.example.dudao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.droidlover.xdroidmvp.XDroidConf;
import cn.droidlover.xdroidmvp.event.BusProvider;

import com.example.dudao.event.RenYongKuiModularEvent;
import com.example.dudao.event.WxPayResultEvent;
import com.example.dudao.global.TagUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付回调：errCode 0 为成功。
 * 商城收银台、订单详情等 WxPayResultEvent(10008)，电子书购买等 10021（仅成功时）
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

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
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        boolean success = resp.errCode == 0;
        BusProvider.getBus().post(new WxPayResultEvent(success, TagUtils.EVENT_WXPAY_RESULT));
        // Only success sends the second event; failures and cancels are reported through the first
        // event alone.
        if (success) {
            RenYongKuiModularEvent event = new RenYongKuiModularEvent();
            event.setTag(TagUtils.EVENT_WE_CHAT_BUY_READING_SUCCESS);
            BusProvider.getBus().post(event);
        }
        finish();
    }
}
