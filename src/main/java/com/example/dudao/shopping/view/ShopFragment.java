/*
 * A paged list of shop search results inside GoodsSearchActivity, requesting ROWS items per page
 * through PShopSearch. initData builds the list and registers the fragment with the host as its
 * ClickShopCallBack; the host then pushes a search string through setParams, which stores it and
 * requests page 1. showSearchData and searchError are the entry points that fill the list or
 * switch to an error view. Pull-to-refresh, load-more and retry re-query with the stored search
 * string, and tapping a shop opens GoodsActivity with its id.
 */
package com.example.dudao.shopping.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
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
import com.example.dudao.shopping.adapter.ShopAdapter;
import com.example.dudao.shopping.model.resultModel.ShopResult;
import com.example.dudao.shopping.present.PShopSearch;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.widget.RecycleLoadMoreFooter;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

public class ShopFragment extends XFragment<PShopSearch> implements GoodsSearchActivity.ClickShopCallBack {

    /**
     * Page size sent with every request.
     */
    private static final int ROWS = 10;
    @BindView(R.id.xrecycler_layout)
    XRecyclerContentLayout mXrecyclerLayout;
    @BindView(R.id.xrecycler_v_layout)
    XRecyclerContentLayout mXrecyclerVLayout;
    /**
     * Only ever 1 in this class: refresh, retry and setParams request page 1, while load-more uses
     * the page number passed in by the recycler view.
     */
    private int page = 1;
    private ShopAdapter mAdapter;
    private StateView errorView;
    /**
     * Null until the first setParams call, so a refresh before then sends null as the search
     * string.
     */
    private String mParams;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initRecyclerView();
        // The cast throws if the fragment is hosted by any other activity; a null activity skips
        // the callback registration.
        GoodsSearchActivity goodsActivity = (GoodsSearchActivity) getActivity();
        if (goodsActivity != null) {
            goodsActivity.setShopCallBack(this);
        }
    }

    private void initRecyclerView() {
        mXrecyclerLayout.setVisibility(View.VISIBLE);
        // Only the first layout is used here; the second is hidden.
        mXrecyclerVLayout.setVisibility(View.GONE);
        mXrecyclerLayout.getRecyclerView().verticalLayoutManager(context);
        // Adapter, listeners, error view, loading view and footer are all set up only when the
        // adapter is null, so a repeat call just resets visibility and the layout manager.
        if (mAdapter == null) {
            mAdapter = new ShopAdapter(context);

            mAdapter.setRecItemClick(new RecyclerItemCallback<ShopResult.RowsBean, ShopAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ShopResult.RowsBean model, int tag, ShopAdapter.ViewHolder holder) {
                    if (TagUtils.ITEM_CLICK == tag) {
                        GoodsActivity.launch(context, model.getId());
                    }
                }
            });
            mXrecyclerLayout.getRecyclerView().setAdapter(mAdapter);
            mXrecyclerLayout.getRecyclerView().verticalDivider(R.color.transparent, R.dimen.y30);
            mXrecyclerLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
                @Override
                public void onRefresh() {
                    getP().getSearchData(page, ROWS, mParams);
                }

                @Override
                public void onLoadMore(int pg) {
                    getP().getSearchData(pg, ROWS, mParams);
                }
            });
            //错误界面
            if (null == errorView) {
                errorView = new StateView(context);
            }
            mXrecyclerLayout.errorView(errorView);
            //Loading界面
            View loadingView = View.inflate(context, R.layout.view_loading, null);
            mXrecyclerLayout.loadingView(loadingView);
            // Loading stays visible until the first result or error arrives.
            mXrecyclerLayout.showLoading();
            RecycleLoadMoreFooter footerView = new RecycleLoadMoreFooter(context);
            mXrecyclerLayout.getRecyclerView().loadMoreFooterView(footerView);
            mXrecyclerLayout.getRecyclerView().setRefreshEnabled(true);
        }
    }

    @Override
    public PShopSearch newP() {
        return new PShopSearch();
    }

    public static ShopFragment newInstance() {
        return new ShopFragment();
    }

    /**
     * Page 1 replaces the rows and any higher page appends them; for example a load-more answer
     * for page 3 adds up to 10 rows after the existing ones. page and total are passed to the
     * recycler view before the rows change.
     */
    public void showSearchData(ShopResult result, int page, int total) {
        mXrecyclerLayout.getRecyclerView().setPage(page, total);
        mXrecyclerLayout.showContent();
        if (page > 1){
            mAdapter.addData(result.getRows());
        } else {
            mAdapter.setData(result.getRows());
        }
    }

    /**
     * Same branching as the address screen: a null error is ignored, 204 offers a retry of page 1
     * with the current search string, -4 opens login, -5 clears the session and shows a dialog,
     * and any other type shows the empty-content view.
     */
    public void searchError(NetError error) {
        if (null != error){
            int type = error.getType();
            switch (type) {
                case 204:
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            getP().getSearchData(page, ROWS, mParams);
                        }
                    });
                    mXrecyclerLayout.showError();
                    break;
                case -4:
                    LoginActivity.launch(getActivity());
                    break;
                case -5:
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    // Only the right button gets a listener, which dismisses the dialog and opens
                    // MainActivity.
                    DialogUtils.showContentDouble(getFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                        @Override
                        public void onRightClick(DialogFragment dialog) {
                            dialog.dismiss();
                            MainActivity.launch(getActivity());
                        }
                    }, null);
                    break;
                default:
                    errorView.setMsg(getString(R.string.search_empty_content));
                    errorView.setIcon(R.drawable.pic_no_order);
                    mXrecyclerLayout.showError();
                    break;
            }
        }
    }

    /**
     * params must not be null. An unchanged string returns without a request: with mParams "shoe",
     * setParams("shoe") does nothing, while setParams("bag") stores it and requests page 1.
     */
    @Override
    public void setParams(String params) {
        if (params.equals(mParams))
            return;
        mParams = params;
        getP().getSearchData(page, ROWS, mParams);
    }
}
