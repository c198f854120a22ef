/*
 * Builds the order confirmation screen from the OrderMenuResult passed in the launch Intent. The
 * user chooses a pickup contact and time or a mailing address, applies book coins, shop and
 * platform coupons and member cards, then the computed total goes to OrderPayActivity. initData
 * reads the extras, and setOrderDetailData marks coins as selected and calls setShopTotalPrice,
 * which recomputes every shop's remaining price. Every later change (card toggle, coin checkbox,
 * coupon events from the bus) updates the shared mOrderResult beans and mOrderFilter, then calls
 * setShopTotalPrice again. Address state arrives from presenter callbacks, onActivityResult and
 * AddressDefaultEvent, and isDefacult gates both the reload in onResume and submission.
 */
package com.example.dudao.shopping.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.example.dudao.R;
import com.example.dudao.event.AddressDefaultEvent;
import com.example.dudao.event.OrderTicketEvent;
import com.example.dudao.event.PaySuccessEvent;
import com.example.dudao.global.BaseApplication;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.shopping.OrderDataFilter;
import com.example.dudao.shopping.adapter.GoodsOrderAdapter;
import com.example.dudao.shopping.model.resultModel.DefacultAddressResult;
import com.example.dudao.shopping.model.resultModel.OrderMenuResult;
import com.example.dudao.shopping.model.resultModel.ShopSortResult;
import com.example.dudao.shopping.model.resultModel.TicketAllResult;
import com.example.dudao.shopping.model.resultModel.TicketListResult;
import com.example.dudao.shopping.present.PGoodsOrder;
import com.example.dudao.utils.BigDUtils;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.DatePickerPopWindow;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单详情
 */

public class GoodsOrderActivity extends XActivity<PGoodsOrder> {
    //上层跳入标识
    private String fromWhere;

    //获取的模式
    private String getMode = "";

    /**
     * Created once in initRecycler with both listeners attached; later calls reuse the same
     * instance, so listeners are never registered twice.
     */
    private GoodsOrderAdapter goodsOrderAdapter;

    @BindView(R.id.top_tv_title_middle)
    TextView mTopTvTitleMiddle;

    @BindView(R.id.rl_coin_layout)
    RelativeLayout mRlCoinLayout;

    @BindView(R.id.ll_post)
    LinearLayout mLlPostLayout;

    @BindView(R.id.item_add_cb_default)
    CheckBox mItemAddCbDefault;

    @BindView(R.id.ll_free_layout)
    LinearLayout mLlFreeLayout;

    @BindView(R.id.tv_coin_detail)
    TextView mTvCoinDetail;

    @BindView(R.id.tv_post_name)
    TextView mTvPostName;

    @BindView(R.id.tv_tele_num)
    TextView mTvTeleNum;

    @BindView(R.id.tv_address)
    TextView mTvAddress;

    @BindView(R.id.submit_order_tv_pay)
    TextView mSubmitOrderTvPay;

    @BindView(R.id.ll_own_get)
    LinearLayout mLlOwnGet;

    @BindView(R.id.tv_own_name)
    AutoCompleteTextView mTvOwnName;

    @BindView(R.id.tv_own_num)
    AutoCompleteTextView mTvOwnNum;

    @BindView(R.id.tv_time)
    TextView mTvTime;

    @BindView(R.id.submit_order_tv_freight)
    TextView mSubmitOrderTvFreight;

    @BindView(R.id.submit_order_tv_free)
    TextView mSubmitOrderTvFree;

    @BindView(R.id.submit_order_tv_amount)
    TextView mSubmitOrderTvAmount;

    @BindView(R.id.submit_order_tv_total_left)
    TextView mSubmitOrderTvTotalLeft;

    @BindView(R.id.submit_order_recycler_goods)
    RecyclerView submitOrderRecyclerGoods;

    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;

    @BindView(R.id.submit_order_tv_ticket)
    TextView mSubmitOrderTvTicket;

    /**
     * Both popups live for the activity, but mTimeWindow is rebuilt by initCustomTime on every
     * click of the pickup time row.
     */
    private InvoicePopwindow mInvoiceWindow;
    private DatePickerPopWindow mTimeWindow;

    //订单信息
    private OrderMenuResult mOrderResult;

    //折扣与会员卡
    private OrderDataFilter mOrderFilter;

    //自提时间
    private String mOwnTime;


    /**
     * Platform coupon category data from the last type "1" getTicketSuccess; filterTicketPrice
     * reuses it on coupon events and coin toggles, so it must be set before a platform coupon can
     * be applied.
     */
    private TicketAllResult mAllSortTicket;
    /**
     * Category data of the shop whose coupons were fetched last; the map below keeps each shop's
     * own copy so coin toggles can re-filter every shop, not just the latest.
     */
    private ShopSortResult mShopSortTicket;
    //每个店铺对应的优惠券分类数据
    private Map<String, ShopSortResult> mShopSortTickets = new HashMap<>();

