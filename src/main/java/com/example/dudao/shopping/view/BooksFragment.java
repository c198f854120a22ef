/*
 * Shows the book categories of one shop under a parent category as a paged list and opens a
 * category's books when the user taps it. initData reads shopId and parentId from the arguments
 * that newInstance stores, sets up the recycler view, and asks the PBooksSort presenter for page
 * 1. Refresh, load-more, retry and the adapter's sub-category requests all go back through the
 * same getBooksSort call. The public callbacks take the results: getShopSortSuccess fills or
 * extends the list, getShopSortThridSuccess fills a FrameLayout with tappable sub-category chips,
 * and getShopSortError turns error types into login, dialog, empty or retry screens.
 */
package com.example.dudao.shopping.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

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
import com.example.dudao.shopping.adapter.ShopSortAdapter;
import com.example.dudao.shopping.model.resultModel.ShopSortResult;
import com.example.dudao.shopping.present.PBooksSort;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.FlowLayout;
import com.example.dudao.widget.RecycleLoadMoreFooter;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

/**
 * 书籍分类
 */
public class BooksFragment extends XFragment<PBooksSort> {
    @BindView(R.id.xrecycler_layout)
    XRecyclerContentLayout mXrecyclerLayout;

    /**
     * Both come from the fragment arguments and are reused by every request, so list taps and chip
     * taps open books in the same shop.
     */
    private String parentId, shopId;
    private ShopSortAdapter mAdapter;
    /**
     * This field is never reassigned in this class, so the first load, pull-to-refresh and the
     * retry button always ask for page 1; load-more uses the nextPage that the recycler view
     * passes instead.
     */
    private int page = 1;
    /**
     * Page size sent with every request, so the list asks for up to 100 rows at a time.
     */
    private static final int ROWS = 100;
    //空数据
    private StateView errorView;

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments() is null unless the fragment was built through newInstance, so creating it
        // any other way fails here.
        shopId = getArguments().getString("shopId");
        parentId = getArguments().getString("parentId");
        // The adapter and errorView must exist before the first request, because the success and
        // error callbacks use them directly.
        initRecyclerView();
        // Flag 2 with a null FrameLayout is the main-list request; the adapter's sub-category
        // request uses flag 3 and passes a target layout.
        getP().getBooksSort(shopId, parentId, page, ROWS, 2, null);
    }

    private void initRecyclerView() {
        mXrecyclerLayout.getRecyclerView().verticalLayoutManager(context);
        // The adapter, its listeners and the state views are set up only while mAdapter is still
        // null.
        if (mAdapter == null) {
            mAdapter = new ShopSortAdapter(context);
            mAdapter.setRecItemClick(new RecyclerItemCallback<ShopSortResult.RowsBean, ShopSortAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ShopSortResult.RowsBean model, int tag, ShopSortAdapter.ViewHolder holder) {
                    // Only plain item taps open the detail screen; other tags from the adapter are
                    // ignored.
                    if (TagUtils.ITEM_CLICK == tag) {
                        BooksDetailActivity.launch(context, shopId, model.getId(), model.getName());
                    }
                }
            });
            mAdapter.setOnDataGetListener(new ShopSortAdapter.OnDataGetListener() {
                @Override
                public void getData(String parentId, FrameLayout frameLayout) {
                    // The parentId here is the listener's parameter, which shadows the field, so
                    // the request asks for the children of the adapter's row and carries that
                    // row's frameLayout along with flag 3.
                    getP().getBooksSort(shopId, parentId, page, ROWS, 3, frameLayout);
                }
            });
            mXrecyclerLayout.getRecyclerView().setAdapter(mAdapter);
            mXrecyclerLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
                @Override
                public void onRefresh() {
                    getP().getBooksSort(shopId, parentId, page, ROWS, 2, null);
                }

                @Override
                public void onLoadMore(int nextPage) {
                    getP().getBooksSort(shopId, parentId, nextPage, ROWS, 2, null);
                }
            });
            // errorView is kept in a field because getShopSortError later changes its text, icon
            // and retry button before showing it.
            if (errorView == null) {
                errorView = new StateView(context);
            }
            mXrecyclerLayout.errorView(errorView);
            mXrecyclerLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
            // The loading view stays until a callback calls showContent or showError.
            mXrecyclerLayout.showLoading();
            RecycleLoadMoreFooter m = new RecycleLoadMoreFooter(context);
            mXrecyclerLayout.getRecyclerView().loadMoreFooterView(m);
            mXrecyclerLayout.getRecyclerView().setRefreshEnabled(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_books;
    }

    @Override
    public PBooksSort newP() {
        return new PBooksSort();
    }

    public static BooksFragment newInstance(String shopId, String parentId) {
        BooksFragment fragment = new BooksFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopId);
        bundle.putString("parentId", parentId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Error types map to screens: -5 signs the user out and shows the different-device-login
     * dialog, -4 opens login, 0 shows the empty view, 204 shows a network-error view with a retry
     * button, and any other type only shows a toast.
     */
    public void getShopSortError(NetError error) {
        if (error == null)
            return;
        switch (error.getType()) {
            case -5:
                // Stored user info is cleared before the dialog appears, so the user is already
                // signed out; the right button dismisses the dialog and opens MainActivity.
                CommonUtil.clearUserInfo();
                CommonUtil.exitHx();
                DialogUtils.showContentDouble(getFragmentManager(),
                        CommonUtil.getString(R.string.different_device_login),
                        "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                            @Override
                            public void onRightClick(DialogFragment dialogFragment) {
                                dialogFragment.dismiss();
                                MainActivity.launch(context);
                            }
                        }, null);
                break;
            case -4:
                LoginActivity.launch(context);
                break;
            case 0:
                errorView.setMsg(getString(R.string.search_empty_content));
                errorView.setIcon(R.drawable.pic_no_order);
                mXrecyclerLayout.showError();
                break;
            case 204:
                errorView.setMsg("网络异常");
                errorView.setButtonMsg("点击重试");
                errorView.setRelodingVisibility(View.VISIBLE);
                // Retry repeats the first-page request with the same shopId and parentId.
                errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                    @Override
                    public void onRelodingClick() {
                        getP().getBooksSort(shopId, parentId, page, ROWS, 2, null);
                    }
                });
                mXrecyclerLayout.showError();
                break;
            default:
                ToastUtils.showShort(getString(R.string.resolving_error));
                break;
        }
    }

    /**
     * Here page is the parameter, not the field. Page 1 replaces the rows, so a refresh drops the
     * old data, while page 2 or higher appends; for example, a load-more for page 2 adds its rows
     * after page 1's.
     */
    public void getShopSortSuccess(ShopSortResult model, int page, int total) {
        // Passes the page and total to the recycler view, which uses them for its load-more
        // paging.
        mXrecyclerLayout.getRecyclerView().setPage(page, total);
        mXrecyclerLayout.showContent();
        if (page > 1) {
            mAdapter.addData(model.getRows());
        } else {
            mAdapter.setData(model.getRows());
        }
    }

    /**
     * Builds a fresh FlowLayout with one chip per row inside the given FrameLayout; removeAllViews
     * runs first, so a repeated request replaces the old chips instead of stacking a second
     * layout.
     */
    public void getShopSortThridSuccess(ShopSortResult model, FrameLayout frameLayout) {
        FlowLayout flowLayout = new FlowLayout(context);
        // Chips get x25 padding on the left and right and x12 on the top and bottom; the flow
        // layout uses x20 for its own padding and for both spacings.
        int paddingLAndR = CommonUtil.getDimens(R.dimen.x25);
        int paddingTAndB = CommonUtil.getDimens(R.dimen.x12);
        int padding = CommonUtil.getDimens(R.dimen.x20);
        flowLayout.setPadding(padding, padding, padding, padding);
        flowLayout.setHorizontalSpacing(padding);
        flowLayout.setVerticalSpacing(padding);
        frameLayout.removeAllViews();
        frameLayout.addView(flowLayout);
        for (ShopSortResult.RowsBean m : model.getRows()) {
            // Copied into final locals so the anonymous click listener can capture them; each chip
            // opens its own category's books.
            final String name = m.getName();
            final String id = m.getId();
            TextView textView = new TextView(context);
            textView.setText(name);
            textView.setTextColor(CommonUtil.getColor(R.color.app_text_58_color));
            textView.setBackgroundResource(R.drawable.shape_floable_layout_bg);
            textView.setGravity(Gravity.CENTER);
            // setTextSize without a unit uses sp, so chip text is 13sp.
            textView.setTextSize(13);
            textView.setPadding(paddingLAndR, paddingTAndB, paddingLAndR, paddingTAndB);
            flowLayout.addView(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BooksDetailActivity.launch(context, shopId, id, name);
                }
            });
        }
    }
}
