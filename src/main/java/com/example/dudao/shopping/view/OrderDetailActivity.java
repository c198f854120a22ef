/*
 * Shows one shop order and runs the actions allowed in its current state. The order id and shop id
 * arrive as launch extras, and onResume asks the POrderDetail presenter to load the order. The
 * public setData, getCustomerTelSucess and setError methods take the results and failures of those
 * requests. setData first calls checkStatue, which sets the status text and the bottom-button
 * labels through setOrderStatueView. It then fills the pickup or delivery, price, goods and
 * logistics views and stores orderNo, the real price and a logo URL for later clicks.
 * onViewClicked picks an action by comparing each button's current label to fixed strings, so
 * those labels also act as the action selector, and a bus subscription reacts to payment result
 * events.
 */
package com.example.dudao.shopping.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.rxbus.RxBus;
import com.example.dudao.R;
import com.example.dudao.event.WxPayResultEvent;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.shopping.CustomerTelephoneService;
import com.example.dudao.shopping.adapter.DetailGoodsAdapter;
import com.example.dudao.shopping.model.resultModel.LogisticsModelForOrder;
import com.example.dudao.shopping.model.resultModel.OrderDetailResult;
import com.example.dudao.shopping.present.POrderDetail;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.List;

/**
 * Description:订单详情
 */

