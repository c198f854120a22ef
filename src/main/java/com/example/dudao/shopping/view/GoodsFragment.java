/*
 * Shows goods search results in a two-column grid, one page at a time, through the PGoodsSearch
 * presenter. The search text arrives as the "params" argument from newInstance. initData builds
 * the list, sends the first request and registers the fragment with the hosting
 * GoodsSearchActivity, so that setParams receives later search and sort changes. Every request
 * goes through getP().getSearchData. showSearchData fills or extends the list, and searchError
 * turns a failure type into an on-screen state. The isOncreate flag stops onResume from repeating
 * the request that initData has just sent.
 */
package com.example.dudao.shopping.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.shopping.adapter.ShopSearchAdapter;
import com.example.dudao.shopping.model.resultModel.ShopSearchResult;
import com.example.dudao.shopping.present.PGoodsSearch;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.RecycleLoadMoreFooter;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

/**
 * 商品搜索页
 */

public class GoodsFragment extends XFragment<PGoodsSearch> implements GoodsSearchActivity.ClickCallBack {

    @BindView(R.id.xrecycler_layout)
    XRecyclerContentLayout mXrecyclerLayout;
    @BindView(R.id.xrecycler_v_layout)
    XRecyclerContentLayout mXrecyclerVLayout;

    /**
     * Page size sent with every search request.
     */
    private static final int ROWS = 10;
    private ShopSearchAdapter mAdapter;
    private String mParams;
    /**
     * Nothing here changes page, so it stays 1. Refresh, retry and new searches therefore all ask
     * for the first page, while load-more uses the page number the list supplies.
     */
    private int page = 1;
    /**
     * Sort key and direction sent until setParams replaces them.
     */
    private String mSortident = "default";
    private String mSortmode = "asc";
    private StateView errorView;
    /**
     * Set true by initData so that the first onResume skips its request; onResume then resets it.
     */
    private boolean isOncreate;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without arguments, no list is set up and no request is made.
        if (getArguments() != null) {
            initRecyclerView();
            isOncreate = true;
            mParams = getArguments().getString("params");
            getP().getSearchData(page, ROWS, mParams, mSortident, mSortmode);
            // Registering here lets the activity push later search or sort changes into setParams.
            GoodsSearchActivity activity = (GoodsSearchActivity) getActivity();
            if (activity != null) {
                activity.setCallBack(this);
            }
        }
    }

    private void initRecyclerView() {
        // Only the grid layout is shown; the second content layout stays hidden.
        mXrecyclerLayout.setVisibility(View.VISIBLE);
        mXrecyclerVLayout.setVisibility(View.GONE);
        mXrecyclerLayout.getRecyclerView()
                .gridLayoutManager(context, 2);
        // The adapter and its click handler are built once and reused if the list is set up again.
        if (mAdapter == null) {
            mAdapter = new ShopSearchAdapter(context, 1);
            mAdapter.setRecItemClick(new RecyclerItemCallback<ShopSearchResult.RowsBean, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, ShopSearchResult.RowsBean model, int tag, RecyclerView.ViewHolder holder) {
                    // An item click opens the goods detail, and tag 30001 opens the shop page by
                    // shop id. Any other tag is ignored.
                    if (TagUtils.ITEM_CLICK == tag) {
                        //商品item点击事件
                        GoodsDetailActivity.launch(context, model.getId(), model.getGoodstype());
                    } else if (30001 == tag) {
                        GoodsActivity.launch(context, model.getShopId());
                    }
                }
            });
        }
        mXrecyclerLayout.getRecyclerView()
                .setAdapter(mAdapter);
        mXrecyclerLayout.getRecyclerView()
                .verticalDivider(R.color.transparent, R.dimen.y30);
        mXrecyclerLayout.getRecyclerView()
                .setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
                    @Override
                    public void onRefresh() {
                        // Refresh requests page, which is 1, so the result replaces the current
                        // rows.
                        getP().getSearchData(page, ROWS, mParams, mSortident, mSortmode);
                    }

                    @Override
                    public void onLoadMore(int nextPage) {
                        // Load-more requests the page the list computes, and showSearchData
                        // appends any page above 1.
                        getP().getSearchData(nextPage, ROWS, mParams, mSortident, mSortmode);
                    }
                });
        // One StateView is reused, so searchError can change its message and icon before showing
        // it.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        mXrecyclerLayout.errorView(errorView);
        View loadingView = View.inflate(context, R.layout.view_loading, null);
        mXrecyclerLayout.loadingView(loadingView);
        // The loading view stays until showSearchData or searchError switches the layout to
        // content or error.
        mXrecyclerLayout.showLoading();
        RecycleLoadMoreFooter recycleLoadMoreFooter = new RecycleLoadMoreFooter(context);
        mXrecyclerLayout.getRecyclerView()
                .loadMoreFooterView(recycleLoadMoreFooter);
        mXrecyclerLayout.getRecyclerView()
                .setRefreshEnabled(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods;
    }

    @Override
    public void onResume() {
        super.onResume();
        //首次onResume跳过请求，initData中已加载数据
        if (!isOncreate) {
            getP().getSearchData(page, ROWS, mParams, mSortident, mSortmode);
        } else {
            isOncreate = false;
        }
    }

    @Override
    public PGoodsSearch newP() {
        return new PGoodsSearch();
    }

    /**
     * Stores the search text under "params", which initData reads back.
     */
    public static GoodsFragment newInstance(String params) {
        Bundle args = new Bundle();
        args.putString("params", params);
        GoodsFragment fragment = new GoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * setPage gives the list the current and total page counts for its load-more paging. Page 1
     * replaces the rows and later pages append, so pages 1 and 2 of 10 rows show 20 items.
     */
    public void showSearchData(ShopSearchResult result, int currentPage, int totalPage) {
        mXrecyclerLayout.getRecyclerView()
                .setPage(currentPage, totalPage);
        mXrecyclerLayout.showContent();
        if (currentPage > 1) {
            mAdapter.addData(result.getRows());
        } else {
            mAdapter.setData(result.getRows());
        }
    }

    public void searchError(NetError error) {
        // A null error is ignored and the screen stays as it was.
        if (null != error) {
            switch (error.getType()) {
                // Type -5 clears the stored user info, calls exitHx and shows a dialog whose right
                // button dismisses it and opens MainActivity.
                case -5:
                    CommonUtil.clearUserInfo();
                    //退出环信
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                        @Override
                        public void onRightClick(DialogFragment dialog) {
                            dialog.dismiss();
                            MainActivity.launch(getActivity());
                        }
                    }, null);
                    break;
                case -4:
                    LoginActivity.launch(getActivity());
                    break;
                // Type 0 shows the empty-search message and icon with the reload button hidden.
                case 0:
                    errorView.setMsg(getString(R.string.search_empty_content));
                    errorView.setIcon(R.drawable.pic_no_order);
                    errorView.setRelodingVisibility(View.GONE);
                    mXrecyclerLayout.showError();
                    break;
                // Type 204 shows a retry button that repeats the first-page request with the
                // current search and sort.
                case 204:
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            getP().getSearchData(page, ROWS, mParams, mSortident, mSortmode);
                        }
                    });
                    mXrecyclerLayout.showError();
                    break;
                // Any other type only shows a toast and leaves the list state unchanged.
                default:
                    ToastUtils.showShort(getString(R.string.resolving_error));
                    break;
            }
        }
    }

    @Override
    public void setParams(String params, String sortident, String sortmode) {
        // All three arguments must be non-null because equals is called on them. When search and
        // sort are all unchanged, the method returns before sending a duplicate request.
        if (params.equals(mParams) && sortident.equals(mSortident) && sortmode.equals(mSortmode)) {
            return;
        }
        mParams = params;
        mSortident = sortident;
        mSortmode = sortmode;
        // A new search or sort requests page 1, so showSearchData replaces the old rows.
        getP().getSearchData(page, ROWS, mParams, mSortident, mSortmode);
    }
}
