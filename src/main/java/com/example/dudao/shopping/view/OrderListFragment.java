/*
 * Shows one category of orders in a refreshable, paged list and turns row taps into presenter
 * calls or screen launches. newInstance stores the category in the arguments, and initData builds
 * the list and reads the category back. setUserVisibleHint asks POrderList for page one whenever
 * the fragment becomes visible. The presenter answers through setOrderData, showError and
 * showDeleteSuccess, which fill the adapter, switch the content layout between loading, content
 * and error states, or remove a row. The refresh, retry and visibility requests all share the
 * page, ROWS and queryType fields, so each of them asks for the same first page of the same
 * category.
 */
package com.example.dudao.shopping.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.shopping.adapter.OrderListAdapter;
import com.example.dudao.shopping.model.resultModel.OrderListResult;
import com.example.dudao.shopping.present.POrderList;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.RecycleLoadMoreFooter;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.List;

public class OrderListFragment extends XLazyFragment<POrderList> {

    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout layoutAppXRecyclerContent;
    /**
     * Built once and kept for the life of this fragment instance, so a rebuilt view reattaches the
     * same rows and click callback.
     */
    private OrderListAdapter orderListAdapter;
    /**
     * One state view serves both the no-orders case and the network-failure case; showError
     * changes its message and retry button for each case.
     */
    private StateView errorView;
    /**
     * Page size sent with every getData call.
     */
    private static final int ROWS = 10;
    /**
     * Never reassigned in this class, so refresh, retry and visibility reloads always request page
     * 1; later pages use the number supplied by the load-more callback instead.
     */
    private int page = 1;
    /**
     * Order category taken from the arguments and passed unchanged to every getData call here.
     */
    private String queryType;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The recycler is set up before the category is read, but its listener reads queryType
        // only when a refresh or load-more actually fires.
        initRecycler();
        queryType = getArguments().getString("order_type");
    }

    private void initRecycler() {
        layoutAppXRecyclerContent.getRecyclerView().verticalLayoutManager(context);

        // Only the first call creates the adapter and its click callback; later calls reuse that
        // instance and attach it to the new recycler.
        if (orderListAdapter == null) {
            orderListAdapter = new OrderListAdapter(context);

            orderListAdapter.setRecItemClick(new RecyclerItemCallback<OrderListResult.RowsBean, OrderListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(final int position, OrderListResult.RowsBean model, int tag, OrderListAdapter.ViewHolder holder) {
                    final String orderId = model.getOrderId();
                    // Every action below is guarded by CommonUtil.isNotFastClick(1000), and a tap
                    // it rejects does nothing. The branches dispatch on the tag the adapter
                    // reports, and a tag matching none of them is ignored.
                    if (CommonUtil.isNotFastClick(1000)) {

                        //订单详情界面
                        if (TagUtils.ITEM_CLICK == tag) {
                            OrderDetailActivity.launch(context, orderId, model.getShopId());
                        }
                        //取消订单
                        else if (TagUtils.ITEM_CANCEL == tag) {
                            // The cancel request goes out only from the right-hand button; the
                            // left-hand listener is empty, so declining does nothing more.
                            DialogUtils.showContentDouble(OrderListFragment.this.getFragmentManager(), "是否取消订单?", "否", "是", new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment dialogFragment) {
                                    dialogFragment.dismiss();
                                    getP().cancelOrder(orderId);

                                }
                            }, new AbstractCustomDialogFragment.OnLeftClickListener() {
                                @Override
                                public void onLeftClick() {

                                }
                            });
                        }
                        //确认收货
                        else if (TagUtils.ITEM_CONFIRM == tag) {
                            DialogUtils.showContentDouble(OrderListFragment.this.getFragmentManager(), "商品是否送达您手中?", "否", "是", new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment dialogFragment) {
                                    dialogFragment.dismiss();
                                    getP().confirmReceipt(orderId);
                                }
                            }, new AbstractCustomDialogFragment.OnLeftClickListener() {
                                @Override
                                public void onLeftClick() {

                                }
                            });
                        }
                        //去付款功能
                        else if (TagUtils.ITEM_ORDER_PAY == tag) {
                            // Sign 8888 makes OrderPayActivity.initData read the order id and
                            // format the price with CommonUtil.getPrice instead of showing it raw.
                            OrderPayActivity.launch(context, orderId, 8888, model.getPricereal());
                        }
                        //物流跟踪
                        else if (TagUtils.ITEM_LOGISTICS == tag) {
                            //显示商家logo，取商品中第一张照片，如果为“”或null，则取商家头像
                            String goodslogo = model.getGoods().get(0).getGoodslogo();
                            // Example: goods logo "null" and shop logo "s.png" pass
                            // getImgUrl("s.png") on; if both are empty or "null", an empty logo is
                            // passed.
                            String logo = "";
                            if (goodslogo.isEmpty() || "null".equals(goodslogo)) {
                                String shoplogo = model.getShoplogo();
                                if (!(shoplogo.isEmpty() || "null".equals(shoplogo))) {
                                    logo = CommonUtil.getImgUrl(shoplogo);
                                }
                            } else {
                                logo = CommonUtil.getImgUrl(goodslogo);
                            }
                            LogisticsForLookActivity.launch(context, orderId, logo);
                        }
                        //提取订单
                        else if (TagUtils.ITEM_ORDER_MENU == tag) {
                            // The tapped row's view goes to the presenter together with the order
                            // id.
                            getP().getOenGetMessage(context, holder.itemView, orderId);
                        }
                        //删除订单
                        else if (TagUtils.ITEM_DELETE == tag) {
                            DialogUtils.showContentDouble(OrderListFragment.this.getFragmentManager(), "是否删除订单?", "否", "是", new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment dialogFragment) {
                                    dialogFragment.dismiss();
                                    // The row's current position is looked up by orderId and
                                    // travels through the presenter so that showDeleteSuccess
                                    // removes that row once the delete succeeds.
                                    getP().deleteOder(orderId, indexOfOrder(orderId));

                                }
                            }, new AbstractCustomDialogFragment.OnLeftClickListener() {
                                @Override
                                public void onLeftClick() {

                                }
                            });
                        }
                    }
                }
            });
        }

        layoutAppXRecyclerContent.getRecyclerView().setAdapter(orderListAdapter);
        // Pull-to-refresh reloads page 1 through the page field, while load-more passes the page
        // number the recycler supplies; the reply reaches setOrderData, which appends when
        // pageCount is over 1.
        layoutAppXRecyclerContent.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getData(page, ROWS, queryType);
            }

            @Override
            public void onLoadMore(int pageCount) {
                getP().getData(pageCount, ROWS, queryType);
            }
        });

        if (null == errorView) {
            errorView = new StateView(context);
        }
        // A View can have only one parent, so the reused state view is detached from any previous
        // layout before it is attached again; otherwise adding it throws IllegalStateException.
        if (errorView.getParent() != null) {
            ((ViewGroup) errorView.getParent()).removeView(errorView);
        }
        layoutAppXRecyclerContent.errorView(errorView);
        layoutAppXRecyclerContent.loadingView(View.inflate(context, R.layout.view_loading, null));
        // The loading view stays until setOrderData shows content or showError shows the error
        // view.
        layoutAppXRecyclerContent.showLoading();

        RecycleLoadMoreFooter footer = new RecycleLoadMoreFooter(context);
        layoutAppXRecyclerContent.getRecyclerView().loadMoreFooterView(footer);
        layoutAppXRecyclerContent.getRecyclerView().setRefreshEnabled(true);
    }


    @Override
    public POrderList newP() {
        return new POrderList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_xrecyclercontent_content;
    }

    /**
     * Puts the category under "order_type", the key that initData and setUserVisibleHint read
     * back.
     */
    public static OrderListFragment newInstance(String queryType) {
        Bundle bundle = new Bundle();
        bundle.putString("order_type", queryType);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 展示错误
     */
    public void showError(NetError error, int errorTag) {
        // A null error is ignored, and the layout keeps whatever state it had.
        if (error != null) {
            int errorCode = error.getType();
            switch (errorCode) {
                // Only type 204 offers a retry button; it re-requests page 1 of the same category.
                case 204:
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            getP().getData(page, ROWS, queryType);
                        }
                    });
                    layoutAppXRecyclerContent.showError();
                    break;
                // Type -4 opens the login screen. Type -5 clears the stored user and chat login,
                // then shows a dialog whose right button opens MainActivity.
                case -4:
                    LoginActivity.launch(getActivity());
                    break;
                case -5:
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "",
                            new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment dialogFragment) {
                                    dialogFragment.dismiss();
                                    MainActivity.launch(getActivity());
                                }
                            }, null);
                    break;
                // Other types depend on errorTag: 0 shows the error view with a no-orders message,
                // 2 a delete-failed toast, 3 a pickup-voucher failure toast, and any other value a
                // generic resolving-error toast.
                default:
                    if (0 == errorTag) {
                        errorView.setMsg("暂无订单数据");
                        layoutAppXRecyclerContent.showError();
                    } else if (2 == errorTag) {
                        ToastUtils.showShort("删除订单失败");
                    } else if (3 == errorTag) {
                        ToastUtils.showShort("获取自提凭证失败");
                    } else {
                        ToastUtils.showShort(getString(R.string.resolving_error));
                    }
                    break;
            }
        }
    }

    /**
     * 设置订单数据
     *
     * @param rows
     */
    public void setOrderData(int pageCount, int totalCount, List<OrderListResult.RowsBean> rows) {
        // Passes pageCount and totalCount to the recycler, which uses them for its load-more
        // paging.
        layoutAppXRecyclerContent.getRecyclerView().setPage(pageCount, totalCount);
        layoutAppXRecyclerContent.showContent();

        // Page 1 (or anything below 2) replaces the adapter data. For example, pageCount 3 appends
        // its rows after the twenty already shown.
        if (pageCount > 1) {
            orderListAdapter.addData(rows);
        } else {
            orderListAdapter.setData(rows);
        }
    }

    //---------------------------对订单状态进行刷新切换----------------------------

    /**
     * 初始化的时候会调用
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A request is made only when the fragment becomes visible, so becoming hidden sends
        // nothing.
        if (getUserVisibleHint()) {
            // The bound view can still be null if this runs before the view is created, so the
            // loading state is shown only when the view exists.
            if (layoutAppXRecyclerContent != null) {
                layoutAppXRecyclerContent.showLoading();
            }

            // Read again here because this can run before initData has set queryType.
            queryType = getArguments().getString("order_type");
            getP().getData(page, ROWS, queryType);
        }
    }

    /**
     * Reloads page 1 of the current category through the presenter.
     */
    public void refreshData() {
        getP().getData(page, ROWS, queryType);
    }

    /**
     * 删除订单成功后show
     *
     * @param position
     */
    public void showDeleteSuccess(int position) {
        ToastUtils.showShort("订单删除成功");
        // A position of -1 (order no longer in the list) skips the removal, though the success
        // toast still shows.
        if (position >= 0) {
            orderListAdapter.removeElement(position);
        }
    }

    /**
     * Searches the adapter rows one by one and returns the first index whose order id matches, or
     * -1 for a null id or no match. For example, id "B" in rows [A, B, C] gives 1.
     */
    private int indexOfOrder(String orderId) {
        List<OrderListResult.RowsBean> rows = orderListAdapter.getDataSource();
        for (int i = 0; i < rows.size(); i++) {
            if (orderId != null && orderId.equals(rows.get(i).getOrderId())) {
                return i;
            }
        }
        return -1;
    }
}