public class OrderDetailActivity extends XActivity<POrderDetail> {
    @BindView(R.id.order_detail_tv_statue)
    TextView mOrderDetailTvStatue;
    @BindView(R.id.order_detail_iv_logistics_icon)
    ImageView mOrderDetailIvLogisticsIcon;
    @BindView(R.id.order_detail_tv_logistics_statue)
    TextView mOrderDetailTvLogisticsStatue;
    @BindView(R.id.order_detail_tv_logistics_date)
    TextView mOrderDetailTvLogisticsDate;
    @BindView(R.id.order_detail_rl_logistics)
    RelativeLayout mOrderDetailRlLogistics;
    @BindView(R.id.order_detail_tv_shop_name)
    TextView mOrderDetailTvShopName;
    @BindView(R.id.order_detail_recycle_goods)
    XRecyclerView mOrderDetailRecycleGoods;
    @BindView(R.id.order_detail_tv_goods_money)
    TextView mOrderDetailTvGoodsMoney;
    @BindView(R.id.order_detail_tv_fright)
    TextView mOrderDetailTvFright;
    @BindView(R.id.order_detail_tv_coin_price)
    TextView mOrderDetailTvCoinPrice;
    @BindView(R.id.order_detail_tv_coin)
    TextView mOrderDetailTvCoin;
    @BindView(R.id.order_detail_tv_card)
    TextView mOrderDetailTvCard;
    @BindView(R.id.order_detail_tv_ticket)
    TextView mOrderDetailTvTicket;
    @BindView(R.id.order_detail_tv_money_count)
    TextView mOrderDetailTvMoneyCount;
    @BindView(R.id.order_detail_tv_order_id)
    TextView mOrderDetailTvOrderId;
    @BindView(R.id.order_detail_tv_button_copy)
    TextView mOrderDetailTvButtonCopy;
    @BindView(R.id.order_detail_tv_order_create_date)
    TextView mOrderDetailTvOrderCreateDate;
    @BindView(R.id.ll_contact_we)
    RelativeLayout mLlContactWe;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.order_shop_button_left_tv)
    TextView mOrderShopButtonLeftTv;
    @BindView(R.id.order_shop_button_right_tv)
    TextView mOrderShopButtonRightTv;
    @BindView(R.id.order_shop_button_menu_tv)
    TextView mOrderShopButtonMenuTv;
    @BindView(R.id.tv_own_name)
    TextView mTvOwnName;
    @BindView(R.id.tv_own_num)
    TextView mTvOwnNum;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ll_own_time_layout)
    LinearLayout mLlOwnTimeLayout;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_tele_num)
    TextView mTvTeleNum;
    @BindView(R.id.tv_post_name)
    TextView mTvPostName;
    @BindView(R.id.ll_own_get)
    LinearLayout mLlOwnGet;
    @BindView(R.id.ll_post_get)
    LinearLayout mLlPostGet;
    @BindView(R.id.ll_post_layout)
    LinearLayout mLlPostLayout;
    @BindView(R.id.tv_describe_detail)
    TextView mTvDescribeDetail;
    @BindView(R.id.ll_notice_layout)
    LinearLayout mLlNoticeLayout;
    /**
     * Logo URL passed to the logistics screen; it stays empty until setData finds a non-empty
     * goods or shop logo.
     */
    private String goodLogoForShow = "";
    /**
     * Order number from the last setData call; the copy button and the after-sale launch both read
     * it, so it is null until the first load finishes.
     */
    private String orderNo;
    /**
     * Real paid price from the last load, handed to OrderPayActivity when payment is resumed from
     * the button or from a failed payment event.
     */
    private String mResultPrice;
    /**
     * Reassigned from the intent on every onResume, so every handler uses the id the screen was
     * launched with.
     */
    private String orderId;
    /**
     * Read once in initData; a null or empty value makes the contact tap do nothing and is passed
     * as-is to the after-sale screens.
     */
    private String mShopId;
    private DetailGoodsAdapter detailGoodsAdapter;
    /**
     * Built only after a successful phone lookup and reused by later contact taps, so only the
     * first tap needs a network request.
     */
    private CustomerTelephoneService mTeleUtils;
    /**
     * Cached shop phone number; while empty, a contact tap requests it instead of dialling.
     */
    private String mTelephone;

    /**
     * Description:获取数据
     *
     * @param savedInstanceState 销毁数据
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // The shop id is read here once, while the order id is read in onResume; both keys must
        // match the ones written by launch.
        mShopId = getIntent().getStringExtra("shopId");
        // Nested scrolling is turned off so the goods list does not take scroll gestures as a
        // nested scrolling child inside the page.
        mOrderDetailRecycleGoods.setNestedScrollingEnabled(false);
        // Not focusable in touch mode, so the goods list does not take focus when it is touched.
        mOrderDetailRecycleGoods.setFocusableInTouchMode(false);
        initRecycle();
    }

    @Override
    public POrderDetail newP() {
        return new POrderDetail();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Registers rl_bar as the title bar with the ImmersionBar instance set up by the parent
        // class.
        mImmersionBar.titleBar(R.id.rl_bar).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Description:页面跳转
     *
     * @param act     上下文对象
     * @param orderId 订单id
     * @param shopId  店铺id
     */
    public static void launch(Activity act, String orderId, String shopId) {
        // The extra keys "order_id" and "shopId" must match the reads in onResume and initData, or
        // the screen opens with no order or no shop.
        Router.newIntent(act)
                .to(OrderDetailActivity.class)
                .putString("order_id", orderId)
                .putString("shopId", shopId)
                .launch();
    }

    @Override
    public boolean useEventBus() {
        // Turns on event bus use for this screen; the subscription itself is made in bindEvent.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the id and reloading on each resume means the order is fetched again whenever
        // the user comes back from payment, after-sale or comment screens, so status changes show
        // up; with an empty id no request is made.
        orderId = getIntent().getStringExtra("order_id");
        if (!StringUtils.isEmpty(orderId)) {
            getP().getOderDetail(orderId);
        }
    }

    /**
     * Description:设置适配器
     */
    private void initRecycle() {
        mOrderDetailRecycleGoods.verticalLayoutManager(context);
        // The null check creates the adapter and its click callback once, so a second call only
        // rebinds the same adapter.
        if (detailGoodsAdapter == null) {
            detailGoodsAdapter = new DetailGoodsAdapter(context);
            detailGoodsAdapter.setRecItemClick(new RecyclerItemCallback<OrderDetailResult.RowsBean.GoodsBean, DetailGoodsAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, OrderDetailResult.RowsBean.GoodsBean model, int tag, DetailGoodsAdapter.ViewHolder holder) {
                    // Taps closer together than 1000 ms are ignored, so a double tap does not open
                    // the same screen twice.
                    if (CommonUtil.isNotFastClick(1000)) {
                        // The tag sent by DetailGoodsAdapter says which part of the row was tapped
                        // and picks the target screen; any other tag does nothing.
                        if (TagUtils.ITEM_CLICK == tag) {
                            //跳转商品详情
                            GoodsDetailActivity.launch(context, model.getGoodsId(), model.getGoodstype());

                        } else if (TagUtils.ITEM_AFTER_SALE == tag) {
                            // 跳转申请售后
                            AfterSaleActivity.launch(context, orderId, model.getOrderInfoId(), model.getPricereal(), model.getGoodslogo(), model.getGoodsname(), model.getNum(), orderNo, model.getGoodstype(), model.getSpecname(), mShopId);
                        } else if (TagUtils.ITEM_AFTER_SALE_ING == tag) {
                            // Opens the ongoing after-sale screen with the row's order-info id
                            // plus this order's id and shop id.
                            AfterSellingActivity.launch(context, model.getOrderInfoId(), orderId, mShopId);

                        } else if (TagUtils.ITEM_COMMENT == tag) {
                            //跳转评价
                            GoodsCommentActivity.launch(context, model.getGoodsId(), model.getGoodstype(), model.getGoodslogo(), model.getGoodsname(), model.getPricereal(), model.getOrderInfoId(), model.getNum(), model.getSpecname());

                        }
                    }
                }
            });
        }
        mOrderDetailRecycleGoods.setAdapter(detailGoodsAdapter);
        // Draws a horizontal divider between goods rows, using the given color and dimension
        // resources.
        mOrderDetailRecycleGoods.horizontalDivider(R.color.app_login_line_color, R.dimen.y1);
    }

    @OnClick({R.id.top_iv_icon_left, R.id.order_detail_rl_logistics, R.id.ll_contact_we, R.id.order_shop_button_menu_tv, R.id.order_shop_button_left_tv, R.id.order_shop_button_right_tv, R.id.order_detail_tv_button_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                // Closes the screen when the top left icon is tapped.
                finish();
                break;
            case R.id.order_detail_rl_logistics://跳转物流查看
                // goodLogoForShow may still be empty here if the order has not loaded or had no
                // usable logo.
                LogisticsForLookActivity.launch(context, orderId, goodLogoForShow);
                break;
            case R.id.ll_contact_we://联系供应商
                if (!StringUtils.isEmpty(mShopId)) {
                    // Without a cached number the presenter is asked for one, and
                    // getCustomerTelSucess dials once it arrives; with a cached number the stored
                    // service dials directly.
                    if (StringUtils.isEmpty(mTelephone)) {
                        getP().getCustomerPhone(mShopId);
                    } else {
                        if (null != mTeleUtils) {
                            mTeleUtils.callPhone();
                        }
                    }
                }

                break;
            case R.id.order_shop_button_menu_tv://立即提货
                if (CommonUtil.isNotFastClick(1000)) {
                    // Debounced like the other state buttons; passes the context, the contact
                    // layout view and the order id to the presenter.
                    getP().getOenGetMessage(context, mLlContactWe, orderId);
                }
                break;
            //订单状态左侧按钮
            case R.id.order_shop_button_left_tv:
                // The label text was set by setOrderStatueView, so each string compared below must
                // stay exactly equal to the literal used in checkStatue or the branch never runs.
                String buttonLeftStatue = mOrderShopButtonLeftTv.getText().toString();
                if (CommonUtil.isNotFastClick(1000)) {
                    if ("\u5220\u9664\u8ba2\u5355".equals(buttonLeftStatue)) {
                        // Asks for confirmation first; only the right dialog button dismisses the
                        // dialog and calls deleteOrder, and the left listener has an empty body.
                        DialogUtils.showContentDouble(getSupportFragmentManager(), "\u662f\u5426\u5220\u9664\u8ba2\u5355?", "\u5426", "\u662f", new AbstractCustomDialogFragment.OnRightClickListener() {
                            @Override
                            public void onRightClick(DialogFragment dialog) {
                                dialog.dismiss();
                                getP().deleteOrder(orderId);
                            }
                        }, new AbstractCustomDialogFragment.OnLeftClickListener() {
                            @Override
                            public void onLeftClick() {

                            }
                        });

                    } else if ("\u53d6\u6d88\u8ba2\u5355".equals(buttonLeftStatue)) {
                        // Same confirm pattern as delete, but the right button calls cancelOrder
                        // for this order.
                        DialogUtils.showContentDouble(getSupportFragmentManager(), "\u662f\u5426\u53d6\u6d88\u8ba2\u5355?", "\u5426", "\u662f", new AbstractCustomDialogFragment.OnRightClickListener() {
                            @Override
                            public void onRightClick(DialogFragment dialog) {
                                dialog.dismiss();
                                getP().cancelOrder(orderId);
                            }
                        }, new AbstractCustomDialogFragment.OnLeftClickListener() {
                            @Override
                            public void onLeftClick() {

                            }

                        });


                    } else if ("\u786e\u8ba4\u6536\u8d27".equals(buttonLeftStatue)) {
                        // The left button can carry this label when checkStatue gives it the
                        // matching literal; confirming calls confirmOrder.
                        DialogUtils.showContentDouble(getSupportFragmentManager(), "\u5546\u54c1\u662f\u5426\u9001\u8fbe\u60a8\u624b\u4e2d?", "\u5426", "\u662f", new AbstractCustomDialogFragment.OnRightClickListener() {
                            @Override
                            public void onRightClick(DialogFragment dialog) {
                                dialog.dismiss();
                                getP().confirmOrder(orderId);
                            }
                        }, new AbstractCustomDialogFragment.OnLeftClickListener() {
                            @Override
                            public void onLeftClick() {
                            }
                        });

                    } else if ("\u67e5\u770b\u7269\u6d41".equals(buttonLeftStatue)) {//查看物流
                        //跳转物流查看
                        LogisticsForLookActivity.launch(context, orderId, goodLogoForShow);
                    }
                }

                break;
            //订单状态右侧按钮
            case R.id.order_shop_button_right_tv:
                // The right button is hidden when setOrderStatueView gets an empty right label, so
                // this branch only runs for states that set one.
                String buttonRightStatue = mOrderShopButtonRightTv.getText().toString();
                if (CommonUtil.isNotFastClick(1000)) {
                    if ("\u7ee7\u7eed\u652f\u4ed8".equals(buttonRightStatue)) {
                        // Resumes payment with the stored real price; 8888 is also passed on the
                        // failed-payment path in bindEvent.
                        OrderPayActivity.launch(context, orderId, 8888, mResultPrice);

                    } else if ("\u67e5\u770b\u7269\u6d41".equals(buttonRightStatue)) {//查看物流
                        //跳转物流查看
                        LogisticsForLookActivity.launch(context, orderId, goodLogoForShow);
                    } else if ("\u786e\u8ba4\u6536\u8d27".equals(buttonRightStatue)) {
                        // Same confirmation as the left button's matching label, so both buttons
                        // lead to confirmOrder.
                        DialogUtils.showContentDouble(getSupportFragmentManager(), "\u5546\u54c1\u662f\u5426\u9001\u8fbe\u60a8\u624b\u4e2d?", "\u5426", "\u662f", new AbstractCustomDialogFragment.OnRightClickListener() {
                            @Override
                            public void onRightClick(DialogFragment dialog) {
                                dialog.dismiss();
                                getP().confirmOrder(orderId);
                            }
                        }, new AbstractCustomDialogFragment.OnLeftClickListener() {
                            @Override
                            public void onLeftClick() {
                            }
                        });

                    }

                }
                break;
            //复制按钮
            case R.id.order_detail_tv_button_copy:
                // Uses the android.text clipboard class and copies the orderNo stored by the last
                // setData call.
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(orderNo);
                Toast.makeText(context, "\u8ba2\u5355\u53f7\u5df2\u590d\u5236\uff01", Toast.LENGTH_LONG).show();
                break;
            default:
                break;

        }
    }

    public void setData(OrderDetailResult.RowsBean result) {
        // Stored for OrderPayActivity; the bottom bar is shown only once order data arrives.
        mResultPrice = result.getPricereal();
        mLlBottom.setVisibility(View.VISIBLE);
        String status = CommonUtil.getString(result.getStatusX());
        String orderModel = CommonUtil.getString(result.getOrdermode());

        // Status text and button labels are set before the rest of the views, so the button labels
        // already match this load when the user taps.
        checkStatue(orderModel, status);

        //商家名称
        mOrderDetailTvShopName.setText(result.getShopname());
        //订单号
        orderNo = result.getOrderno();
        mOrderDetailTvOrderId.setText("\u8ba2\u5355\u53f7:  " + orderNo);
        //下单时间
        String date = result.getCreatedate();
        if (!StringUtils.isEmpty(date)) {
            Kits.Date dateTool = new Kits.Date();
            // createdate is parsed as a long and formatted by Kits.Date.getYmd; when the date is
            // empty the create-date view keeps its previous text.
            date = dateTool.getYmd(Long.parseLong(date));
            mOrderDetailTvOrderCreateDate.setText("\u4e0b\u5355\u65f6\u95f4: " + date);

        }
        // Mode "1" fills the pickup block from getinfo and mode "2" fills the delivery block; for
        // any other mode both blocks keep their layout visibility.
        if ("1".equals(orderModel)) {//到店自提
            if ("-4".equals(status)) {//订单商品售罄提示信息
                mLlNoticeLayout.setVisibility(View.VISIBLE);
                mTvDescribeDetail.setText(getString(R.string.goods_num_enough_detail));
            }
            OrderDetailResult.RowsBean.GetinfoBean getinfoBean = result.getGetinfo();
            if (getinfoBean != null) {
                mLlOwnGet.setVisibility(View.VISIBLE);
                mTvOwnName.setText(getinfoBean.getGetname());
                mTvOwnNum.setText(getinfoBean.getGetmobile());
                mTvTime.setText(getinfoBean.getGetdate());
            }
        } else if ("2".equals(orderModel)) {//送货上门
            List<OrderDetailResult.RowsBean.AddressBean> addressBeans = result.getAddress();
            if (addressBeans != null && addressBeans.size() > 0) {
                // Only the first address in the list is shown, and an empty list leaves the
                // delivery block untouched.
                OrderDetailResult.RowsBean.AddressBean addressBean = addressBeans.get(0);
                mLlPostGet.setVisibility(View.VISIBLE);
                mTvPostName.setText(addressBean.getCollect());
                mTvTeleNum.setText(addressBean.getMobile());
                mTvAddress.setText(addressBean.getAddress());
            }
        }
        // This runs after the pick-up branch above. For status -4 outside pick-up mode, this text
        // is the one shown.
        if ("-4".equals(status) && !"1".equals(orderModel)) {//订单商品售罄提示信息
            mLlNoticeLayout.setVisibility(View.VISIBLE);
            mTvDescribeDetail.setText(getString(R.string.goods_service_detail));
        }
        //商品总额
        mOrderDetailTvGoodsMoney.setText(CommonUtil.getPrice(result.getPricetotal()));
        //实付款
        mOrderDetailTvMoneyCount.setText(CommonUtil.getPrice(result.getPricereal()));
        //商品总额
        mOrderDetailTvCoin.setText(CommonUtil.getPrice(result.getPricetotal()));
        //运费
        mOrderDetailTvFright.setText(String.format("+%s", CommonUtil.getPrice(result.getFreight())));
        //积分减免
        String coin = result.getDeductiblecoin();
        // The deductible coin amount is parsed as a double and turned into a money string by
        // getCoinToPrice before display.
        coin = CommonUtil.getCoinToPrice(Double.parseDouble(coin));
        mOrderDetailTvCoinPrice.setText(String.format("-\u00a5%s", coin));
        //折扣金
        mOrderDetailTvCard.setText(CommonUtil.getPrice(result.getDeductiblecard()));
        //优惠券减免
        mOrderDetailTvTicket.setText(CommonUtil.getPrice(result.getDeductibleconpon()));
        //商品列表
        List<OrderDetailResult.RowsBean.GoodsBean> goodSet = result.getGoods();
        if (goodSet != null && goodSet.size() > 0) {
            // The first goods item's logo is preferred, and the shop logo is the fallback; a logo
            // equal to the text "null" counts as missing, so goods logo "null" and shop logo
            // "a.png" give the URL built from "a.png".
            String goodsLogo = goodSet.get(0).getGoodslogo();
            if (!goodsLogo.isEmpty() && !"null".equals(goodsLogo)) {
                goodLogoForShow = CommonUtil.getImgUrl(goodsLogo);
            } else {
                String shopLogo = result.getShoplogo();
                if (!shopLogo.isEmpty() && !"null".equals(shopLogo)) {
                    goodLogoForShow = CommonUtil.getImgUrl(shopLogo);

                }
            }
            // The adapter gets the goods and the order status together, so its rows can use the
            // current status.
            detailGoodsAdapter.setData(goodSet);
            detailGoodsAdapter.setStatues(status);

        }
        // The logistics status and time are filled only when the order has a logistics number;
        // whether the logistics row is visible is decided by checkStatue.
        if (!StringUtils.isEmpty(result.getLogisticsno())) {
            LogisticsModelForOrder logistics = result.getLogistics();
            String statue = logistics.getStatus();
            if (!StringUtils.isEmpty(statue)) {
                //物流状态
                mOrderDetailTvLogisticsStatue.setText(statue);
            }
            // The status and the message time are set separately, so a logistics record with a
            // status but no message still shows the status.
            LogisticsModelForOrder.MessageBean messageBean = logistics.getMessages();
            if (null != messageBean) {
                String time = messageBean.getTime();
                if (!StringUtils.isEmpty(time)) {
                    //物流时间
                    mOrderDetailTvLogisticsDate.setText(time);
                }
            }
        }

    }

    public void getCustomerTelSucess(String telephone) {
        // An empty number shows a toast and caches nothing, so the next contact tap asks the
        // presenter again.
        if (StringUtils.isEmpty(telephone)) {
            ToastUtils.showShort("\u8be5\u5e97\u94fa\u6682\u65f6\u4e0d\u652f\u6301\u5ba2\u670d\u670d\u52a1");
        } else {
            // Caching the number and the service lets later contact taps in onViewClicked dial
            // without another request.
            this.mTelephone = telephone;
            mTeleUtils = new CustomerTelephoneService(OrderDetailActivity.this, mTelephone);
            mTeleUtils.callPhone();
        }

    }

    /**
     * Description:判断状态
     *
     * @param ordermode 订单方式
     * @param status    状态
     */
    private void checkStatue(String ordermode, String status) {

        // Any mode/status pair not listed here makes no call at all, so the status text and
        // buttons keep their previous values; for example mode "1" with status "2" changes
        // nothing.
        if ("1".equals(ordermode)) {
            if ("-5".equals(status)) {
                // The fourth argument only decides whether the centre pick-up button is shown; its
                // text is not changed.
                setOrderStatueView("\u5df2\u8fc7\u671f",
                        "\u5220\u9664\u8ba2\u5355",
                        "",
                        "\u63d0\u8d27\u7801");
            } else if ("-3".equals(status)
                    || "-4".equals(status)) {//已退款，删除，提货码

                setOrderStatueView("\u5df2\u9000\u6b3e",
                        "\u5220\u9664\u8ba2\u5355",
                        "",
                        "\u63d0\u8d27\u7801");

            } else if ("-1".equals(status)) {//交易关闭，删除
                setOrderStatueView("\u4ea4\u6613\u5173\u95ed",
                        "\u5220\u9664\u8ba2\u5355",
                        "",
                        "");
            } else if ("0".equals(status)) {//待付款
                setOrderStatueView("\u5f85\u4ed8\u6b3e",
                        "\u53d6\u6d88\u8ba2\u5355",
                        "\u7ee7\u7eed\u652f\u4ed8",
                        "");
            } else if ("1".equals(status)) {//待核销
                setOrderStatueView("\u8fdb\u884c\u4e2d",
                        "\u786e\u8ba4\u6536\u8d27",
                        "",
                        "\u63d0\u8d27\u7801");
            } else if ("3".equals(status)
                    || "4".equals(status)) {
                // Statuses 3 and 4 in pickup mode get the same status text as status 1, but a
                // different left button label and no centre button.
                setOrderStatueView("\u8fdb\u884c\u4e2d",
                        "\u5220\u9664\u8ba2\u5355",
                        "",
                        "");
            }
        } else if ("2".equals(ordermode)) {
            if ("-4".equals(status)) {//商品售罄
                // Statuses -4, -3 and -2 in delivery mode map to the same status text and the same
                // delete-only buttons.
                setOrderStatueView("\u5df2\u9000\u6b3e",
                        "\u5220\u9664\u8ba2\u5355",
                        "",
                        "");
            } else if ("-3".equals(status)) {//商品售罄未退款
                setOrderStatueView("\u5df2\u9000\u6b3e",
                        "\u5220\u9664\u8ba2\u5355",
                        "",
                        "");
            } else if ("-2".equals(status)) {//退货
                setOrderStatueView("\u5df2\u9000\u6b3e",
                        "\u5220\u9664\u8ba2\u5355",
                        "",
                        "");
            } else if ("-1".equals(status)) {//交易关闭，删除
                setOrderStatueView("\u4ea4\u6613\u5173\u95ed",
                        "\u5220\u9664\u8ba2\u5355",
                        "",
                        "");

            } else if ("0".equals(status)) {//待付款
                setOrderStatueView("\u5f85\u4ed8\u6b3e",
                        "\u53d6\u6d88\u8ba2\u5355",
                        "\u7ee7\u7eed\u652f\u4ed8",
                        "");
            } else if ("1".equals(status)) {//待收货，物流查看，收货
                // The right button only appears from this status on, because the earlier delivery
                // statuses pass an empty right label.
                setOrderStatueView("\u5f85\u6536\u8d27",
                        "\u67e5\u770b\u7269\u6d41",
                        "\u786e\u8ba4\u6536\u8d27",
                        "");
            } else if ("2".equals(status)) {//待收货
                setOrderStatueView("\u5f85\u6536\u8d27",
                        "\u67e5\u770b\u7269\u6d41",
                        "\u786e\u8ba4\u6536\u8d27",
                        "");
                // The logistics row is made visible only for delivery statuses 2 to 8 and is never
                // hidden here, so it stays shown on later reloads.
                mOrderDetailRlLogistics.setVisibility(View.VISIBLE);

            } else if ("3".equals(status)) {//带评价，删除
                setOrderStatueView("\u4ea4\u6613\u5b8c\u6210",
                        "\u5220\u9664\u8ba2\u5355",
                        "",
                        "");
                mOrderDetailRlLogistics.setVisibility(View.VISIBLE);

            } else if ("4".equals(status)) {//完成，删除
                setOrderStatueView("\u4ea4\u6613\u5b8c\u6210",
                        "\u5220\u9664\u8ba2\u5355",
                        "",
                        "");
                mOrderDetailRlLogistics.setVisibility(View.VISIBLE);

            } else if ("5".equals(status)) {//售后中，物流查看
                setOrderStatueView("\u552e\u540e\u4e2d",
                        "\u67e5\u770b\u7269\u6d41",
                        "",
                        "");
                mOrderDetailRlLogistics.setVisibility(View.VISIBLE);

            } else if ("6".equals(status)) {//售后中，物流查看，确认收货
                setOrderStatueView("\u552e\u540e\u4e2d",
                        "\u67e5\u770b\u7269\u6d41",
                        "\u786e\u8ba4\u6536\u8d27",
                        "");
                mOrderDetailRlLogistics.setVisibility(View.VISIBLE);

            } else if ("7".equals(status)) {//售后完成，删除，物流查看
                // Here the logistics label is on the right button, so onViewClicked's right-button
                // branch for that label handles the tap.
                setOrderStatueView("\u552e\u540e\u5b8c\u6210",
                        "\u5220\u9664\u8ba2\u5355",
                        "\u67e5\u770b\u7269\u6d41",
                        "");
                mOrderDetailRlLogistics.setVisibility(View.VISIBLE);

            } else if ("8".equals(status)) {//已撤销
                setOrderStatueView("\u5df2\u64a4\u9500",
                        "\u5220\u9664\u8ba2\u5355",
                        "",
                        "");
                mOrderDetailRlLogistics.setVisibility(View.VISIBLE);

            }
        }

    }

    private void setOrderStatueView(String statueViewText, String leftBtnText, String rightBtnText, String centerBtnText) {
        // The left button is never hidden and always gets the given label; the right button is
        // hidden for an empty label and the centre button only changes visibility.
        mOrderDetailTvStatue.setText(statueViewText);
        if (StringUtils.isEmpty(centerBtnText)) {
            mOrderShopButtonMenuTv.setVisibility(View.GONE);
        } else {
            mOrderShopButtonMenuTv.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isEmpty(rightBtnText)) {
            mOrderShopButtonRightTv.setVisibility(View.GONE);
        } else {
            mOrderShopButtonRightTv.setVisibility(View.VISIBLE);
            mOrderShopButtonRightTv.setText(rightBtnText);
        }
        mOrderShopButtonLeftTv.setText(leftBtnText);

    }

    /**
     * Description:处理错误信息
     *
     * @param e      错误信息
     * @param requst 不同的请求
     */
    public void setError(NetError e, int requst) {
        // A null error is ignored; otherwise the error type is matched first and the request code
        // only matters in the default branch.
        if (e != null) {
            switch (e.getType()) {
                // Type 204 only shows a toast, whatever the request.
                case 204:
                    ToastUtils.showShort("\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38");
                    break;
                case -4:
                    // Type -4 opens the login screen and leaves this screen open behind it.
                    LoginActivity.launch(OrderDetailActivity.this);
                    break;
                case -5:
                    // Type -5 clears the stored user info, calls exitHx, then shows a dialog built
                    // with empty button labels whose right button opens MainActivity.
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(),
                            CommonUtil.getString(R.string.different_device_login), "", "",
                            new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment dialog) {
                                    dialog.dismiss();
                                    MainActivity.launch(OrderDetailActivity.this);
                                }
                            }, null);
                    break;
                default:
                    // Request codes 0, 1 and 3 each have their own toast, and any other code shows
                    // the resolving_error string.
                    if (requst == 0) {
                        ToastUtils.showShort("\u6682\u65e0\u6b21\u8ba2\u5355\u8be6\u60c5");
                    } else if (1 == requst) {
                        ToastUtils.showShort("\u8ba2\u5355\u5220\u9664\u5931\u8d25");
                    } else if (3 == requst) {
                        ToastUtils.showShort("\u83b7\u53d6\u81ea\u63d0\u51ed\u8bc1\u5931\u8d25");
                    } else {
                        ToastUtils.showShort(getString(R.string.resolving_error));
                    }
                    break;
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void bindEvent() {
        // The subscription is tied to this activity through BusProvider's bus, and each event is
        // checked for its tag before anything else.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<WxPayResultEvent>() {
            @Override
            public void onEvent(WxPayResultEvent wxPayResultEvent) {
                if (wxPayResultEvent.getTag() == 10008) {
                    // Acts only when TagUtils.payStyleFrom is 2 and an order id is present;
                    // resetting it to -1 afterwards stops a later event from being handled here
                    // again.
                    if (TagUtils.payStyleFrom == 2 && !StringUtils.isEmpty(orderId)) {
                        if (!wxPayResultEvent.isSuccess()) {
                            // A failed payment reopens the payment screen with the stored price,
                            // and a successful one reloads the order so its new status shows.
                            OrderPayActivity.launch(context, orderId, 8888, mResultPrice);
                        } else {
                            getP().getOderDetail(orderId);
                        }
                        TagUtils.payStyleFrom = -1;

                    }

                } else if (wxPayResultEvent.getTag() == 10009) {
                    // An event tagged 10009 closes this screen whatever the value of payStyleFrom.
                    finish();
                }

            }
        });
    }
}
