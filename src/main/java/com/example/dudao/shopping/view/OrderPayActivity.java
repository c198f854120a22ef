/*
 * Checkout screen where the user picks one of two payment methods and starts payment through
 * POrderPay, then reacts to the outcome. The two launch overloads fill different extras: the
 * order-list one sets sign 8888 and an order id, and the other carries the full new-order details.
 * initData sorts these extras into fields, and the pay tap calls payOrderAgainFilter or
 * payOrderFilterData depending on whether mOrderId is empty. Outcomes arrive three ways: setError
 * for request failures, messages to MyHandler (which is handed to the presenter), and
 * WxPayResultEvent on the bus subscribed in bindEvent. Leaving through the back arrow or the back
 * key goes through a confirmation dialog.
 */
package com.example.dudao.shopping.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.example.dudao.R;
import com.example.dudao.event.PaySuccessEvent;
import com.example.dudao.event.WxPayResultEvent;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.shopping.model.resultModel.OrderMenuResult;
import com.example.dudao.shopping.present.POrderPay;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.Result;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.lang.ref.WeakReference;

public class OrderPayActivity extends XActivity<POrderPay> {

    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.check_zfb)
    CheckBox mCheckZfb;
    @BindView(R.id.check_wx)
    CheckBox mCheckWx;
    /**
     * Made unclickable while a pay request is being dispatched; setError and a missing method
     * choice make it clickable again.
     */
    @BindView(R.id.rl_qrsh)
    public RelativeLayout mRlPayLayout;
    @BindView(R.id.top_tv_title_middle)
    TextView mMidTitile;

    /**
     * This field and those down to mOrderResult are copied from the new-order launch extras and
     * forwarded unchanged to payOrderFilterData; on the order-list path they stay unset.
     */
    private boolean isCheck;
    private String mGetMode;
    private String mAddress;
    private String mFromWhere;
    private String mName;
    private String mTelephone;
    private String mTime;
    private String mOrderident;
    private OrderMenuResult mOrderResult;

    /**
     * Holds the sign extra: 8888 marks the order-list entry, and any other value, including the
     * default 0, marks the new-order entry.
     */
    private int mPaySign = 0;
    /**
     * Starts empty and is set only on the 8888 path; a non-empty value routes the pay tap to
     * payOrderAgainFilter.
     */
    public String mOrderId = "";

    private static final int PAY_SIGN = 0;
    /**
     * Created at the end of initData and passed to both presenter pay calls so their results can
     * come back as messages.
     */
    private MyHandler myHandler;

    @Override
    public void initData(Bundle savedInstanceState) {
        mMidTitile.setText("收银台");
        Intent hint = getIntent();
        if (hint != null) {
            mPaySign = hint.getIntExtra("sign", PAY_SIGN);
            // Example: launched from the order list with sign 8888, the price goes through
            // CommonUtil.getPrice, while the other path shows resultPrice exactly as given.
            if (8888 == mPaySign) {
                mOrderId = hint.getStringExtra("orderId");
                String resultPrice = hint.getStringExtra("resultPrice");
                mTvMoney.setText(CommonUtil.getPrice(resultPrice));
            } else {
                isCheck = hint.getBooleanExtra("checked", false);
                mGetMode = hint.getStringExtra("getMode");
                mAddress = hint.getStringExtra("address");
                mFromWhere = hint.getStringExtra("fromWhere");
                mName = hint.getStringExtra("name");
                mTelephone = hint.getStringExtra("telephone");
                mTime = hint.getStringExtra("time");
                mOrderident = hint.getStringExtra("orderident");
                String resultPrice = hint.getStringExtra("resultPrice");
                mTvMoney.setText(resultPrice);
                mOrderResult = hint.getParcelableExtra("orderResult");
            }
        }
        myHandler = new MyHandler(this);
    }

    @Override
    public POrderPay newP() {
        return new POrderPay();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    /**
     * New-order entry; it puts no "sign" extra, so initData reads the default 0 and takes the else
     * branch.
     */
    public static void launch(Activity from, String resultPrice, boolean checked, String getMode, String address,
                              String fromWhere, String name, String telephone, String time, String orderident,
                              OrderMenuResult orderResult) {
        Router.newIntent(from)
                .putBoolean("checked", checked)
                .putString("getMode", getMode)
                .putString("resultPrice", resultPrice)
                .putString("address", address)
                .putString("fromWhere", fromWhere)
                .putString("name", name)
                .putString("telephone", telephone)
                .putString("time", time)
                .putString("orderident", orderident)
                .putParcelable("orderResult", orderResult)
                .to(OrderPayActivity.class)
                .launch();
    }

    /**
     * 订单列表立即付款跳到此处
     *
     * @param from
     * @param sign     上一个界面标识，默认为0，此处为订单列表
     * @param serialId 订单号
     */
    public static void launch(Activity from, String serialId, int sign, String resultPrice) {
        // Order-list entry; OrderListFragment passes 8888 as sign.
        Router.newIntent(from)
                .putString("orderId", serialId)
                .putString("resultPrice", resultPrice)
                .putInt("sign", sign)
                .to(OrderPayActivity.class)
                .launch();
    }

    @OnClick({R.id.top_iv_icon_left, R.id.rl_qrsh, R.id.rl_wechat, R.id.rl_alipay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                // The right button only dismisses the dialog and keeps the user here; the left
                // button finishes the activity. onKeyDown shows the same dialog.
                DialogUtils.showContentDoubleAndBg(getSupportFragmentManager(), "确认要离开收银台？\n\n宝贝错过就没有啦真的不要了吗？", "忍痛割弃", "继续支付", new AbstractCustomDialogFragment.OnRightClickListener() {
                    @Override
                    public void onRightClick(DialogFragment dialog) {
                        dialog.dismiss();
                    }
                }, new AbstractCustomDialogFragment.OnLeftClickListener() {
                    @Override
                    public void onLeftClick() {
                        finish();
                    }
                });
                break;
            // Each row tap first clears the other box and then toggles its own, so these handlers
            // never leave both boxes checked. Tapping the already checked row leaves neither box
            // checked.
            case R.id.rl_wechat:
                if (mCheckZfb.isChecked()) {
                    mCheckZfb.setChecked(false);
                }
                if (mCheckWx.isChecked()) {
                    mCheckWx.setChecked(false);
                } else {
                    mCheckWx.setChecked(true);
                }
                break;
            case R.id.rl_alipay:
                if (mCheckWx.isChecked()) {
                    mCheckWx.setChecked(false);
                }
                if (mCheckZfb.isChecked()) {
                    mCheckZfb.setChecked(false);
                } else {
                    mCheckZfb.setChecked(true);
                }
                break;
            case R.id.rl_qrsh:
                // A tap that isNotFastClick(600) rejects does nothing.
                if (CommonUtil.isNotFastClick(600)) {
                    // Disabled before the request so a second tap cannot start another payment;
                    // the no-method branch below re-enables it before returning.
                    mRlPayLayout.setClickable(false);
                    String payStyle = "";
                    // mCheckWx maps to payStyle "1" and mCheckZfb to "2"; with neither checked the
                    // user gets a toast and no request is sent.
                    if (mCheckWx.isChecked()) {
                        payStyle = "1";
                    } else if (mCheckZfb.isChecked()) {
                        payStyle = "2";
                    } else {
                        ToastUtils.showShort("请选择你的支付方式！");
                        mRlPayLayout.setClickable(true);
                        return;
                    }
                    //判断支付的入口是不是订单列表中的立即付款
                    if (StringUtils.isEmpty(mOrderId)) {
                        getP().payOrderFilterData(OrderPayActivity.this, isCheck, mGetMode, mAddress, payStyle,
                                mFromWhere, mName, mTelephone, mTime, mOrderident, mOrderResult, myHandler);
                    } else {
                        getP().payOrderAgainFilter(OrderPayActivity.this, payStyle, mOrderId, myHandler);
                    }
                }
                break;
        }
    }

    /**
     * Re-enables the pay row before anything else, so any error, even a null one, lets the user
     * tap again.
     */
    public void setError(NetError error) {
        mRlPayLayout.setClickable(true);
        if (error != null) {
            int type = error.getType();
            switch (type) {
                // Type -5 clears the user and chat login and offers a dialog leading to
                // MainActivity; 204 shows a connection toast; -4 opens login; any other type shows
                // a generic payment-failed toast.
                case -5:
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "",
                            new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment dialogFragment) {
                                    dialogFragment.dismiss();
                                    MainActivity.launch(OrderPayActivity.this);
                                }
                            }, null);
                    break;
                case 204:
                    ToastUtils.showShort("网络连接异常");
                    break;
                case -4:
                    LoginActivity.launch(this);
                    break;
                default:
                    ToastUtils.showShort("支付失败，请重新尝试");
                    break;
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void bindEvent() {
        // Subscribes this activity to WxPayResultEvent on the shared bus.
        BusProvider.getBus().subscribe(OrderPayActivity.this, new RxBus.Callback<WxPayResultEvent>() {
            @Override
            public void onEvent(WxPayResultEvent o) {
                // Tag 10008 is acted on only while TagUtils.payStyleFrom is 1, and both success
                // and failure reset it to -1, so a repeated event is ignored until something sets
                // it back. Success closes this screen and opens the order list; tag 10009 just
                // finishes.
                if (10008 == o.getTag()) {
                    if (TagUtils.payStyleFrom == 1) {
                        if (o.isSuccess()) {
                            context.finish();
                            OrderListActivity.launch(context);
                            TagUtils.payStyleFrom = -1;
                        } else {
                            TagUtils.payStyleFrom = -1;
                        }
                    }
                } else if (10009 == o.getTag()) {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press shows the leave dialog; in every case the method returns false, reporting
        // the key as not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DialogUtils.showContentDoubleAndBg(getSupportFragmentManager(), "确认要离开收银台？\n\n宝贝错过就没有啦真的不要了吗？", "忍痛割弃", "继续支付", new AbstractCustomDialogFragment.OnRightClickListener() {
                @Override
                public void onRightClick(DialogFragment dialog) {
                    dialog.dismiss();
                }
            }, new AbstractCustomDialogFragment.OnLeftClickListener() {
                @Override
                public void onLeftClick() {
                    finish();
                }
            });
        }
        return false;
    }

    /**
     * Static and holding the activity only through a WeakReference, so pending messages do not
     * keep a finished activity in memory.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<OrderPayActivity> mActivity;

        private MyHandler(OrderPayActivity activity) {
            mActivity = new WeakReference<OrderPayActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final OrderPayActivity theActivity = mActivity.get();
            // If the activity has already been collected, the message goes to the default Handler
            // handling and nothing is shown.
            if (theActivity == null) {
                super.handleMessage(msg);
                return;
            }

            switch (msg.what) {
                // What 1 carries a result string parsed by Result. Status 8000 takes the same path
                // as 9000, posting PaySuccessEvent tag 10010, opening the order list and
                // finishing. Any other status posts the same event but keeps this screen open.
                case 1: {
                    Result payResult = new Result((String) msg.obj);
                    String resultStatus = payResult.resultStatus;
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showLong("支付成功");
                        BusProvider.getBus().post(new PaySuccessEvent().tag(10010));
                        OrderListActivity.launch(theActivity);
                        theActivity.finish();

                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtils.showLong("支付结果确认中");
                        BusProvider.getBus().post(new PaySuccessEvent().tag(10010));
                        OrderListActivity.launch(theActivity);
                        theActivity.finish();
                    } else {
                        // 其他状态按支付取消处理
                        ToastUtils.showLong("支付取消");
                        BusProvider.getBus().post(new PaySuccessEvent().tag(10010));
                    }
                }
                break;
                // What 2 toasts the object's text, posts the same tag 10010 event and finishes
                // without opening the order list.
                case 2: {
                    ToastUtils.showLong("检查结果为：" + msg.obj);
                    BusProvider.getBus().post(new PaySuccessEvent().tag(10010));
                    theActivity.finish();
                }
                break;
                default:
                    break;
            }
        }
    }
}
