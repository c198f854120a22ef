/*
 * Shows a paged list of ranked books for one ranking, chosen by the "Identification" extra and
 * titled with the "title" extra. initData reads both extras, sets up the list and requests page 1
 * from the presenter. Refresh and load-more repeat that request with the stored ident, and
 * showData renders each page. Tapping a book opens its detail screen by id.
 */
package com.example.dudao.reading.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.reading.adapter.RankingBookAdapter;
import com.example.dudao.reading.model.FictionRecommendationModel;
import com.example.dudao.reading.present.PresentRankingBook;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.widget.StateView;

import java.util.List;

public class RankingBookActivity extends XActivity<PresentRankingBook> {
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    private StateView errorView;
    private RankingBookAdapter rankingBookAdapter;
   /**
    * ident selects the ranking and is read on every page request. title is only shown in the bar.
    */
   private String ident,title;

    @Override
    public int getLayoutId() {
        return R.layout.app_common_title_xrecyclercontent;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ident = CommonUtil.getString(getIntent().getStringExtra("Identification"));
        title= CommonUtil.getString(getIntent().getStringExtra("title"));
        topTvTitleMiddle.setText(title);
        initRecycle();
        getP().getRankingBook(1,ident);
    }

    private void initRecycle() {
        // The y32 top padding matches the y32 transparent divider set below, so the first item has
        // the same gap above it as the items between.
        xRecyclerContentLayout.getRecyclerView().setPadding(0,CommonUtil.getDimens(R.dimen.y32),0,0);
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(this.context);
        if (rankingBookAdapter == null) {
            rankingBookAdapter = new RankingBookAdapter(context);
            // Only the ITEM_CLICK tag is handled, by opening the book's detail with its id; clicks
            // with any other tag do nothing.
            rankingBookAdapter.setRecItemClick(new RecyclerItemCallback<FictionRecommendationModel.RowsBean, RankingBookAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, final FictionRecommendationModel.RowsBean model, int tag, RankingBookAdapter.ViewHolder holder) {
                    switch (tag) {
                        case TagUtils.ITEM_CLICK:
                            BookDetailActivity.launch(RankingBookActivity.this.context,model.getId());
                            break;
                    }
                }
            });
        }
        xRecyclerContentLayout.getRecyclerView().setAdapter(rankingBookAdapter);
        if (errorView == null) {
            errorView = new StateView(this.context);
        }
        xRecyclerContentLayout.errorView(errorView);
        View loadingView = View.inflate(this.context, R.layout.view_loading, null);
        xRecyclerContentLayout.loadingView(loadingView);
        // The loading view stays up until showData calls showContent.
        xRecyclerContentLayout.showLoading();
        xRecyclerContentLayout.getRecyclerView()
                .horizontalDivider(R.color.transparent, R.dimen.y32);
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        // Refresh always asks for page 1; load-more asks for the page the list supplies, both with
        // the same ident.
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getRankingBook(1,ident);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getRankingBook(page,ident);
            }
        });
    }

    /**
     * There is no empty-page check here. Page 1 always replaces the list with rows, whatever their
     * number, and later pages append. No error view is set up either.
     */
    public void showData(List<FictionRecommendationModel.RowsBean> rows, int page, int maxPage) {
        xRecyclerContentLayout.getRecyclerView().setPage(page, maxPage);
        xRecyclerContentLayout.showContent();
            if (page == 1) {
                rankingBookAdapter.setData(rows);
            } else {
                rankingBookAdapter.addData(rows);
            }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents)
                .init();
    }

    /**
     * Opens the screen without any login check, passing the ranking id and title as string extras.
     */
    public static void launch(Activity activity, String Identification,String title) {
            Router.newIntent(activity)
                    .to(RankingBookActivity.class)
                    .putString("Identification", Identification)
                    .putString("title", title)
                    .launch();
    }

    @Override
    public PresentRankingBook newP() {
        return new PresentRankingBook();
    }

    /**
     * The back icon closes the screen.
     */
    @OnClick(R.id.top_iv_icon_left)
    public void onViewClicked() {
        finish();
    }
}
