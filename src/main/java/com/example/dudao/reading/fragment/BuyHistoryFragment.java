/*
 * Shows the user's purchase-and-gift history as a paged list with pull-to-refresh and a custom
 * load-more footer. initData sets up the recycler and asks the presenter for page 1. Refresh,
 * load-more and the retry button all go back to the presenter, whose answers arrive through
 * showData, which replaces the list for page 1 and appends later pages, or through showError.
 * dataIsEmpty lets the host ask whether any rows are shown.
 */
package com.example.dudao.reading.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.reading.adapter.BuyGiftHistoryAdapter;
import com.example.dudao.reading.model.BuyGiftHistoryResult;
import com.example.dudao.reading.present.PresentBuyHistory;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.RecycleLoadMoreFooter;
import com.example.dudao.widget.StateView;

import java.util.List;

/**
 * 购赠历史记录页面
 */
public class BuyHistoryFragment extends XLazyFragment<PresentBuyHistory> {

    /**
     * Built once and reused; showError changes its text, button and retry visibility for each
     * error type.
     */
    private StateView errorView;

    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    private BuyGiftHistoryAdapter buyGiftHistoryAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.layout_xrecyclercontent_content;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter must be set up before the first request because showData writes into it.
        initRecycle();
        getP().getBuyGiftList(1);
    }

    private void initRecycle() {
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);
        // The adapter is created once per fragment instance, so loaded rows survive when the view
        // is rebuilt.
        if (buyGiftHistoryAdapter == null){
            buyGiftHistoryAdapter = new BuyGiftHistoryAdapter(context);
            buyGiftHistoryAdapter.setRecItemClick(new RecyclerItemCallback<BuyGiftHistoryResult.RowsBean,
                    BuyGiftHistoryAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, BuyGiftHistoryResult.RowsBean model, int tag, BuyGiftHistoryAdapter.ViewHolder holder) {

                }
            });
        }
        xRecyclerContentLayout.getRecyclerView().setAdapter(buyGiftHistoryAdapter);

        if (errorView == null) {
            errorView = new StateView(context);
        }
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        xRecyclerContentLayout.showLoading();
        xRecyclerContentLayout.getRecyclerView().horizontalDivider(R
                .color.divider_list, R.dimen.x2);

        // A custom footer is used here instead of the default load-more view.
        RecycleLoadMoreFooter footer = new RecycleLoadMoreFooter(context);
        xRecyclerContentLayout.getRecyclerView().loadMoreFooterView(footer);//添自定义的加载更多
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView
                .OnRefreshAndLoadMoreListener() {
            // Refresh always restarts at page 1, and showData then replaces the rows; load-more
            // passes the recycler's page index, and showData appends.
            @Override
            public void onRefresh() {
                getP().getBuyGiftList(1);
            }

            @Override
            public void onLoadMore(int pageIndex) {
                getP().getBuyGiftList(pageIndex);
            }

        });
    }

    @Override
    public PresentBuyHistory newP() {
        return new PresentBuyHistory();
    }

    /**
     * The bundle is empty; nothing is read from the arguments.
     */
    public static BuyHistoryFragment newInstance() {
        Bundle bundle = new Bundle();
        BuyHistoryFragment fragment = new BuyHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns true if the adapter has not been created yet or holds no rows. The adapter is
     * checked first so that getDataSource is never called on null.
     */
    public boolean dataIsEmpty() {
        if (Kits.Empty.check(buyGiftHistoryAdapter)) {
            return true;
        }
        if (Kits.Empty.check(buyGiftHistoryAdapter.getDataSource())) {
            return true;
        }
        return false;
    }

    /**
     * setPage gives the recycler the page position for load-more. For example, (rows, 1, 3)
     * replaces the list and (rows, 2, 3) appends to page 1.
     */
    public void showData(List<BuyGiftHistoryResult.RowsBean> data, int pageIndex, int pageCount) {
        xRecyclerContentLayout.getRecyclerView().setPage(pageIndex, pageCount);
        xRecyclerContentLayout.showContent();

        if (pageIndex == 1) {
            buyGiftHistoryAdapter.setData(data);
        } else {
            buyGiftHistoryAdapter.addData(data);
        }
    }

    /**
     * Type 0 shows the no-data text with no retry; type 204 shows a network message whose retry
     * button reloads page 1; any other type shows the error's message and keeps whatever retry
     * visibility was set before.
     */
    public void showError(NetError error) {
        if (error == null) return;
        String msg = error.getMessage();
        int code = error.getType();
        switch (code) {
            case 0:
                errorView.setMsg(CommonUtil.getString(R.string.tv_not_data));
                errorView.setRelodingVisibility(View.GONE);
                xRecyclerContentLayout.showError();
                break;
            case 204:
                errorView.setMsg("网络异常");
                errorView.setButtonMsg("点击重试");
                errorView.setRelodingVisibility(View.VISIBLE);
                errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                    @Override
                    public void onRelodingClick() {
                        getP().getBuyGiftList(1);
                    }
                });
                xRecyclerContentLayout.showError();
                break;
            default:
                errorView.setMsg(msg);
                xRecyclerContentLayout.showError();
                break;
        }
    }

    /**
     * 清空购赠历史记录
     */
    public void clearBuyGiftHistory(){
        // Only shows a short toast; the adapter's rows are left unchanged.
        ToastUtils.showShort("清除购赠历史记录");
    }
}