    //全部优惠券集合
    private ArrayList<TicketListResult.RowsBean> mUseTicketList = new ArrayList<>();
    /**
     * Replaced by the filter's lists in getTicketSuccess and cleared before each request; whatever
     * they hold when a request fails is what getTicketFail sends to OrderTicketActivity.
     */
    private ArrayList<TicketListResult.RowsBean> mUnUseTicketList = new ArrayList<>();
    //当前店铺优惠券集合
    private ArrayList<TicketListResult.RowsBean> mUseShopTicketList = new ArrayList<>();
    /**
     * Same role as the platform lists, scoped to the shop in mShopBean; cleared by the shop coupon
     * listener before each fetch.
     */
    private ArrayList<TicketListResult.RowsBean> mUnUseShopTicketList = new ArrayList<>();

    //当前点击对应的店铺信息
    private OrderMenuResult.RowsBean.OrderinfosBean mShopBean;

    //全部优惠券返回实体 用来判断是否选择
    private TicketListResult.RowsBean ticketAllBean;
    /**
     * Together with mTicketAllId this records the platform coupon choice from the last
     * OrderTicketEvent; the coin checkbox re-filters the platform coupon only while both are set
     * and the bean is present.
     */
    private boolean ticketAllCheck;
    private String mTicketAllId;

    //店铺优惠券返回实体 用来判断是否选择
    private String mTicketShopId;
    private TicketListResult.RowsBean ticketShopBean;
    /**
     * Reflect only the most recent shop coupon event; the lasting per-shop choice is stored on
     * each OrderinfosBean through setSelectticketid and setTictekBean.
     */
    private boolean ticketShopCheck;

    //判断默认地址
    private boolean isDefacult = false;

