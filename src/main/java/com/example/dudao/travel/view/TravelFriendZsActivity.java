/*
 * Lists the rows of a GiftStepsResult passed in by the launching intent under "mStepGiftRecord" in
 * an XRecyclerContentLayout, with no request of its own. initData sets the title and prepares the
 * recycler view with loading, error and footer views. Then, if a model is present, it computes the
 * page count and shows the model's rows. Pull-to-refresh and load-more both show that same model
 * again through showGiftData.
 */
package com.example.dudao.travel.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.travel.adapter.GiftDetailAdapter;
import com.example.dudao.travel.model.resultModel.GiftStepsResult;
import com.example.dudao.travel.present.PTravelFriend;
import com.example.dudao.widget.RecycleLoadMoreFooter;
import com.example.dudao.widget.StateView;

public class TravelFriendZsActivity extends XActivity<PTravelFriend> {
    @BindView(R.id.top_tv_title_middle)
    TextView mTopTvTitleMiddle;
    @BindView(R.id.xrecycler_layout)
    XRecyclerContentLayout mXrecyclerLayout;

    private GiftDetailAdapter mAdapter;
    private static final int ROWS=20;
    private int page=1;
    private GiftStepsResult model;
    private StateView errorView;
    private int totalPage;

    @Override
    public void initData(Bundle savedInstanceState) {
        model = getIntent().getParcelableExtra("mStepGiftRecord");
        mTopTvTitleMiddle.setText("收到好友赠送步数");
        initRecyclerView();
        // Without a model the layout stays on the loading view, because only showGiftData calls
        // showContent.
        if (model!=null) {
            // Ceiling division: a total of 45 with ROWS 20 gives (45 + 19) / 20 = 3 pages, and a
            // total of 0 gives 0.
            totalPage=(model.getTotal()+ROWS-1)/ROWS;
            showGiftData(model,page,totalPage);
        }
    }


    @Override
    public PTravelFriend newP() {
        return new PTravelFriend();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_travel_friend_zs;
    }


    @OnClick(R.id.top_iv_icon_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(R.id.top_ll_parents)
                .init();
    }

    private void initRecyclerView() {
        mXrecyclerLayout.getRecyclerView().verticalLayoutManager(context);
        // The adapter is created once and reused if initRecyclerView runs again.
        if (mAdapter == null) {
            mAdapter = new GiftDetailAdapter(context);
        }
        mXrecyclerLayout.getRecyclerView().setAdapter(mAdapter);
        mXrecyclerLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                if (model!=null) {
                    showGiftData(model,page,totalPage);
                }
            }

            @Override
            public void onLoadMore(int targetPage) {
                if (model!=null) {
                    showGiftData(model,page,page);
                }
            }
        });
        if (errorView==null) {
            errorView = new StateView(context);
        }
        mXrecyclerLayout.errorView(errorView);
        mXrecyclerLayout.loadingView(View.inflate(context,R.layout.view_loading,null));
        // showLoading relies on the loading view installed just above; showGiftData later switches
        // to the content.
        mXrecyclerLayout.showLoading();
        //添加默认footer
        RecycleLoadMoreFooter recycleLoadMoreFooter = new RecycleLoadMoreFooter(context);
        mXrecyclerLayout.getRecyclerView().loadMoreFooterView(recycleLoadMoreFooter);
        mXrecyclerLayout.getRecyclerView().setRefreshEnabled(true);
    }

    public void showGiftData(GiftStepsResult model,int pageno,int totalpage) {
        // Hands the current and total page to the recycler view before the rows change.
        mXrecyclerLayout.getRecyclerView().setPage(pageno,totalpage);
        mXrecyclerLayout.showContent();
        // Pages after the first append their rows; page 1 replaces the adapter's data.
        if (pageno > 1) {
            mAdapter.addData(model.getRows());
        } else {
            mAdapter.setData(model.getRows());
        }
    }
}
