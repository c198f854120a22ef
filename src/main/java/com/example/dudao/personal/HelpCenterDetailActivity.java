/*
 * Shows a paged list of help entries for the identifier passed in the launching intent, loaded
 * through the presenter into a recycler that supports pull-to-refresh and load-more. initData
 * reads the identifier, sets up the list, and asks for the first page. The presenter then reports
 * back through getHelpDetailSucess or getHelpDetailFail, which either fill the adapter or switch
 * the layout to its error view. Both callbacks use errorView and mAdapter, which initRecyclerView
 * creates, so they depend on initData having run first.
 */
package com.example.dudao.personal;

import android.app.Activity;
import android.os.Bundle;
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
import com.example.dudao.personal.adapter.HelpCencerDetailAdapter;
import com.example.dudao.personal.model.resultmodel.HelpMsgDetailResult;
import com.example.dudao.personal.present.PHelpCenterDetail;
import com.example.dudao.widget.RecycleLoadMoreFooter;
import com.example.dudao.widget.StateView;

public class HelpCenterDetailActivity extends XActivity<PHelpCenterDetail> {
    @BindView(R.id.top_tv_title_middle)
    TextView mTopTvTitleMiddle;
    @BindView(R.id.xrecycler_layout)
    XRecyclerContentLayout mXrecyclerLayout;

    /**
     * Page size, sent as a string with every request.
     */
    private  static final int ROWS = 20;
    /**
     * Nothing in this class changes this value, so the first request and every refresh ask for
     * page 1.
     */
    private int page = 1;

    private StateView errorView;
    private HelpCencerDetailAdapter mAdapter;
    /**
     * Read from the "ident" extra and sent unchanged with every request, including retries; it is
     * null if the activity was started without that extra.
     */
    private String ident;

    @Override
    public void initData(Bundle savedInstanceState) {
        mTopTvTitleMiddle.setText("使用帮助");
        ident = getIntent().getStringExtra("ident");
        initRecyclerView();
        // Numbers go to the presenter as strings, so page 1 and ROWS 20 become "1" and "20".
        getP().getHelpMessage(page + "", ROWS + "", ident);
    }

    @Override
    public PHelpCenterDetail newP() {
        return new PHelpCenterDetail();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_help;
    }

    /**
     * Stores the identifier under the same "ident" key that initData reads.
     */
    public static void launch(Activity aty, String ident) {
        Router.newIntent(aty)
                .putString("ident", ident)
                .to(HelpCenterDetailActivity.class)
                .launch();
    }

    @OnClick(R.id.top_iv_icon_left)
    public void onViewClicked() { finish(); }

    //初始化RecycleView
    private void initRecyclerView() {
        mXrecyclerLayout.getRecyclerView().verticalLayoutManager(context);
        mXrecyclerLayout.getRecyclerView().horizontalDivider(R.color.grey_line, R.dimen.y1);
        // The null check lets a repeat call reuse the existing adapter and its click callback
        // instead of building new ones.
        if (mAdapter == null) {
            mAdapter = new HelpCencerDetailAdapter(context);
            mAdapter.setRecItemClick(new RecyclerItemCallback<HelpMsgDetailResult.RowsBean, HelpCencerDetailAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, HelpMsgDetailResult.RowsBean model, int tag, HelpCencerDetailAdapter.ViewHolder holder) {
                    // 30000: tag sent by the adapter when an item's title is clicked
                    if (TagUtils.ITEM_CLICK == tag) {
                        // If the tapped entry is already selected, only setAllHide runs, so the
                        // entry ends up unselected. Otherwise setAllHide runs first and then this
                        // entry is marked selected. notifyDataSetChanged redraws every row because
                        // more than one row may have changed.
                        if (model.isSelect()) {
                            mAdapter.setAllHide();
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mAdapter.setAllHide();
                            model.setSelect(true);
                            mAdapter.notifyDataSetChanged();
                        }

                    }
                }
            });
        }
        mXrecyclerLayout.getRecyclerView().setAdapter(mAdapter);
        mXrecyclerLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getHelpMessage(page + "", ROWS + "", ident);
            }

            @Override
            public void onLoadMore(int page) {
                // The page argument comes from the recycler and shadows the field, so load-more
                // asks for the page the recycler names rather than page 1.
                getP().getHelpMessage(page + "", ROWS + "", ident);
            }
        });
        if (errorView == null) {
            errorView = new StateView(context);
        }
        mXrecyclerLayout.errorView(errorView);
        View loadingView = View.inflate(context, R.layout.view_loading, null);
        mXrecyclerLayout.loadingView(loadingView);
        // The loading view stays on screen until a success or failure callback replaces it with
        // content or the error view.
        mXrecyclerLayout.showLoading();
        RecycleLoadMoreFooter footer = new RecycleLoadMoreFooter(context);
        mXrecyclerLayout.getRecyclerView().loadMoreFooterView(footer);
        mXrecyclerLayout.getRecyclerView().setRefreshEnabled(true);
    }

    /**
     * 获取数据成功
     */
    public void getHelpDetailSucess(HelpMsgDetailResult result, int currentPage, int maxPage) {
        // A maxPage of zero or less shows the no-data message instead. Otherwise a currentPage
        // above 1 appends rows, for example page 2 of 3 adds its rows after page 1's, while page 1
        // replaces the whole list, as on refresh.
        if (maxPage > 0) {
            // Tells the recycler the current and last page so its load-more footer can judge
            // whether more pages remain.
            mXrecyclerLayout.getRecyclerView().setPage(currentPage, maxPage);
            mXrecyclerLayout.showContent();
            if (currentPage > 1) {
                mAdapter.addData(result.getRows());
            } else {
                mAdapter.setData(result.getRows());
            }
        } else {
            errorView.setMsg(getString(R.string.tv_not_data));
            mXrecyclerLayout.showError();
        }
    }

    /**
     * 获取失败
     */
    public void getHelpDetailFail(NetError error) {
        // A null error changes nothing, so whatever view was showing, such as the loading view,
        // stays.
        if (error != null) {
            error.getMessage();
            // Only types 0 and 204 change the screen; any other type leaves the current view as it
            // is.
            switch (error.getType()) {
                case 0:
                    errorView.setMsg(getString(R.string.tv_not_data));
                    mXrecyclerLayout.showError();
                    break;
                case 204:
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            // The retry always asks for page 1, whichever page failed.
                            getP().getHelpMessage("1", ROWS + "", ident);
                        }
                    });
                    mXrecyclerLayout.showError();
                    break;
            }

        }

    }
}
