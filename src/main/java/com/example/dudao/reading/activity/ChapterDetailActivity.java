/*
 * Shows a book's chapter list as a paged, pull-to-refresh list under a description header, and
 * opens the reader when a chapter is tapped. initData builds the list, reads the title, book id
 * and description from the launching intent, then asks the presenter for page 1. The presenter
 * answers through showData or setError. The current sort order is kept in sortMode and reused by
 * every later request, and a sort event from the bus changes it and reloads from page 1.
 * initRecycle must run before the header text is set, because initRecycle is what creates the
 * header view.
 */
package com.example.dudao.reading.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.rxbus.RxBus;
import com.example.dudao.R;
import com.example.dudao.event.RenYongKuiModularEvent;
import com.example.dudao.global.TagUtils;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.reading.ChapterDetailHeadView;
import com.example.dudao.reading.adapter.ChapterListAdapter;
import com.example.dudao.reading.model.ChapterResult;
import com.example.dudao.reading.present.PresentChapterDetail;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.widget.StateView;

import java.util.List;

public class ChapterDetailActivity extends XActivity<PresentChapterDetail> {

    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    private StateView errorView;
    private ChapterListAdapter chapterListAdapter;
    /**
     * Set from the intent in initData. The item-click and refresh listeners read this field only
     * when they fire, so they see the id even though they are created before it is assigned.
     */
    private String eBookId;
    private ChapterDetailHeadView chapterDetailHeadView;
    /**
     * Sent to the presenter with every page request. bindEvent is the only code that changes it,
     * and it assigns only "asc" or "desc".
     */
    private String sortMode = "asc";//排序规则
    private String book_desc;

    @Override
    public int getLayoutId() {
        return R.layout.app_common_title_xrecyclercontent;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Must come first, because it creates chapterDetailHeadView, which the description check
        // below needs to be non-null.
        initRecycle();

        Intent intent = getIntent();
        String title = CommonUtil.getString(intent.getStringExtra("title"));
        topTvTitleMiddle.setText(title);
        eBookId = CommonUtil.getString(intent.getStringExtra("book_id"));
        book_desc = CommonUtil.getString(intent.getStringExtra("book_desc"));
        // The header gets text only when a non-empty description was passed. Otherwise it keeps
        // the content it was created with.
        if (!StringUtils.isEmpty(book_desc)&&chapterDetailHeadView!=null){
            chapterDetailHeadView.setDate(book_desc);
        }
        // The first load asks for page 1 with whatever order sortMode holds, which is ascending
        // unless a sort event has already changed it.
        getP().getChapterData(context,1,eBookId,sortMode);
    }

    private void initRecycle() {
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);
        // The adapter and its click handler are created once. A later call to initRecycle reuses
        // them instead of replacing them.
        if (chapterListAdapter == null) {
            chapterListAdapter = new ChapterListAdapter(context);
            chapterListAdapter.setRecItemClick(new RecyclerItemCallback<ChapterResult.RowsBean, ChapterListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ChapterResult.RowsBean model, int tag, ChapterListAdapter.ViewHolder holder) {
                    // Opens the reader at the tapped chapter, passing the book id and that chapter
                    // row's id.
                    ReadingBookActivity.launch(context,eBookId,CommonUtil.getString(model.getId()));
                }
            });
        }
        xRecyclerContentLayout.getRecyclerView().setAdapter(chapterListAdapter);
        if (errorView == null)
            errorView = new StateView(context);
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // The loading view stays up until showData or setError swaps it out.
        xRecyclerContentLayout.showLoading();
        xRecyclerContentLayout.getRecyclerView().horizontalDivider(R.color.divider_list, R.dimen.x2);
         xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();//使用默认的加载更多界面
        // Refresh restarts at page 1, and load-more passes the page number the recycler view asks
        // for. Both send the current sortMode.
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getChapterData(context,1,eBookId,sortMode);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getChapterData(context,page,eBookId,sortMode);
            }
        });
        // The header is added after the adapter is set. initData then fills it with the book
        // description.
        chapterDetailHeadView = new ChapterDetailHeadView(context);
        xRecyclerContentLayout.getRecyclerView().addHeaderView(chapterDetailHeadView);

    }

    @Override
    public PresentChapterDetail newP() {
        return new PresentChapterDetail();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents)
                .init();
    }

    /**
     * These three extra keys must match the keys read in initData.
     */
    public static void launch(Activity from, String title, String book_id, String book_desc) {
        Router.newIntent(from)
                .to(ChapterDetailActivity.class)
                .putString("title", title)
                .putString("book_id", book_id)
                .putString("book_desc", book_desc)
                .launch();

    }

    /**
     * Called by the presenter. setPage hands the current and total page numbers to the recycler
     * view. Page 1 replaces the adapter's rows, so a refresh or a sort change drops older pages.
     * Any higher page appends, so page 2's rows land after page 1's.
     */
    public void showData(List<ChapterResult.RowsBean> rows,int currentPage,int totalPage) {
        xRecyclerContentLayout.getRecyclerView().setPage(currentPage,totalPage);
        xRecyclerContentLayout.showContent();
        if (currentPage==1) {
            chapterListAdapter.setData(rows);
        }else {
            chapterListAdapter.addData(rows);
        }

    }
    @Override
    public void bindEvent() {

        BusProvider.getBus().subscribe(this, new RxBus.Callback<RenYongKuiModularEvent>() {
            @Override
            public void onEvent(RenYongKuiModularEvent event) {
                    // Only sort events are handled here. An event with any other tag is ignored.
                    if (TagUtils.EVENT_READING_CHAPTER_SORE == event.getTag()){//过滤排序事件
                        // true selects ascending and false descending. The list then reloads from
                        // page 1, so rows in the old order are replaced rather than mixed with new
                        // ones.
                        if (event.isSortMode()) {
                            sortMode = "asc";
                        }else {
                            sortMode = "desc";
                        }
                        getP().getChapterData(context,1,eBookId,sortMode);
                    }
            }
        });
    }


    /**
     * Handles failures reported by the presenter, choosing the screen state from the error's
     * numeric type. A null error changes nothing.
     */
    public void setError(NetError error) {
        if (error != null) {
            String msg = error.getMessage();
            switch (error.getType()){
                // Type 0 empties the adapter and shows the content layout, so the user sees an
                // empty list under the header rather than the error view.
                case 0:
                    chapterListAdapter.clearData();
                    chapterListAdapter.notifyDataSetChanged();
                    xRecyclerContentLayout.showContent();  //请求成功数据为空
                    break;
                // Types -5 and -4 leave the list views as they are. -5 clears the stored user
                // info, and -4 opens the login screen.
                case -5:
                    CommonUtil.clearUserInfo();
                    break;
                case -4:
                    LoginActivity.launch(context);
                    break;
                // Type 204 shows the error view with a retry button that reloads page 1 in the
                // current sort order.
                case 204:
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            getP().getChapterData(context,1,eBookId,sortMode);
                        }
                    });
                    xRecyclerContentLayout.showError();
                    break;
                // Any other type shows the error's own message on the error view.
                default:
                    errorView.setMsg(msg);
                    xRecyclerContentLayout.showError();
                    break;
            }
        }
    }

    /**
     * The back arrow closes the screen.
     */
    @OnClick(R.id.top_iv_icon_left)
    public void onViewClicked() {
        finish();
    }
}
