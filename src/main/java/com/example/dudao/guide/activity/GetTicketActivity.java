/*
 * Screen that lets the user claim one coupon whose id arrives as the "couponId" intent extra.
 * launch() is the entry point that puts that extra in place; initData reads it back, and a tap on
 * bt_get sends a signed claim request for it. The server's result code is turned into a message
 * shown in a one-button dialog, while a network failure gives a short toast and a log line.
 * iv_back simply finishes the activity.
 */
package com.example.dudao.guide.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.guide.model.GetConpouResult;
import com.example.dudao.guide.model.GetConpouSubmit;
import com.example.dudao.net.Api;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogCustom;
import com.google.gson.Gson;

public class GetTicketActivity extends XActivity {

    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.iv_oupon)
    ImageView mIvOupon;
    /**
     * Null when the activity is started without the extra; the claim button then does nothing.
     */
    private String couponId;

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Read once at start-up; every later claim request uses this value.
        couponId = intent.getStringExtra("couponId");

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_get_ticket;
    }

    @Override
    public Object newP() {
        // No presenter is used; the request is made directly from the activity.
        return null;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).statusBarDarkFont(true).init();
    }

    /**
     * Intended way to start the screen, so the extra key matches the one read in initData.
     */
    public static void launch(Activity activity, String couponId) {
        Router.newIntent(activity)
                .to(GetTicketActivity.class)
                .putString("couponId", couponId)
                .launch();
    }

    @OnClick({R.id.iv_back, R.id.bt_get})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_get:
                // An empty or missing coupon id skips the request silently, without any message to
                // the user.
                if (!StringUtils.isEmpty(couponId)) {
                    getCouponTicket(couponId);
                }

                break;
        }
    }

    /**
     * Builds the request body, sends it and reports the outcome; each call creates a new random
     * string and signature.
     */
    private void getCouponTicket(String couponId) {
        // The same random string s is both included in the signature and sent alongside it in the
        // request body.
        String s = CommonRandom.createRandom(false, 32);
        // The signature covers the user id, the stored pf key and s, in that order, so the order
        // of this array matters.
        String sign = RSAUtils.getSign(new String[]{
                SpUtils.getUserId(),
                SpUtils.getPfkey(),
                s});

        GetConpouSubmit.DataBean dataBean = new GetConpouSubmit.DataBean(couponId);
        GetConpouSubmit getConpouSubmit = new GetConpouSubmit(dataBean, sign, s);

        // The whole submit object, carrying the data bean, sign and s, is sent as one JSON string.
        String json = new Gson().toJson(getConpouSubmit);
        // The transformers apply the API's response handling and threading, and bindToLifecycle
        // ties the subscription to this activity's lifecycle.
        Api.getGankService()
                .getCoupon(json)
                .compose(XApi.<GetConpouResult>getApiTransformer())
                .compose(XApi.<GetConpouResult>getScheduler())
                .compose(this.<GetConpouResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<GetConpouResult>() {
                    @Override
                    public void onNext(GetConpouResult getConpouResult) {
                        String result = getConpouResult.getResult();
                        // An empty or null result shows no dialog at all.
                        if (!StringUtils.isEmpty(result)) {
                            String contentStr;
                            // Result "1" means the coupon was claimed, "2" means it was already
                            // claimed before, and any other non-empty code is reported as all
                            // coupons gone.
                            if ("1".equals(result)) {
                                contentStr = "领取成功!";
                            } else if ("2".equals(result)) {
                                contentStr = "已经领过啦！";
                            } else {
                                contentStr = "来晚一步，已经抢完啦！";
                            }
                            DialogCustom.newInstance()
                                    .contentString(contentStr)
                                    .middleString(getString(R.string.understand_dialog_confirm))
                                    .setOnRightClickListener(new AbstractCustomDialogFragment.OnRightClickListener() {
                                        @Override
                                        public void onRightClick(DialogFragment fragment) {
                                            fragment.dismiss();
                                        }
                                    })
                                    .show(getSupportFragmentManager(), "showTitleImgContentSingle");
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Shows a generic "claim failed" toast; the error detail goes only to the
                        // log.
                        ToastUtils.showShort("领取失败");
                        XLog.e("getCouponTicket", error.getMessage());
                    }
                });
    }
}