    /**
     * Popups and the recycler are set up before any order data is applied, because
     * setOrderDetailData hands the rows to goodsOrderAdapter and the listeners read fields
     * initialised here.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mTopTvTitleMiddle.setText("订单详情");

        //首先隐藏自提或者邮寄
        mLlOwnGet.setVisibility(View.GONE);
        mLlPostLayout.setVisibility(View.GONE);

        initPopwindow();
        initRecycler();
        Intent intent = getIntent();
        if (intent != null) {
            getMode = intent.getStringExtra("goods_get_model");
            fromWhere = intent.getStringExtra("data_from");
            // Anything other than "1", including a null when the extra is missing, becomes "2", so
            // the screen always runs in either pickup or mail mode.
            getMode = "1".equals(getMode) ? "1" : "2";//1表示自提 2表示邮寄
            mOrderResult = intent.getParcelableExtra("ORDER_RESULT_MODEL");
            // Only when the parcel is present are the filter created and prices, coins and shop
            // rows filled in; every price handler later reads mOrderResult and mOrderFilter.
            if (mOrderResult != null) {
                mOrderFilter = new OrderDataFilter();
                setOrderDetailData();
            }
        }
    }

    /**
     * The extra keys here must match the ones initData reads; getMode should be "1" for pickup,
     * and any other value is treated as mail.
     */
    public static void launch(Activity activity, OrderMenuResult orderResult, String getMode, String dataFrom) {
        Router.newIntent(activity).to(GoodsOrderActivity.class)
                .putString("data_from", dataFrom)
                .putString("goods_get_model", getMode) //取货模式 1自提 2邮寄
                .putParcelable("ORDER_RESULT_MODEL", orderResult)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_order;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Applies the immersive status bar offset to the top_ll_parents title bar after the base
        // setup.
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    @Override
    public PGoodsOrder newP() {
        return new PGoodsOrder();
    }

    /**
     * Event bus subscriptions are enabled, so bindEvent's three subscriptions run for this
     * activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //获取默认地址
        if (!isDefacult) {
            // Refetches the default address on every resume while none is accepted;
            // AddressDefaultEvent can clear isDefacult, so returning from the address screen
            // reloads it.
            getP().getDefaultAddress();
        }
    }

    private void initRecycler() {
        submitOrderRecyclerGoods.setNestedScrollingEnabled(false);
        submitOrderRecyclerGoods.setLayoutManager(new LinearLayoutManager(context));
        // The null check means the adapter and its two callbacks are built only on the first call.
        if (goodsOrderAdapter == null) {
            goodsOrderAdapter = new GoodsOrderAdapter(context);
            goodsOrderAdapter.setOnCardChangeListener(new GoodsOrderAdapter.OnCardChangeListener() {
                @Override
                public void onCardStateChanged(boolean cardState, OrderMenuResult.RowsBean.OrderinfosBean bean, TextView mTvMemberCardDetail, CheckBox mCbMemberCard) {
                    // Taps within 600 ms of the previous one are dropped, and the checkbox is left
                    // untouched.
                    if (!CommonUtil.isNotFastClick(600)) return;
                    if (bean == null) return;

                    //可用会员卡抵扣的金额
                    double totalPrice = getP().cardPrice(bean, mOrderResult.isSelectCoin());
                    if (totalPrice > 0) {
                        mCbMemberCard.setChecked(cardState);
                        // The full card balance is stored as the card price; setShopTotalPrice
                        // caps it at what remains. For example, a balance of 50 against a
                        // remaining 30 leaves the shop at 0.
                        String itemPrice = CommonUtil.getPriceNoUnit(CommonUtil.getString(bean.getCardsurplus()));
                        double cardPrice = Double.parseDouble(itemPrice);
                        bean.setSelectCard(cardState);
                        if (cardState) {
                            bean.setCardPrice(cardPrice);
                        } else {
                            bean.setCardPrice(0);
                        }
                        //刷新item
                        getP().setShopPrice(mOrderResult.isSelectCoin(), bean, mTvMemberCardDetail);
                        //处理是否会员卡选中 计算剩余金额
                        setShopTotalPrice();
                    } else {
                        ToastUtils.showShort("商品金额为零，已无需使用会员卡");
                    }
                }

            });
            goodsOrderAdapter.setOnTicketSelectListener(new GoodsOrderAdapter.OnTicketSelectListener() {
                @Override
                public void onTicketSelsect(OrderMenuResult.RowsBean.OrderinfosBean dataBean) {
                    if (!CommonUtil.isNotFastClick(600)) return;
                    if (dataBean == null) return;
                    // Remembered so that getTicketSuccess type "2" and the shop coupon event act
                    // on the shop whose coupon row was tapped.
                    mShopBean = dataBean;

                    // Coupons are offered only while this shop still has something to pay after
                    // coins.
                    double shopPrice = getP().shopTicketPrice(mShopBean, mOrderResult.isSelectCoin());

                    if (shopPrice > 0) {
                        // Clearing first means a failed request opens the coupon list empty, not
                        // with another shop's coupons.
                        mUnUseShopTicketList.clear();
                        mUseShopTicketList.clear();
                        getP().getShopSort(CommonUtil.getString(mShopBean.getShopId()), "");
                    } else {
                        ToastUtils.showShort("商品金额为零，已无需使用优惠券");
                    }
                }
            });

        }
        submitOrderRecyclerGoods.setAdapter(goodsOrderAdapter);
    }

    /**
     * 计算商品总金额及运费
     */
    private void setShopTotalPrice() {
        //剩余金额总和
        double cartTotalPrice = 0;
        //是否选择图书币
        boolean isBookCoin = mOrderResult.isSelectCoin();

        // Each shop starts again from its pricegoods string, so deductions never accumulate across
        // calls. The order is coins, shop coupon, platform coupon share, then member card, and
        // each step floors at 0. Example: 100 minus 20 coins gives 80, minus a 30 coupon gives 50,
        // minus a 10 platform share gives 40, and a 50 card brings it to 0.
        for (OrderMenuResult.RowsBean.OrderinfosBean shopItem : mOrderResult.getRows().getOrderinfos()) {
            boolean isCheckCard = shopItem.isSelectCard();//是否选择会员卡
            double cardPrice = shopItem.getCardPrice();
            double bookCoinPrice = shopItem.getCoinPrice(); //图书币金额
            // pricegoods must be a numeric string; Double.parseDouble throws on anything else and
            // stops the whole recalculation.
            double shopPrice = Double.parseDouble(shopItem.getPricegoods());//店铺商品总金额
            double allTicketPrice = 0;//全体优惠券金额

            // The platform coupon share and the shop coupon amount count only while their flags
            // are set on the bean, so clearing a flag is enough to drop that deduction.
            if (shopItem.isAllTicketCheck()) {
                allTicketPrice = shopItem.getAllTicketFilterPrice();
            }

            double ticketPrice = 0;//优惠券金额
            if (shopItem.isShopCheckTicket()) {
                ticketPrice = shopItem.getShopResultTicket();
            }
            //优惠按先后顺序抵扣 图书币-店铺优惠券-全体优惠券-会员卡
            if (isBookCoin) {
                // Coins are deducted only while the order is marked coin-selected; a coin amount
                // equal to or above the price sets the shop to 0.
                shopPrice = bookCoinPrice < shopPrice ? (BigDUtils.sub(shopPrice, bookCoinPrice)) : 0;
            }
            if (shopPrice > 0 && ticketPrice > 0) {
                //图书币减完之后 是否大于优惠券金额
                shopPrice = ticketPrice < shopPrice ? (BigDUtils.sub(shopPrice, ticketPrice)) : 0;
            }
            if (shopPrice > 0 && allTicketPrice > 0) {
                //图书币减完之后 是否大于全体优惠券金额
                shopPrice = allTicketPrice < shopPrice ? (BigDUtils.sub(shopPrice, allTicketPrice)) : 0;
            }
            // When the price is already 0 or the card is unchecked, the select flag is cleared, so
            // a card never stays selected on a shop with nothing left to pay.
            if (shopPrice > 0 && isCheckCard) {
                //图书币减完之后 是否大于会员卡金额
                shopPrice = cardPrice < shopPrice ? (BigDUtils.sub(shopPrice, cardPrice)) : 0;
            } else {
                shopItem.setSelectCard(false);//会员卡金额没有时不要选择
            }
            // The shop's final price is stored on the bean for the adapter rows; the footer uses
            // the sum accumulated below.
            shopItem.setShopLastPrice(shopPrice);

            // Summed with BigDUtils, not plain double addition, so the total matches the per-shop
            // values.
            cartTotalPrice = BigDUtils.add(cartTotalPrice, shopPrice);
            Log.e("金额变化记录 >>>>店铺>>>>>", shopItem.getShopname() + ",最终支付金额：" + shopPrice + ",会员卡选中与否：" + isCheckCard + ",会员卡抵扣金额：" + cardPrice + "，图书币是否选中:" + isBookCoin + ",图书币抵扣的总金额：" + bookCoinPrice + ",平台优惠券抵扣金额：" + allTicketPrice + ",店铺优惠券抵扣金额：" + ticketPrice);
        }

        double servicePrice = 0;  //服务费用
        // Freight is added only in mail mode; getServicePrice also rewrites the freight label. In
        // pickup mode the label keeps the value set in setOrderDetailData but is not added.
        if ("2".equals(getMode)) {
            servicePrice = getServicePrice();
        }

        //设置优惠券抵扣金额
        if (mOrderFilter.getResultTicketPrice() > 0) {
            // The discount label shows the filter's platform coupon total, not a sum of the
            // per-shop coupons, and is blank when that total is 0.
            String free = CommonUtil.getPrice(String.valueOf(mOrderFilter.getResultTicketPrice()));
            mSubmitOrderTvFree.setText(String.format("- %s", free));
        } else {
            mSubmitOrderTvFree.setText("");
        }

        // Amount is the shop sum, and the payable total adds freight. For example, shops at 40 and
        // 0 with freight 8 give an amount of 40 and a total of 48; when all shops reach 0 the
        // total is the freight alone.
        if (cartTotalPrice > 0) {
            mSubmitOrderTvAmount.setText(CommonUtil.getPrice(String.valueOf(cartTotalPrice)));
            double totalPrice = BigDUtils.add(cartTotalPrice, servicePrice);
            // This label's text, with its formatting, is the total string later sent to
            // OrderPayActivity, so its format must suit that screen.
            mSubmitOrderTvTotalLeft.setText(CommonUtil.getPrice(String.valueOf(totalPrice)));
        } else {
            mSubmitOrderTvAmount.setText(CommonUtil.getPrice("0"));
            double totalPrice = BigDUtils.add(0, servicePrice);
            mSubmitOrderTvTotalLeft.setText(CommonUtil.getPrice(String.valueOf(totalPrice)));
        }

        Log.e("金额变化记录 >>>>店铺>>>>>", "最终支付金额：" + mSubmitOrderTvTotalLeft.getText().toString() + ",运费：" + mSubmitOrderTvFreight.getText().toString() + ",平台优惠券抵扣金额：" + mSubmitOrderTvFree.getText().toString() + "，图书币是否选中:" + mItemAddCbDefault.isChecked() + "图书币抵扣的总金额：" + mTvCoinDetail.getText().toString());
    }

    /**
     * Besides returning the presenter's freight for the whole order, this sets the freight label
     * with a "+ " prefix, replacing the "+" form written in setOrderDetailData.
     */
    private double getServicePrice() {
        double bigPrice = getP().getFreightResultPrice(mOrderResult);
        String price = String.valueOf(bigPrice);
        mSubmitOrderTvFreight.setText(String.format("+ %s", CommonUtil.getPrice(price)));
        return bigPrice;
    }

    private void initPopwindow() {
        // Built once here; the ll_ticket_layout click shows it above the bottom bar.
        mInvoiceWindow = new InvoicePopwindow(context);
        mInvoiceWindow.setGetShopTicketListener(new InvoicePopwindow.InvoiceClickListener() {
            @Override
            public void getInvoice(String invoiceType, String invoiceTitle, String invoiceTax, String invoiceContent, String invoiceRemark) {

            }
        });
    }

    /**
     * Called on each time row click, so each popup starts fresh with its own listeners.
     */
    public void initCustomTime() {
        mTimeWindow = new DatePickerPopWindow(context);
        mTimeWindow.setTitle("自提时间");
        mTimeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window opacity when the picker closes.
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = (float) 1.0;
                context.getWindow().setAttributes(lp);
            }
        });
        mTimeWindow.setDateSelectedListener(new DatePickerPopWindow.OnDateSelectedListener() {
            @Override
            public void onDateSelectedEvent(String date, int timStamp) {
                // Reformats the picked text step by step: dashes become spaces, "月" becomes "-",
                // "日" is removed and ":" becomes "-", then the picker's int and a dash are
                // prefixed. For example, "3月5日-14:30" with 2 becomes "2-3-5 14-30".
                String s1 = date.replaceAll("-", " ");
                String s2 = s1.replaceAll("月", "-");
                String s3 = s2.replaceAll("日", "");
                String s4 = s3.replaceAll(":", "-");
                mOwnTime = timStamp + "-" + s4;
                mTvTime.setText(mOwnTime);
            }
        });
    }

    /**
     * Each action except back and the invoice popup is throttled to one per second.
     */
    @OnClick({R.id.top_iv_icon_left, R.id.ll_post_layout, R.id.ll_own_time_layout, R.id.ll_free_layout,
            R.id.ll_ticket_layout, R.id.submit_order_tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.ll_post_layout: //选择邮寄地址
                if (CommonUtil.isNotFastClick(1000)) {
                    // Started with the EDIT_ADDRESS request code, so the chosen address comes back
                    // through onActivityResult.
                    AddressManagerActivity.launch(context, TagUtils.EDIT_ADDRESS);
                }
                break;
            case R.id.ll_own_time_layout: //选择自提时间
                if (CommonUtil.isNotFastClick(1000)) {
                    initCustomTime();
                    mTimeWindow.showAtLocation(mLlBottom, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.ll_free_layout: //平台优惠券
                if (CommonUtil.isNotFastClick(1000)) {
                    // Platform coupons are fetched only while the whole order still has something
                    // to pay.
                    double totalPrice = getP().allTicketPrice(mOrderResult);
                    if (totalPrice > 0) {
                        mUnUseTicketList.clear();
                        mUseTicketList.clear();
                        //所有优惠券类型
                        getP().getTicketSort("2", "", "");
                    } else {
                        ToastUtils.showShort("商品金额为零，已无需使用优惠券");
                    }
                }
                break;
            case R.id.ll_ticket_layout: //发票选择
                if (mInvoiceWindow != null)
                    mInvoiceWindow.show(mLlBottom);
                break;
            // Submission needs a network connection and an accepted address. isDefacult turns true
            // only on the address paths, and in pickup mode those paths also fill mOwnTime.
            case R.id.submit_order_tv_pay: //提交订单
                if (CommonUtil.isNotFastClick(1000)) {
                    if (BaseApplication.isNetworkAvailable(context)) {
                        if (isDefacult) {
                            String phone = null;
                            String name = null;
                            String ownTime = "";
                            if ("1".equals(getMode)) {
                                phone = mTvOwnNum.getText().toString().trim();
                                name = mTvOwnName.getText().toString().trim();
                                ownTime = this.mOwnTime;
                                // Only pickup mode checks name and mobile, since those fields are
                                // editable; mail mode takes them from the address labels.
                                if (StringUtils.isEmpty(name)) {
                                    ToastUtils.showShort("请输入提货人姓名");
                                    return;
                                }
                                if (StringUtils.isEmpty(phone) || (!CommonUtil.isMobileNO(phone))) {
                                    ToastUtils.showShort("请输入正确的手机号码");
                                    return;
                                }
                            } else {
                                phone = mTvTeleNum.getText().toString().trim();
                                name = mTvPostName.getText().toString().trim();
                            }
                            //订单id唯一标识
                            String orderId = mOrderResult.getRows().getOrderident();
                            //订单总金额
                            String totalPrice = mSubmitOrderTvTotalLeft.getText().toString().trim();

                            //跳转支付
                            OrderPayActivity.launch(context, totalPrice, mItemAddCbDefault.isChecked(), getMode, getP().addressId, fromWhere,
                                    name, phone, ownTime, orderId, mOrderResult);
                        } else {
                            ToastUtils.showShort("请填写收货地址！");
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "当前没有可用网络！", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    /**
     * Coins start selected before the first total, so the opening price already has coins
     * deducted.
     */
    private void setOrderDetailData() {
        mOrderResult.setSelectCoin(true);
        //首先设置运费以及总金额
        OrderMenuResult.RowsBean rowsBean = mOrderResult.getRows();
        // A non-positive freight total is shown as a formatted 0 without a sign.
        if (rowsBean.getFreighttotal() > 0) {
            mSubmitOrderTvFreight.setText(String.format("+%s", CommonUtil.getPrice(String.valueOf(rowsBean.getFreighttotal()))));
        } else {
            mSubmitOrderTvFreight.setText(CommonUtil.getPrice(String.valueOf("0")));
        }

        //图书币信息
        String mCoinSurPlus = rowsBean.getCoinsurplus();
        if (!StringUtils.isEmpty(mCoinSurPlus)) {
            // The coin balance must be an integer string; a decimal value makes Integer.parseInt
            // throw.
            int coinPrice = Integer.parseInt(mCoinSurPlus);
            if (coinPrice > 0) {
                mItemAddCbDefault.setVisibility(View.VISIBLE);
                mItemAddCbDefault.setClickable(true);
                //设置全部物品可使用的图书币
                List<OrderMenuResult.RowsBean.OrderinfosBean> orderInfos = mOrderResult.getRows().getOrderinfos();
                if (orderInfos != null && orderInfos.size() > 0) {
                    // The filter receives the coin balance for all shops; its getResultTotalCoin
                    // then feeds the "可抵" amount in the label below.
                    mOrderFilter.filterCoinData(orderInfos, Double.parseDouble(mCoinSurPlus));
                }

                //快速连续点击时拦截图书币勾选
                mItemAddCbDefault.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent motionEvent) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            if (!CommonUtil.isNotFastClick(600)) {
                                return true;
                            }
                            return false;
                        }
                        return false;
                    }
                });
                //初始化是选择状态
                mTvCoinDetail.setText(String.format("(可用%s个，可抵%s元)", mCoinSurPlus, CommonUtil.getCoinToPrice(mOrderFilter.getResultTotalCoin())));
                // The filters get isChecked directly because mOrderResult.isSelectCoin still holds
                // the old value until setSelectCoin runs below. Coupons are re-filtered first, the
                // platform coupon after the shop coupons, and only then are totals recomputed.
                mItemAddCbDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (goodsOrderAdapter != null) {
                            //同时 对优惠券进行取消或添加
                            //如果当前选中了某个店铺的优惠券 则重新过滤
                            if (!mShopSortTickets.isEmpty()) {
                                for (OrderMenuResult.RowsBean.OrderinfosBean shopItem : mOrderResult.getRows().getOrderinfos()) {
                                    if (shopItem.isShopCheckTicket() && shopItem.getTictekBean() != null) {
                                        // Only shops with a chosen coupon bean are re-filtered,
                                        // each against its own cached category data from
                                        // mShopSortTickets.
                                        mOrderFilter.filterShopTicketPrice(shopItem.getTictekBean(), mShopSortTickets.get(CommonUtil.getString(shopItem.getShopId())), shopItem, isChecked, true);
                                    }
                                }
                            }
                            //如果当前选中的有全部优惠券 则重新过滤
                            double allTicketPrice = getP().getAllTicketPriceCoin(mOrderResult);
                            if (!StringUtils.isEmpty(mTicketAllId) && ticketAllCheck && allTicketPrice > 0 && ticketAllBean != null && mAllSortTicket != null) {
                                mOrderFilter.filterTicketPrice(ticketAllBean, mAllSortTicket, mOrderResult.getRows().getOrderinfos(), isChecked, ticketAllCheck);
                            }
                            //全选图书币
                            goodsOrderAdapter.checkAllShop(isChecked);
                            //重置返回状态
                            mOrderResult.setSelectCoin(isChecked);
                            //计算商品金额+运费
                            setShopTotalPrice();
                        }
                    }
                });
                //默认全部店铺选中
                for (OrderMenuResult.RowsBean.OrderinfosBean orderinfosBean : orderInfos) {
                    // Every shop row starts with all goods checked for coin use.
                    orderinfosBean.setCheckAllGoods(true);
                }
            } else {
                // With no usable coins, the checkbox is hidden, unchecked and made unclickable,
                // and the label shows zero.
                mItemAddCbDefault.setVisibility(View.INVISIBLE);
                mItemAddCbDefault.setChecked(false);
                mItemAddCbDefault.setClickable(false);
                //计算可用图书币
                mTvCoinDetail.setText("(可用0个，可抵0元)");
            }
        } else {
            mItemAddCbDefault.setVisibility(View.INVISIBLE);
            mItemAddCbDefault.setChecked(false);
            mItemAddCbDefault.setClickable(false);
            //计算可用图书币
            mTvCoinDetail.setText("(可用0个，可抵0元)");
        }

        //初始化商品数据时 首先选中图书币 计算当前总价
        setShopTotalPrice();

        if (goodsOrderAdapter != null) {
            // Rows are handed to the adapter after setShopTotalPrice, so they render with each
            // shop's computed last price.
            goodsOrderAdapter.setData(rowsBean.getOrderinfos());
        }
    }

    @SuppressLint("SetTextI18n")
    public void getDefacultSuccess(DefacultAddressResult result) {
        // The address id goes into the presenter, where submission and AddressDefaultEvent read
        // it; isDefacult then allows submission and stops onResume from refetching.
        DefacultAddressResult.RowsBean data = result.getRows();
        getP().addressId = CommonUtil.getString(result.getRows().getId());
        isDefacult = true;
        if ("1".equals(getMode)) {
            mLlOwnGet.setVisibility(View.VISIBLE);
            mTvOwnName.setText(CommonUtil.getString(data.getCollect()));
            mTvOwnNum.setText(CommonUtil.getString(data.getMobile()));
            // Pickup mode fills the editable contact fields from the default address and sets the
            // default pickup time; mail mode shows the address block instead.
            mTvTime.setText(CommonUtil.getAfterTime());
            mOwnTime = CommonUtil.getAfterTime();
        } else {
            mLlPostLayout.setVisibility(View.VISIBLE);
            mTvPostName.setText(CommonUtil.getString(data.getCollect()));
            mTvTeleNum.setText(CommonUtil.getString(data.getMobile()));
            mTvAddress.setText(CommonUtil.getString(data.getAreaname()) + CommonUtil.getString(data.getAddress()));
        }
    }

    public void getDefaculrFail(NetError error) {
        // Only error type 0 counts as having no address; any other failure leaves the screen and
        // isDefacult unchanged.
        if (error != null && error.getType() == 0) {
            isDefacult = false;
            mLlOwnGet.setVisibility(View.GONE);
            mLlPostLayout.setVisibility(View.GONE);
            // The right button goes to address management, and its result returns through
            // onActivityResult; the left button closes the order screen.
            DialogUtils.showContentDoubleAndBg(getSupportFragmentManager(), "你还没有收货地址，快去设置一个吧~", "取消", "去设置", new AbstractCustomDialogFragment.OnRightClickListener() {
                @Override
                public void onRightClick(DialogFragment dialog) {
                    dialog.dismiss();
                    AddressManagerActivity.launch(context, TagUtils.EDIT_ADDRESS);
                }
            }, new AbstractCustomDialogFragment.OnLeftClickListener() {
                @Override
                public void onLeftClick() {
                    finish();
                }
            });
        }
    }

    /**
     * list选择地址界面跳转 回传地址信息
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // EDIT_ADDRESS matches the request code used by both AddressManagerActivity.launch calls.
        if (requestCode == TagUtils.EDIT_ADDRESS) {
            // Cancelled results leave the current address state unchanged.
            if (RESULT_OK == resultCode) {
                isDefacult = true;
                Bundle bundle = data.getExtras();
                getP().addressId = bundle.getString("address_id", "");
                String address = bundle.getString("address_desc", "");
                String phone = bundle.getString("address_phone", "");
                String name = bundle.getString("address_user_name", "");
                // The tag defaults to "0" and is only logged, not used for display.
                String tag = bundle.getString("address_tag", "0");
                XLog.e("66666666666   :" + address + " :  " + phone + "  :  " + name + "  :  " + tag);
                if ("1".equals(getMode)) {//自提
                    mLlOwnGet.setVisibility(View.VISIBLE);
                    mTvOwnName.setText(name);
                    mTvOwnNum.setText(phone);
                    mTvTime.setText(CommonUtil.getAfterTime());
                    mOwnTime = CommonUtil.getAfterTime();
                } else {
                    mLlPostLayout.setVisibility(View.VISIBLE);
                    //邮寄
                    mTvPostName.setText(name);
                    mTvTeleNum.setText(phone);
                    mTvAddress.setText(address);
                }
            }
        }
    }

    /**
     * Type "1" handles platform coupons for all shops, and type "2" handles coupons of the shop in
     * mShopBean; each filters the fetched coupons into usable and unusable lists and opens
     * OrderTicketActivity.
     */
    public void getTicketSuccess(TicketListResult resultModel, TicketAllResult allSortTicket, ShopSortResult shopSortResult, String type) {
        if ("1".equals(type)) {
            if (resultModel != null && mOrderResult != null) {
                //整个店铺下的商品
                List<OrderMenuResult.RowsBean.OrderinfosBean> datas = mOrderResult.getRows().getOrderinfos();
                //优惠券数据
                if (resultModel.getRows() != null && datas != null && datas.size() > 0) {
                    mAllSortTicket = allSortTicket;
                    // When the filter reports no platform discount, the stored choice is reset so
                    // filterTicketData does not mark a coupon as already chosen.
                    if (mOrderFilter.getResultTicketPrice() <= 0) {
                        mTicketAllId = "";
                        ticketAllCheck = false;
                    }
                    mOrderFilter.filterTicketData(resultModel, mAllSortTicket, datas, mTicketAllId, ticketAllCheck, mOrderResult.isSelectCoin());
                    // The fields now hold the filter's own lists, and those lists are what the
                    // Intent carries.
                    mUseTicketList = mOrderFilter.getUseTicketList();
                    mUnUseTicketList = mOrderFilter.getUnUseTicketList();
                    Intent intent = new Intent(this, OrderTicketActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("isSort", resultModel.getAllOrShop());
                    intent.putParcelableArrayListExtra("useList", mUseTicketList);
                    intent.putParcelableArrayListExtra("unUseList", mUnUseTicketList);
                    startActivity(intent);
                }
            }
        } else if ("2".equals(type)) {
            if (resultModel != null && mShopBean != null && mOrderResult != null) {
                List<OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean> goodsBeans = mShopBean.getGoods();
                if (resultModel.getRows() != null && goodsBeans != null && goodsBeans.size() > 0) {
                    mShopSortTicket = shopSortResult;
                    // Cached per shop so a later coin toggle can re-filter that shop's chosen
                    // coupon with the right category data.
                    mShopSortTickets.put(CommonUtil.getString(mShopBean.getShopId()), shopSortResult);
                    // The shop's current coupon id and flag are passed so the filter can mark the
                    // one already chosen.
                    mOrderFilter.filterShopTicketData(resultModel, mShopSortTicket, goodsBeans, mShopBean.getSelectticketid(), mShopBean.isShopCheckTicket(), mOrderResult.isSelectCoin());
                    mUseShopTicketList = mOrderFilter.getUseShopTicketList();
                    mUnUseShopTicketList = mOrderFilter.getUnUseShopTicketList();
                    Intent intent = new Intent(this, OrderTicketActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("isSort", resultModel.getAllOrShop());
                    intent.putParcelableArrayListExtra("useList", mUseShopTicketList);
                    intent.putParcelableArrayListExtra("unUseList", mUnUseShopTicketList);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * A -4 error sends the user to login, and -5 clears the session and offers a return to the
     * main screen. A 204 error only shows a toast, and any other type still opens the coupon list
     * with the current lists.
     */
    public void getTicketFail(NetError error, String type) {
        if (null != error) {
            switch (error.getType()) {
                case -4:
                    LoginActivity.launch(this);
                    break;
                case -5:
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                        @Override
                        public void onRightClick(DialogFragment dialog) {
                            dialog.dismiss();
                            MainActivity.launch(GoodsOrderActivity.this);
                        }
                    }, null);
                    break;
                case 204:
                    ToastUtils.showShort("网络连接异常");
                    break;
                default:
                    if ("1".equals(type)) {
                        Intent intent = new Intent(this, OrderTicketActivity.class);
                        intent.putExtra("type", type);
                        // Here "isSort" carries the type string itself, whereas the success path
                        // passes resultModel.getAllOrShop().
                        intent.putExtra("isSort", type);
                        intent.putParcelableArrayListExtra("useList", mUseTicketList);
                        intent.putParcelableArrayListExtra("unUseList", mUnUseTicketList);
                        startActivity(intent);
                    } else if ("2".equals(type)) {
                        Intent intent = new Intent(this, OrderTicketActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("isSort", type);
                        intent.putParcelableArrayListExtra("useList", mUseShopTicketList);
                        intent.putParcelableArrayListExtra("unUseList", mUnUseShopTicketList);
                        startActivity(intent);
                    }
                    break;
            }
        }
    }

    /**
     * 订阅优惠券选择、支付成功与默认地址变更事件
     */
    @Override
    public void bindEvent() {
        //所有优惠券列表点击
        BusProvider.getBus().subscribe(this, new RxBus.Callback<OrderTicketEvent>() {
            @Override
            public void onEvent(OrderTicketEvent event) {
                // Sort "1" is a platform coupon choice and "2" a shop coupon choice for the shop
                // last tapped, held in mShopBean.
                if (TagUtils.ORDER_TICKET_CHANGE == event.getTag()) {
                    String sort = event.getSort();
                    if ("1".equals(sort)) {   //平台优惠券
                        if (mOrderResult != null) {
                            //设置全局优惠券显示以及金额
                            ticketAllBean = event.getRowsBean();
                            ticketAllCheck = event.isCheck();
                            mTicketAllId = ticketAllBean.getId();
                            //设置当前全部优惠券显示金额
                            if (ticketAllCheck) {
                                // The order rows record the chosen platform coupon id, or an empty
                                // id when it was unchecked.
                                mOrderResult.getRows().setAllTicketId(mTicketAllId);
                            } else {
                                mOrderResult.getRows().setAllTicketId("");
                            }

                            List<OrderMenuResult.RowsBean.OrderinfosBean> orderInfos = mOrderResult.getRows().getOrderinfos();
                            if (orderInfos.size() > 0) {
                                // The platform coupon is spread across every shop using the
                                // category data from the last fetch, then rows and totals refresh.
                                mOrderFilter.filterTicketPrice(ticketAllBean, mAllSortTicket, orderInfos, mOrderResult.isSelectCoin(), ticketAllCheck);
                                //刷新当前显示
                                goodsOrderAdapter.notifyDataSetChanged();
                                setShopTotalPrice();
                            }
                        }
                    } else if ("2".equals(sort)) {  //店铺优惠券
                        if (mOrderResult != null && mShopBean != null) {
                            ticketShopBean = event.getRowsBean();
                            ticketShopCheck = event.isCheck();
                            mTicketShopId = ticketShopBean.getId();

                            List<OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean> goodsBeans = mShopBean.getGoods();
                            if (goodsBeans.size() > 0) {
                                // Both branches re-filter with the check flag; only the stored
                                // selection differs, and the coin checkbox listener later reads
                                // that selection.
                                if (ticketShopCheck) {
                                    mOrderFilter.filterShopTicketPrice(ticketShopBean, mShopSortTicket, mShopBean, mOrderResult.isSelectCoin(), ticketShopCheck);
                                    //更新当前选择的优惠券
                                    mShopBean.setSelectticketid(mTicketShopId);
                                    mShopBean.setTictekBean(ticketShopBean);
                                } else {
                                    mOrderFilter.filterShopTicketPrice(ticketShopBean, mShopSortTicket, mShopBean, mOrderResult.isSelectCoin(), ticketShopCheck);
                                    //更新当前选择的优惠券
                                    mShopBean.setSelectticketid("");
                                    mShopBean.setTictekBean(null);
                                }
                                //同时检查全部优惠券是否选中 选中则重新过滤
                                if (ticketAllCheck && ticketAllBean != null) {
                                    mOrderFilter.filterTicketPrice(ticketAllBean, mAllSortTicket, mOrderResult.getRows().getOrderinfos(), mOrderResult.isSelectCoin(), ticketAllCheck);
                                }

                                goodsOrderAdapter.notifyDataSetChanged();
                                setShopTotalPrice();
                            }
                        }
                    }
                }
            }
        });

        //支付成功
        BusProvider.getBus().subscribe(this, new RxBus.Callback<PaySuccessEvent>() {
            @Override
            public void onEvent(PaySuccessEvent event) {
                // Only the event tagged 10010 closes this screen; other PaySuccessEvent tags are
                // ignored.
                if (10010 == event.getTag()) {
                    finish();
                }
            }
        });

        //选择默认地址切换
        BusProvider.getBus().subscribe(this, new RxBus.Callback<AddressDefaultEvent>() {
            @Override
            public void onEvent(AddressDefaultEvent event) {
                // isDefacult is cleared when the event id is empty or equals the address in use,
                // so the next onResume refetches the default; any other id leaves the current
                // address accepted.
                if (TagUtils.ADDRESS_DEFACULT_CONTENT == event.getTag()) {
                    //重新判断当前填写
                    if (StringUtils.isEmpty(event.getId())) {
                        isDefacult = false;
                    } else {
                        if (getP().addressId.equals(event.getId())) {
                            isDefacult = false;
                        }
                    }
                }
            }
        });
    }
}
