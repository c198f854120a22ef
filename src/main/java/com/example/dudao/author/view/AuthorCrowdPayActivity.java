/*
 * Runs the checkout screen for a crowdfunding reward: it reads the order details from the
 * launching intent's "bundle" extra, shows the price, and lets the user tick either the Alipay or
 * the WeChat checkbox. The checkbox listeners record the choice in cbox_1/cbox_2, pay and paytype.
 * The confirm row checks those flags before passing the order, with a sign and random made once in
 * initData, to the presenter's goPayCrowd. setPayCrowdData (pay "3") and setPayCrowdWxData (pay
 * "4") take a trade number and start the matching payment. Alipay results come back to the main
 * thread through mHandler, and showError turns a NetError into a toast, the login screen or a
 * logout dialog.
 */
package com.example.dudao.author.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;

import com.alipay.sdk.app.PayTask;
import com.baidu.mapapi.NetworkUtil;
import com.example.dudao.R;
import com.example.dudao.author.present.PAuthorCrowdPay;
import com.example.dudao.author.util.Result;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.shopping.model.resultModel.WxOrderResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.utils.Utils;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * 作者端结账
 */
public class AuthorCrowdPayActivity extends XActivity<PAuthorCrowdPay> implements IWXAPIEventHandler {

    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_iv_icon_left)
    ImageView topIvIconLeft;
    @BindView(R.id.img_serach)
    ImageView imgSerach;
    @BindView(R.id.top_ll_parents)
    LinearLayout topLlParents;
    @BindView(R.id.img_zhifu)
    ImageView imgZhifu;
    @BindView(R.id.tv_zhifu)
    TextView tvZhifu;
    @BindView(R.id.check_zfb)
    CheckBox checkZfb;
    @BindView(R.id.rel01)
    RelativeLayout rel01;
    @BindView(R.id.img_weixin)
    ImageView imgWeixin;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.check_wx)
    CheckBox checkWx;
    @BindView(R.id.rel03)
    RelativeLayout rel03;
    @BindView(R.id.tv_zhifu01)
    TextView tvZhifu01;
    @BindView(R.id.tv_zhifu02)
    TextView tvZhifu02;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_qrsh)
    TextView tvQrsh;
    @BindView(R.id.rl_qrsh)
    RelativeLayout rlQrsh;
    @BindView(R.id.rel02)
    RelativeLayout rel02;
    private String crowdfundId;         //众筹id
    private String userId;          //用户id
    private String paytype;      //支付方式（1微信 2支付宝）
    private String remarks;    //备注
    /**
     * Both flags start at "2" and change only through the listeners set in initView;
     * setChecked(false) on a box that is already unchecked fires no listener, so the other flag
     * can stay "2".
     */
    private String cbox_1 = "2";    //选择CheckBox的状态值(用于判断支付方式的选择) 0选中 1未选中 2未操作
    private String cbox_2 = "2";
    private String returnId;        //回报id
    private String price;       //所需价格
    private String address;     //收货地址
    private String createby;    //众筹作者
    /**
     * Code sent with the order and compared in setPayCrowdData ("3") and setPayCrowdWxData ("4");
     * it is set together with paytype by the checkbox listeners.
     */
    protected String pay;
    /**
     * random and sign are made once per screen in initData and reused for every confirm tap, so
     * the same pair goes out with each retry.
     */
    private String random;
    private String sign;

    /**
     * Values of Message.what that mHandler switches on.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The WeChat API object must exist before handleIntent below and before payWx, which sends
        // its request through it.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        // A 32-character random value; sign is computed over the user id, the stored pf key and
        // this value, so the two are passed on together.
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});

        // All order fields come from the "bundle" extra; if it is absent they stay null and are
        // passed on as null.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            crowdfundId = bundle.getString("crowdfundId");
            returnId = bundle.getString("returnId");
            createby = bundle.getString("createby");
            address = bundle.getString("address");
            price = bundle.getString("price");
            remarks = bundle.getString("remarks");
        }

        // Lets the WeChat SDK dispatch to onReq/onResp if this intent carries one of its results;
        // onNewIntent repeats this for later intents.
        api.handleIntent(getIntent(), this);

        // Without a network at start, initView is skipped: the title and price stay unset and the
        // checkboxes get no listeners, so both flags stay "2" and confirm only shows the
        // choose-a-method toast.
        if (NetworkUtil.isNetworkAvailable(context)) {
            initView();
        } else {
            ToastUtils.showShort(R.string.no_network);
        }
    }

    private void initView() {
        topTvTitleMiddle.setText("收银台");
        tvMoney.setText(price);
        // Each listener, on check, sets its own flag to "0", records pay and paytype, and unchecks
        // the other box; if that box was checked, its listener fires and sets its flag to "1".
        // Example: ticking WeChat after Alipay gives cbox_1 "1", cbox_2 "0", pay "4", paytype "1".
        checkZfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbox_1 = "0";
                    pay = "3";
                    paytype = "2";
                    checkWx.setChecked(false);      //设置未选中
                } else {
                    cbox_1 = "1";
                }
            }
        });
        checkWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbox_2 = "0";
                    pay = "4";
                    paytype = "1";
                    checkZfb.setChecked(false);     //设置未选中
                } else {
                    cbox_2 = "1";
                }
            }
        });
    }

    @Override
    public PAuthorCrowdPay newP() {
        return new PAuthorCrowdPay();
    }

    @Override
    public int getLayoutId() {
        return R.layout.author_crowdpay_activity;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    @Override
    protected void onResume() {
        // Clears both boxes each time the screen comes back to the foreground, so a method must be
        // chosen again; a box that was checked fires its listener and its flag becomes "1".
        super.onResume();
        checkZfb.setChecked(false);     //设置未选中
        checkWx.setChecked(false);      //设置未选中
    }

    @OnClick({R.id.top_iv_icon_left, R.id.rl_qrsh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            // Five flag pairs are rejected with a toast, and any other pair goes to the presenter.
            // Example: on a fresh screen, ticking Alipay gives cbox_1 "0" while cbox_2 stays "2",
            // since WeChat was never checked and unchecking it fires nothing; that pair reaches
            // the else branch with pay "3" and paytype "2".
            case R.id.rl_qrsh:
                if (NetworkUtil.isNetworkAvailable(context)) {
                    if (cbox_1.equals("1") && cbox_2.equals("1")) {
                        Toast.makeText(context, "请选择一种支付方式", Toast.LENGTH_SHORT).show();
                    } else if (cbox_1.equals("0") && cbox_2.equals("0")) {
                        Toast.makeText(context, "只能选择一种支付方式", Toast.LENGTH_SHORT).show();
                    } else if (cbox_1.equals("2") && cbox_2.equals("2")) {
                        Toast.makeText(context, "请选择一种支付方式", Toast.LENGTH_SHORT).show();
                    } else if (cbox_1.equals("1") && cbox_2.equals("2")) {
                        Toast.makeText(context, "请选择一种支付方式", Toast.LENGTH_SHORT).show();
                    } else if (cbox_1.equals("2") && cbox_2.equals("1")) {
                        Toast.makeText(context, "请选择一种支付方式", Toast.LENGTH_SHORT).show();
                    } else {
                        getP().goPayCrowd(context, crowdfundId, returnId, paytype, address, remarks, pay, sign, random);
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
        }
    }

    /**
     * 支付宝
     */
    public void setPayCrowdData(final String tradeno, String pay) {
        // Only pay "3" starts Alipay, and any other value does nothing. PayTask.pay blocks until
        // the Alipay flow ends, so it runs on its own thread and hands back the raw result string.
        if (pay.equals("3")) {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(AuthorCrowdPayActivity.this);
                    //调用支付接口，获取返回结果
                    String result = alipay.pay(tradeno);

                    // The result reaches the UI only through mHandler, because the toast,
                    // setResult and finish must run on the main thread.
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            // 在子线程中调用支付接口
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * Built with the no-argument Handler constructor while the activity is being constructed, so
     * it is bound to the main thread's Looper and handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Result parses the string returned by PayTask.pay and exposes resultStatus.
                    Result resultObj = new Result((String) msg.obj);
                    String resultStatus = resultObj.resultStatus;

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // RESULT_OK tells the launching screen the payment succeeded; any other
                        // status leaves this screen open.
                        setResult(RESULT_OK);
                        finish();
                        Toast.makeText(AuthorCrowdPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(AuthorCrowdPayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(AuthorCrowdPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }

                case SDK_CHECK_FLAG: {
                    // Shows msg.obj as text after the fixed prefix.
                    Toast.makeText(AuthorCrowdPayActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }

                default:
                    break;
            }
        }

        ;
    };

    /**
     * Connection to the WeChat SDK, created in initData; the fields below hold the last WeChat
     * order copied in setPayCrowdWxData for payWx to read.
     */
    private IWXAPI api;
    private JSONObject obj;
    private JSONObject object;
    private String appid;
    private String noncestr;
    private String wxPackage;
    private String partnerid;
    private String prepayid;
    private String wxSign;
    private String timestamp;

    /**
     * 微信支付订单数据
     */
    public void setPayCrowdWxData(WxOrderResult.TradenoBean tradeno, String pay) {
        // Only pay "4" is handled. The order fields are stored first so payWx can build its
        // request from them; if WeChat is not installed, nothing is sent and a long toast is shown
        // instead.
        if (pay.equals("4")) {
            appid = tradeno.getAppid();
            noncestr = tradeno.getNoncestr();
            wxPackage = tradeno.getPackageX();
            partnerid = tradeno.getPartnerid();
            prepayid = tradeno.getPrepayid();
            wxSign = tradeno.getSign();
            timestamp = tradeno.getTimestamp();
            if (Utils.isWeixinAvilible(context)) {
                payWx();
            } else {
                Toast.makeText(context, "您未安装微信，不能进行微信支付", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 微信端支付
     */
    protected void payWx() {
        // Builds a PayReq from the fields set in setPayCrowdWxData, so it must run after them;
        // sendReq hands the request to the WeChat app.
        PayReq request = new PayReq();
        request.appId = appid;
        request.partnerId = partnerid;
        request.packageValue = wxPackage;
        request.nonceStr = noncestr;
        request.prepayId = prepayid;
        request.timeStamp = timestamp;
        request.sign = wxSign;
        Log.d("d", "调起支付的package串：" + request.packageValue);
        api.sendReq(request);
    }

    /**
     * Both handlers are empty, so WeChat results delivered through handleIntent cause no action on
     * this screen.
     */
    @Override
    public void onResp(BaseResp resp) {
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() current, and handleIntent gives the WeChat SDK the new
        // intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    public void showError(NetError error) {
        // A null error is ignored. The type picks the reaction: 204 shows the no-network toast, -4
        // opens the login screen, and -5 clears the stored user and calls exitHx before showing
        // the different-device dialog, whose right button goes to the main screen. Any other type
        // shows the error's message.
        if (error != null) {
            String msg = error.getMessage();
            int code = error.getType();
            switch (code) {
                case 204:
                    ToastUtils.showShort(R.string.no_network);
                    break;
                case -4:
                    LoginActivity.launch(context);
                    break;
                case -5:
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                        @Override
                        public void onRightClick(DialogFragment fragment) {
                            fragment.dismiss();
                            MainActivity.launch(context);
                        }
                    }, null);
                    break;
                default:
                    ToastUtils.showShort(msg);
                    break;
            }
        }
    }
}
