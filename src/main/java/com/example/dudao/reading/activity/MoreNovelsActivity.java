/*
 * Lists novels page by page from one of three sources chosen by the title extra: popular novels,
 * recommended reading, or one book category. initData picks tag or typeId from the title and
 * requests page 1 through the presenter. Refresh, load-more and retry reuse those same two values.
 * showData receives each page and replaces or extends the adapter rows, and setError turns a
 * NetError into the shared StateView's message and retry button. Tapping a row opens
 * BookDetailActivity with that book's id.
 */
package com.example.dudao.reading.activity;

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
import com.example.dudao.reading.adapter.FictionRecommendationAdapter;
import com.example.dudao.reading.model.FictionRecommendationModel;
import com.example.dudao.reading.present.PresentMoreNovels;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.widget.StateView;

import java.util.List;

public class MoreNovelsActivity extends XActivity<PresentMoreNovels> {


    /**
     * At most one of tag and typeId becomes non-empty in initData; the other stays an empty string
     * for every request.
     */
    private String tag = "";
    private String typeId = "";//小说类别id
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    private FictionRecommendationAdapter fictionRecommendationAdapter;
    private StateView errorView;

    @Override
    public void initData(Bundle savedInstanceState) {
        // initRecycle must come first so the adapter and errorView exist before showData or
        // setError can be called.
        initRecycle();
        String title = CommonUtil.getString(getIntent().getStringExtra("title"));
        topTvTitleMiddle.setText(title);
        // Worked case: launched from the category grid, the title is a category name matching
        // neither string, so tag stays "" and typeId takes the book_type extra. Launched with the
        // popular novels string, tag becomes "2" and typeId stays "".
        if (title.equals(CommonUtil.getString(R.string.popular_novels))) {//热门小说
            tag = "2";
        } else if (title.equals(CommonUtil.getString(R.string.popular_recommendation))) {//推荐阅读
            tag = "1";
        } else {//分类页面更多
            typeId = CommonUtil.getString(getIntent().getStringExtra("book_type"));
        }
        getP().getDataFromServer(context, 1, tag, typeId);
    }

    private void initRecycle() {
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);
        if (fictionRecommendationAdapter == null) {
            fictionRecommendationAdapter = new FictionRecommendationAdapter(context);
            fictionRecommendationAdapter.setRecItemClick(new RecyclerItemCallback<FictionRecommendationModel.RowsBean, FictionRecommendationAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, FictionRecommendationModel.RowsBean model, int tag, FictionRecommendationAdapter.ViewHolder holder) {
                    // 30000 is the click tag set by the adapter for an item click
                    if (TagUtils.ITEM_CLICK == tag) {
                        BookDetailActivity.launch(context,model.getId());
                    }
                }
            });
        }
        xRecyclerContentLayout.getRecyclerView().setAdapter(fictionRecommendationAdapter);
        if (errorView==null){
            errorView = new StateView(context);
        }
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // Loading shows until showData calls showContent or setError calls showError.
        xRecyclerContentLayout.showLoading();
        xRecyclerContentLayout.getRecyclerView().horizontalDivider(R.color.divider_list, R.dimen.x2);
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        // Every page, including refreshes, is fetched with the tag and typeId fixed in initData,
        // so paging never switches source.
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getDataFromServer(context, 1, tag,typeId);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getDataFromServer(context, page, tag,typeId);
            }
        });
    }

    @Override
    public PresentMoreNovels newP() {
        return new PresentMoreNovels();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_common_title_xrecyclercontent;
    }

    /**
     * For the popular and recommended lists. tag must equal one of the two title strings;
     * otherwise the screen takes the category branch without any book_type extra.
     */
    public static void launch(Activity activity, String tag) {
        Router.newIntent(activity)
                .putString("title", tag)
                .to(MoreNovelsActivity.class)
                .launch();
    }

    /**
     * For a category list: the title is shown as-is and bookType becomes typeId.
     */
    public static void launch(Activity activity, String tag,String bookType) {
        Router.newIntent(activity)
                .putString("title", tag)
                .putString("book_type",bookType)
                .to(MoreNovelsActivity.class)
                .launch();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    @OnClick(R.id.top_iv_icon_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Follows the same paging rule as the category grid: setPage first, then page 1 replaces the
     * rows and any later page appends.
     */
    public void showData(List<FictionRecommendationModel.RowsBean> divideInformation, int curPage, int totalPage) {
        xRecyclerContentLayout.getRecyclerView().setPage(curPage, totalPage);
        xRecyclerContentLayout.showContent();
        if (curPage == 1) {
            fictionRecommendationAdapter.setData(divideInformation);
        } else {
            fictionRecommendationAdapter.addData(divideInformation);
        }
    }

    /**
     * A null error is ignored, leaving whichever view was already showing.
     */
    public void setError(NetError error) {
        if (error!=null) {
            String msg = error.getMessage();
            switch (error.getType()){
                // Type 0 shows a no-books message with an empty-state icon and no retry button.
                case 0:
                    errorView.setMsg("没有找到相关书籍");
                    // Each branch sets the reload visibility because errorView is shared, and it
                    // would otherwise keep the button state from the previous error.
                    errorView.setRelodingVisibility(View.GONE);
                    errorView.setIcon(R.drawable.meidingdan);
                    xRecyclerContentLayout.showError();
                    break;
                // Type 204 shows a network message with a retry button. A new listener replaces
                // the old one each time, and it reloads page 1 with the same tag and typeId.
                case 204:
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            getP().getDataFromServer(context, 1, tag,typeId);
                        }
                    });
                    xRecyclerContentLayout.showError();
                    break;
                // Any other type shows the error's own message, without a retry button.
                default:
                    errorView.setMsg(msg);
                    errorView.setRelodingVisibility(View.GONE);
                    xRecyclerContentLayout.showError();
                    break;
            }

        }
    }
}
