/*
 * Lists the books of one shop and one type in a paged list that can refresh and load more, under a
 * title taken from the passed name. launch() passes shopId, typeId and name; initData reads them,
 * sets up the list and requests page 1. Refresh and load-more both call getShopList with the same
 * fixed filters and only change the shared page field. getShopListSuccess uses that field to
 * replace or append rows, and getShopListFail sets up the reused StateView. Tapping a row opens
 * GoodsDetailActivity for that item.
 */
package com.example.dudao.shopping.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.shopping.adapter.ShopVerAdapter;
import com.example.dudao.shopping.model.resultModel.ShopSearchResult;
import com.example.dudao.shopping.present.PBooksDetail;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.RecycleLoadMoreFooter;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

/**
 * 点击进入的详情页
 */
public class BooksDetailActivity extends XActivity<PBooksDetail> {

    @BindView(R.id.top_tv_title_middle)
    TextView mTopTvTitleMiddle;
    @BindView(R.id.xrecycler_layout)
    XRecyclerContentLayout mXrecyclerLayout;
    /**
     * Decides in getShopListSuccess whether rows are replaced or appended, and is the page the
     * retry button asks for again.
     */
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private static final int ROWS = 10;
    private StateView errorView;
    private String shopId;
    private String typeId;
    private ShopVerAdapter mAdapter;//书籍列表
    private String name;

    @Override
    public void initData(Bundle savedInstanceState) {
        shopId = getIntent().getStringExtra("shopId");
        typeId = getIntent().getStringExtra("typeId");
        name = getIntent().getStringExtra("name");
        mTopTvTitleMiddle.setText(name);
        initRecyclerView();
        // The first request, for page 1; the two middle filter arguments are always empty strings
        // in this class.
        getP().getShopList(shopId, page, ROWS, "", "", typeId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_books_detail;
    }

    @Override
    public PBooksDetail newP() {
        return new PBooksDetail();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents)
                .init();
    }

    public static void launch(Activity activity, String shopId, String typeId, String name) {
        Router.newIntent(activity)
                .to(BooksDetailActivity.class)
                .putString("shopId", shopId)
                .putString("typeId", typeId)
                .putString("name", name)
                .launch();
    }

    @OnClick(R.id.top_iv_icon_left)
    public void onViewClicked() {
        finish();
    }

    private void initRecyclerView() {
        mXrecyclerLayout.getRecyclerView().verticalLayoutManager(context);
        if (mAdapter == null) {
            // Created once, so the click callback is attached only a single time.
            mAdapter = new ShopVerAdapter(context, 2);
            mAdapter.setRecItemClick(new RecyclerItemCallback<ShopSearchResult.RowsBean, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, ShopSearchResult.RowsBean model, int tag, RecyclerView.ViewHolder holder) {
                    // Only ITEM_CLICK is handled; other tags from the adapter are ignored.
                    switch (tag) {
                        case TagUtils.ITEM_CLICK://点击条目
                            GoodsDetailActivity.launch(context, model.getId(), model.getGoodstype());
                            break;
                    }
                }
            });
        }
        mXrecyclerLayout.getRecyclerView().setAdapter(mAdapter);
        mXrecyclerLayout.getRecyclerView().horizontalDivider(R.color.account_manage_bg, R.dimen.y30);
        mXrecyclerLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the next success replace the list instead of
                // appending.
                page = 1;
                getP().getShopList(shopId, page, ROWS, "", "", typeId);
            }

            @Override
            public void onLoadMore(int page) {
                // The parameter shadows the field, so the qualified name is needed to store the
                // page the list asks for.
                BooksDetailActivity.this.page = page;
                getP().getShopList(shopId, page, ROWS, "", "", typeId);
            }
        });
        // A single StateView is kept and reconfigured on each failure.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        mXrecyclerLayout.errorView(errorView);
        mXrecyclerLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // The loading view stays until a success or failure switches the layout.
        mXrecyclerLayout.showLoading();

        RecycleLoadMoreFooter recycleLoadMoreFooter = new RecycleLoadMoreFooter(context);
        mXrecyclerLayout.getRecyclerView().loadMoreFooterView(recycleLoadMoreFooter);
        mXrecyclerLayout.getRecyclerView().setRefreshEnabled(true);
    }

    /**
     * A null error is ignored. Type 0 shows the empty-result message and icon. Type 204 adds a
     * retry button. Type -5 clears the login, exits Hx and offers a dialog leading to
     * MainActivity. Type -4 opens login, and any other type gives a generic toast.
     */
    public void getShopListFail(NetError error) {
        if (error != null) {
            switch (error.getType()) {
                case 0://数据为空
                    errorView.setMsg(getString(R.string.search_empty_content));
                    errorView.setIcon(R.drawable.pic_no_order);
                    mXrecyclerLayout.showError();
                    break;
                case 204:
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            // Retry asks again for the current page value. After a failed
                            // load-more of page 3 it asks for page 3, and a success then appends.
                            getP().getShopList(shopId, page, ROWS, "", "", typeId);
                        }
                    });
                    mXrecyclerLayout.showError();
                    break;
                case -5://在其他设备登录
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(),
                            CommonUtil.getString(R.string.different_device_login), "", "",
                            new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment dialogFragment) {
                                    dialogFragment.dismiss();
                                    MainActivity.launch(context);
                                }
                            }, null);
                    break;
                case -4://未登录
                    LoginActivity.launch(context);
                    break;
                default:
                    ToastUtils.showShort(getString(R.string.resolving_error));
                    break;
            }
        }
    }

    /**
     * setPage gives the list the current and total page counts for its load-more footer. Example:
     * after onRefresh page is 1, so the rows replace the list; after onLoadMore(2) page is 2, so
     * they are appended.
     */
    public void getShopListSuccess(ShopSearchResult result, int number, int totalPage) {
        mXrecyclerLayout.getRecyclerView().setPage(number, totalPage);
        mXrecyclerLayout.showContent();
        if (page > 1) {
            mAdapter.addData(result.getRows());
        } else {
            mAdapter.setData(result.getRows());
        }
    }
}
