/*
 * Shows every book category as a two-column grid that loads page by page through the presenter,
 * and opens a novel list for the category the user taps. initData sets the title, configures the
 * list, and only then asks the presenter for page 1. Pull-to-refresh asks for page 1 again, and
 * load-more asks for the page number the list reports. Results come back through
 * setClassification, which records the paging and either replaces or extends the adapter's rows.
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
import com.example.dudao.reading.adapter.MoreClassificationAdapter;
import com.example.dudao.reading.model.ClassificationResult;
import com.example.dudao.reading.present.PresentAllClassify;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.widget.StateView;

import java.util.List;

public class MoreClassifyActivity extends XActivity<PresentAllClassify> {

    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    private MoreClassificationAdapter classificationAdapter;
    private StateView errorView;

    @Override
    public void initData(Bundle savedInstanceState) {
        topTvTitleMiddle.setText(CommonUtil.getString(R.string.all_classify));
        // The list is configured before the first request so that the adapter and loading view
        // already exist when setClassification writes into them.
        initRecycle();
        getP().getClassify(1);
    }

    private void initRecycle() {
        // Two columns per row, so each category is one grid cell.
        xRecyclerContentLayout.getRecyclerView().gridLayoutManager(context, 2);
        // The null checks keep one adapter and one click callback even if initRecycle runs more
        // than once.
        if (classificationAdapter == null) {
            classificationAdapter = new MoreClassificationAdapter(context);
            classificationAdapter.setRecItemClick(new RecyclerItemCallback<ClassificationResult.RowsBean, MoreClassificationAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ClassificationResult.RowsBean model, int tag, MoreClassificationAdapter.ViewHolder holder) {
                    // 30000 is the click tag set by the adapter for an item click
                    if (TagUtils.ITEM_CLICK == tag) {
                        // The category name becomes the title and its id becomes the book type.
                        // Unless the name equals one of the two title strings MoreNovelsActivity
                        // checks, that screen takes its category branch and filters by this id.
                        MoreNovelsActivity.launch(context, CommonUtil.getString(model.getName()), CommonUtil.getString(model.getId()));
                    }
                }
            });
        }
        if (errorView==null){
            errorView = new StateView(context);
        }
        // The loading view stays up until setClassification calls showContent.
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        xRecyclerContentLayout.showLoading();
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        // Refresh always restarts at page 1, while load-more passes the next page as tracked from
        // the last setPage call.
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getClassify(1);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getClassify(page);
            }
        });
        // Both dividers are transparent, so they only act as spacing between grid cells
        // horizontally and vertically.
        xRecyclerContentLayout.getRecyclerView().verticalDivider(R.color.transparent, R.dimen.x17);
        xRecyclerContentLayout.getRecyclerView().horizontalDivider(R.color.transparent, R.dimen.x17);
        xRecyclerContentLayout.getRecyclerView().setAdapter(classificationAdapter);
    }

    @Override
    public PresentAllClassify newP() {
        return new PresentAllClassify();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_common_title_xrecyclercontent;
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MoreClassifyActivity.class)
                .launch();
    }

    /**
     * setPage runs first so the list knows whether more pages remain. Page 1 replaces the data and
     * any later page appends: after a refresh, curPage 1 replaces the grid; curPage 3 adds to it.
     */
    public void setClassification(List<ClassificationResult.RowsBean> rows, int curPage, int totalPage) {
        xRecyclerContentLayout.getRecyclerView().setPage(curPage, totalPage);
        xRecyclerContentLayout.showContent();
        if(curPage == 1){
            classificationAdapter.setData(rows);
        }else{
            classificationAdapter.addData(rows);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Registers the top bar layout as the title bar for the immersion bar set up in the
        // superclass.
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    /**
     * The back icon in the shared title layout closes the screen.
     */
    @OnClick(R.id.top_iv_icon_left)
    public void onViewClicked() {
        finish();
    }
}
