/*
 * Shows the order confirmation screen for one e-book and starts its payment. initData reads the
 * book id, type, channel, model string and a prefetched price object from the Intent, asks the
 * presenter for book details, and fills the total, deductible and payable price views. The coin
 * switch sets iscoin to "1" or "0" and swaps the payable price between realprice and totalprice.
 * The two payment buttons keep paytype at "1" or "2". Confirm passes all of these, plus the static
 * MyHandler, to getOrderPrice. A handler message finishes the screen with a toast, while a
 * tag-10021 bus event reports the stored wxPayOrderId through thirdPaySuccess.
 */
package com.example.dudao.reading.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.GlideRoundTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.example.dudao.R;
import com.example.dudao.event.RenYongKuiModularEvent;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.personal.model.resultmodel.BookDetailResult;
import com.example.dudao.reading.model.EBookOrderResult;
import com.example.dudao.reading.present.PresentEBookSubmitOrder;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.Result;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.SpanUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.lang.ref.WeakReference;

/**
 * Every getP() call in this class reaches a PresentEBookSubmitOrder, the type that newP() builds.
 */
public class EBookSubmitOrderActivity extends XActivity<PresentEBookSubmitOrder> {
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.iv_book_img)
    ImageView ivBookImg;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_book_desc)
    TextView tvBookDesc;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_coin_used_num)
    TextView tvCoinUsedNum;
    @BindView(R.id.sw_coin_used)
    Switch swCoinUsed;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.cb_we_chat_pay)
    RadioButton cbWeChatPay;
    @BindView(R.id.cb_ali_pay)
    RadioButton cbAliPay;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    //默认使用书币抵扣
    private String iscoin = "1";
    //1 微信 2 支付宝
    private String paytype = "1";
    /**
     * This field is static so it can be handed to the presenter, and each initData replaces it
     * with a handler wrapping the newest instance. The handler holds that instance only through a
     * WeakReference.
     */
    public static MyHandler mHandler;
    /**
     * The value comes in through setWxPayOrderId and is read only by the tag-10021 bus event,
     * which does nothing while it is null or empty. onDestroy clears it.
     */
    private String wxPayOrderId;
    //上个界面传递过来的参数
    private String eBookId, buyNext, buyway, lists;
    //真实价格
    private String realprice;
    //总价
    private String totalprice;
    //抵免价
    private String deductible;
    /**
     * Only a resultStatus equal to this value counts as success in MyHandler, and only then is
     * thirdPaySuccess called with the order id from the message.
     */
    private static final String STATE_NINE = "9000";
    /**
     * This status shows the paying_sure toast but, unlike STATE_NINE, reports nothing to the
     * presenter.
     */
    private static final String STATE_EIGHT = "8000";

    @Override
    public int getLayoutId() {
        return R.layout.activity_e_book_submit_order;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The handler is built first because both the confirm click and showWait pass mHandler on
        // to getOrderPrice.
        mHandler = new MyHandler(this);
        topTvTitleMiddle.setText(CommonUtil.getString(R.string.order));
        Intent intent = getIntent();
        eBookId = intent.getStringExtra("book_id");
        buyNext = intent.getStringExtra("book_type");
        buyway = intent.getStringExtra("from");
        lists = intent.getStringExtra("model");
        // This may be null when the caller passed no price object, so it is checked before use.
        EBookOrderResult parcelableExtra = intent.getParcelableExtra("prefMode");
        // Book details are requested whether or not a price object arrived. They only reach the
        // views when setBookData is called.
        getP().getBookDetail(eBookId);

        // Without a price object, realprice, totalprice and deductible stay null and the price
        // views keep their layout text. The switch listener's null checks then skip all text
        // updates, but it still changes iscoin.
        if (!Kits.Empty.check(parcelableExtra)) {
            // realprice 抵免后总价, deductible 抵了多少钱
            realprice = CommonUtil.getString(parcelableExtra.getRealprice());
            totalprice = CommonUtil.getString(parcelableExtra.getTotalprice());
            deductible = CommonUtil.getString(parcelableExtra.getDeductible());

            // Both views use the same order_price template. The payable view starts at realprice
            // to match iscoin's default of "1".
            tvPrice.setText(String.format(CommonUtil.getString(R.string.order_price), totalprice));
            tvOrderPrice.setText(String.format(CommonUtil.getString(R.string.order_price), realprice));
            setDeductible(deductible);
        }
        swCoinUsed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // For example, with totalprice "30", deductible "5" and realprice "25", switching
                // on shows 25 as payable and 5 on the coin line. Switching off shows 30 and 0.
                if (isChecked) {
                    iscoin = "1";
                    if (realprice != null) {
                        tvOrderPrice.setText(String.format(CommonUtil.getString(R.string.order_price), realprice));
                        setDeductible(deductible);
                    }
                } else {
                    // iscoin is updated even when the prices are null, so the next order request
                    // always follows the switch.
                    iscoin = "0";
                    if (totalprice != null) {
                        setDeductible("0");
                        tvOrderPrice.setText(String.format(CommonUtil.getString(R.string.order_price), totalprice));
                    }
                }
            }
        });
        cbWeChatPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Checking one button unchecks the other. That second listener then gets
                    // isChecked false and leaves paytype alone, so paytype always follows the last
                    // button checked.
                    cbAliPay.setChecked(false);
                    paytype = "1";
                }
            }
        });
        cbAliPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbWeChatPay.setChecked(false);
                    paytype = "2";
                }
            }
        });
    }

    /**
     * The coin line is built from the coin_deduction label followed by the amount formatted into
     * deductible_price. The colour call comes after the second append.
     */
    private void setDeductible(String deductible) {
        String deductiblePrice = String.format(CommonUtil.getString(R.string.deductible_price), deductible);
        SpanUtils.with(tvCoinUsedNum)
                .append(CommonUtil.getString(R.string.coin_deduction))
                .append(deductiblePrice)
                //抵定价格补充描述
                .setForegroundColor(CommonUtil.getColor(R.color.color_808080))
                .create();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    @Override
    public PresentEBookSubmitOrder newP() {
        return new PresentEBookSubmitOrder();
    }

    /**
     * @param fragmentActivity      上下文
     * @param book_id               书籍id
     * @param book_type             书籍类型
     * @param buyway                书籍渠道
     * @param model                 model
     * @param eBookOrderStatusResult 该书的订单价格数据
     */
    public static void launch(Activity fragmentActivity, String book_id, String book_type, String buyway, String model, EBookOrderResult eBookOrderStatusResult) {
        // When no user id is stored, the login screen opens instead, and the order screen is not
        // launched at all. The caller has to launch it again after login.
        if (Kits.Empty.check(SpUtils.getUserId())) {
            LoginActivity.launch(fragmentActivity);
        } else {
            // These extra keys must match the ones read in initData. Note that the buyway argument
            // is stored under "from" and the price object under "prefMode".
            Router.newIntent(fragmentActivity).to(EBookSubmitOrderActivity.class)
                    .putString("book_id", book_id)
                    .putString("book_type", book_type)
                    .putString("from", buyway)
                    .putString("model",model)
                    .putParcelable("prefMode", eBookOrderStatusResult)
                    .anim(android.R.anim.fade_in, android.R.anim.fade_out)
                    .launch();
        }
    }

    @OnClick({R.id.top_iv_icon_left, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.tv_confirm:
                // The iscoin and paytype values are read at click time. mHandler is passed along
                // so the payment result comes back to MyHandler.
                getP().getOrderPrice(context, eBookId, buyway, buyNext, lists, iscoin, paytype,mHandler);
                break;
        }
    }

    @Override
    public void bindEvent() {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RenYongKuiModularEvent>() {
            @Override
            public void onEvent(RenYongKuiModularEvent event) {
                // Only tag 10021 is handled, and other tags are ignored. Even then,
                // thirdPaySuccess runs only after setWxPayOrderId has supplied a non-empty id.
                if (10021 == event.getTag()) {
                    if (!Kits.Empty.check(wxPayOrderId)) {
                        getP().thirdPaySuccess(wxPayOrderId);
                    }
                }
            }
        });
    }

    public void showWait() {
        // The right button dismisses the dialog and repeats the same getOrderPrice call with the
        // current coin and payment choices. The left listener is empty.
        DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.has_order_paying), CommonUtil.getString(R.string.tv_cancel), CommonUtil.getString(R.string.buy_again), new AbstractCustomDialogFragment.OnRightClickListener() {
            @Override
            public void onRightClick(DialogFragment fragmentDialog) {
                fragmentDialog.dismiss();
                getP().getOrderPrice(context, eBookId, buyway, buyNext, lists, iscoin, paytype,mHandler);
            }
        }, new AbstractCustomDialogFragment.OnLeftClickListener() {
            @Override
            public void onLeftClick() {

            }
        });
    }

    public void setError(NetError error) {
        if (!Kits.Empty.check(error)) {
            // Error types -5 and -4 clear the stored user info and open the login screen, and 204
            // shows the net_error toast. A null error or any other type is silently ignored.
            switch (error.getType()) {
                case -5:
                case -4:
                    CommonUtil.clearUserInfo();
                    LoginActivity.launch(context);
                    break;
                case 204:
                    ToastUtils.showShort(CommonUtil.getString(R.string.net_error));
                    break;
                default:
                    break;
            }
        }
    }

    public void setBookData(BookDetailResult.RowsBean rowsBean) {
        // The image URL comes from CommonUtil.getImgUrl applied to imgurl, and GlideRoundTransform
        // is passed as the loader option. The description view shows the author name.
        String url = CommonUtil.getImgUrl(CommonUtil.getString(rowsBean.getImgurl()));
        ILFactory.getLoader().loadNet(ivBookImg, url, new ILoader.Options(new GlideRoundTransform()));
        String bookName = CommonUtil.getString(rowsBean.getName());
        tvBookName.setText(bookName);
        tvBookDesc.setText(CommonUtil.getString(rowsBean.getAuthorName()));

    }

    public void setWxPayOrderId(String wxPayOrderId) {
        this.wxPayOrderId = wxPayOrderId;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the id means a tag-10021 event that still reaches this instance after destroy
        // finds nothing to report.
        wxPayOrderId = null;
    }

    /**
     * This class turns payment-result messages into toasts, a success report and closing the
     * screen. Because it holds the activity only weakly, it does nothing once that activity has
     * been collected.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<EBookSubmitOrderActivity> mActivity;

        /**
         * The constructor is private, so initData is the only place that creates the handler.
         */
        private MyHandler(EBookSubmitOrderActivity service) {
            mActivity = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            EBookSubmitOrderActivity activity = mActivity.get();
            // When the activity is gone, the message falls back to default Handler handling, with
            // no toast and no finish.
            if (activity == null) {
                super.handleMessage(msg);
                return;
            }
            switch (msg.what) {
                // For what 1, msg.obj must be a String that Result parses. The order id is read
                // from the message's Bundle under "orderId", and every branch ends by finishing
                // the activity.
                case 1: {
                    Result payResult = new Result((String) msg.obj);
                    String resultStatus = payResult.resultStatus;
                    if (TextUtils.equals(resultStatus, STATE_NINE)) {
                        ToastUtils.showLong(R.string.pay_success);
                        String threeOrderId = CommonUtil.getString(msg.getData().getString("orderId"));
                        activity.getP().thirdPaySuccess(threeOrderId);

                    } else if (TextUtils.equals(resultStatus, STATE_EIGHT)) {
                        ToastUtils.showLong(R.string.paying_sure);
                    } else {
                        ToastUtils.showLong(R.string.pay_failed);
                    }
                    activity.finish();
                    break;
                }
                // For what 2, the check_result text is shown with msg.obj appended, and then the
                // screen closes. Any other what value is ignored.
                case 2: {
                    ToastUtils.showLong(activity.getString(R.string.check_result) + msg.obj);
                    activity.finish();
                    break;
                }
            }
        }
    }

}
