/*
 * Shows an author's crowdfunding entries as a paged list and opens a detail screen when an entry
 * is tapped. initData reads authorId and builds the recycler view with its adapter, error view,
 * loading view and a refresh and load-more listener. Each request goes through the presenter with
 * ROWS entries per page; loaded pages are shown by setCrowdlbData and failures by showError.
 * onResume asks for page 1 every time the screen comes to the front, so returning from the detail
 * screen reloads the list.
 */
package com.example.dudao.author.view;

import android.app.Activity;
import android.content.Intent;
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

import com.baidu.mapapi.NetworkUtil;
import com.example.dudao.R;
import com.example.dudao.author.adapter.CrowdListAdapter;
import com.example.dudao.author.bean.resultmodel.CrowdResult;
import com.example.dudao.author.present.PAuthorCrowdLb;
import com.example.dudao.global.TagUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.StateView;

import java.util.List;

/**
 * des:作者众筹列表v
 */
public class AuthorCrowdLbActivity extends XActivity<PAuthorCrowdLb> {

    /**
     * Always page 1: refresh, retry and onResume all request the first page through this constant.
     */
    private final static int CURRENT_PAGE = 1;  // 当前页码
    private final static int ROWS = 10;  // 每页展示条数

    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;

    private String authorId;
    private CrowdListAdapter crowdListAdapter;
    private StateView errorView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_author_all_crowd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        authorId = intent.getStringExtra("authorId");
        initView();
    }

    private void initView() {
        topTvTitleMiddle.setText("众筹");

        initRecycle();
    }

    private void initRecycle() {
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);
        // The adapter and errorView are created only when null, so running this again reuses them
        // and keeps the item listener already set.
        if (crowdListAdapter == null) {
            crowdListAdapter = new CrowdListAdapter(context);
            crowdListAdapter.setRecItemClick(new RecyclerItemCallback<CrowdResult.RowsBean, CrowdListAdapter
                    .ViewHolder>() {
                @Override
                public void onItemClick(int position, CrowdResult.RowsBean model, int tag, CrowdListAdapter.ViewHolder
                        holder) {
                    // Only ITEM_CLICK opens CrowdDetailActivity, passing the entry's id and this
                    // author's id; other tags are ignored.
                    switch (tag) {
                        case TagUtils.ITEM_CLICK: // 点击众筹条目
                            if (NetworkUtil.isNetworkAvailable(context)) {
                                CrowdDetailActivity.launch(context, model.getId(), authorId);
                            } else {
                                ToastUtils.showShort(R.string.no_network);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        xRecyclerContentLayout.getRecyclerView().setAdapter(crowdListAdapter);
        if (errorView == null) {
            errorView = new StateView(context);
        }
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // 显示加载中view
        xRecyclerContentLayout.showLoading();

        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView
                .OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getAuthorCrowdList(context, CURRENT_PAGE, ROWS, authorId, "true",
                        "", SpUtils.getUserId());
            }

            @Override
            public void onLoadMore(int pageNum) {
                getP().getAuthorCrowdList(context, pageNum, ROWS, authorId, "true",
                        "", SpUtils.getUserId());
            }
        });
    }

    @Override
    public PAuthorCrowdLb newP() {
        return new PAuthorCrowdLb();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    /**
     * setPage hands the received page and total to the recycler view for its load-more paging;
     * page 1 replaces the adapter's data and any later page is appended, e.g. page 2's rows follow
     * page 1's.
     */
    public void setCrowdlbData(List<CrowdResult.RowsBean> rowsBeanList, int currentPage, int total) {
        xRecyclerContentLayout.getRecyclerView().setPage(currentPage, total);
        xRecyclerContentLayout.showContent();

        if (currentPage == 1) {
            crowdListAdapter.setData(rowsBeanList);
        } else {
            crowdListAdapter.addData(rowsBeanList);
        }
    }

    /**
     * A failed load replaces the loading view or the list with the error view: 204 offers a retry
     * of page 1, and any other type shows the error's own message.
     */
    public void showError(NetError error) {
        if (error != null) {
            switch (error.getType()) {
                case 204:
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    // The retry listener is set again on each 204 error; a retry shows the loading
                    // view first and then requests page 1.
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            xRecyclerContentLayout.showLoading();
                            getP().getAuthorCrowdList(context, CURRENT_PAGE, ROWS, authorId, "true",
                                    "", SpUtils.getUserId());
                        }
                    });
                    xRecyclerContentLayout.showError();
                    break;
                default:
                    errorView.setMsg(error.getMessage());
                    // Other errors hide the retry button, so the list is loaded again only by the
                    // next onResume.
                    errorView.setRelodingVisibility(View.GONE);
                    xRecyclerContentLayout.showError();
                    break;
            }
        }
    }

    public static void launch(Activity from, String authorId) {
        Router.newIntent(from)
                .putString("authorId", authorId)
                .to(AuthorCrowdLbActivity.class)
                .launch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list reloads from page 1 whenever the user comes back;
        // without network only a toast is shown.
        if (NetworkUtil.isNetworkAvailable(this)) {
            getP().getAuthorCrowdList(context, CURRENT_PAGE, ROWS, authorId, "true",
                    "", SpUtils.getUserId());
        } else {
            ToastUtils.showShort(R.string.no_network);
        }
    }

    @OnClick(R.id.top_iv_icon_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            default:
                break;
        }
    }
}
