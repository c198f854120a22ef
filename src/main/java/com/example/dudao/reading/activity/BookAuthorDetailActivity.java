/*
 * Shows an author's profile and book list. initData sets up the recycler with a header for name
 * and description, a loading view and an error view, then requests the author's data through the
 * presenter when the id extra is not empty. showData fills the title, header and list from a
 * result. setError chooses by error type between an emptied list, a retry screen and a plain
 * message. Tapping a book opens its detail screen.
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

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.reading.AuthorDetailHeadView;
import com.example.dudao.reading.adapter.AuthorDetailBookListAdapter;
import com.example.dudao.reading.model.BookAuthorDetailResult;
import com.example.dudao.reading.present.PresentBookAuthorDetail;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.widget.StateView;

import java.util.List;

public class BookAuthorDetailActivity extends XActivity<PresentBookAuthorDetail> {

    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    private AuthorDetailBookListAdapter authorDetailBookListAdapter;
    private AuthorDetailHeadView authorDetailHeadView;
    private StateView errorView;
    /**
     * Read from the "book_id" extra, the key launch stores the author id under; also reused by the
     * retry button.
     */
    private String authorId;

    @Override
    public void initData(Bundle savedInstanceState) {
        // initRecycle runs before the request so the adapter, header and error view exist by the
        // time a result or error is shown; with an empty id no request is made and the loading
        // view stays up.
        initRecycle();
        authorId = CommonUtil.getString(getIntent().getStringExtra("book_id"));
        if (!StringUtils.isEmpty(authorId)) {
            getP().getAuthorData(authorId);
        }
    }

    private void initRecycle() {
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);

        if (authorDetailBookListAdapter == null) {
            authorDetailBookListAdapter = new AuthorDetailBookListAdapter(context);
            authorDetailBookListAdapter.setRecItemClick(new RecyclerItemCallback<BookAuthorDetailResult.RowsBean.EbooksBean, AuthorDetailBookListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, BookAuthorDetailResult.RowsBean.EbooksBean model, int tag, AuthorDetailBookListAdapter.ViewHolder holder) {
                    if (TagUtils.ITEM_CLICK == tag) {
                        BookDetailActivity.launch(context, model.getId());
                    }
                }
            });
        }
        xRecyclerContentLayout.getRecyclerView().setAdapter(authorDetailBookListAdapter);

        // The error view is created once and reused, so setError only changes its text and button.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // The loading view stays until showData or setError switches to content or error.
        xRecyclerContentLayout.showLoading();
        xRecyclerContentLayout.getRecyclerView().horizontalDivider(R.color.divider_list, R.dimen.x2);
        // Pull to refresh is off, so the only reload in this class is the retry button set in
        // setError.
        xRecyclerContentLayout.getRecyclerView().setRefreshEnabled(false);

        // Added as a header view, so it scrolls above the book list.
        authorDetailHeadView = new AuthorDetailHeadView(context);
        xRecyclerContentLayout.getRecyclerView().addHeaderView(authorDetailHeadView);
    }

    public void showData(BookAuthorDetailResult.RowsBean data) {
        String authorName = CommonUtil.getString(data.getName());
        topTvTitleMiddle.setText(authorName);

        if (authorDetailHeadView != null) {
            String desc = CommonUtil.getString(data.getSynopsis());
            // An empty synopsis falls back to the no_author_desc string resource.
            if (StringUtils.isEmpty(desc)) {
                desc = CommonUtil.getString(R.string.no_author_desc);
            }
            authorDetailHeadView.setDate(authorName, desc);
        }

        xRecyclerContentLayout.showContent();
        List<BookAuthorDetailResult.RowsBean.EbooksBean> ebooksBeans = data.getEbooks();
        // A null book list leaves the adapter untouched while the content view is still shown.
        if (ebooksBeans != null) {
            authorDetailBookListAdapter.setData(ebooksBeans);
        }
    }

    @Override
    public PresentBookAuthorDetail newP() {
        return new PresentBookAuthorDetail();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents)
                .init();
    }

    @OnClick(R.id.top_iv_icon_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Stores the author id under "book_id", the key initData reads.
     */
    public static void launch(Activity activity, String authorId) {
        Router.newIntent(activity)
                .to(BookAuthorDetailActivity.class)
                .putString("book_id", authorId)
                .launch();
    }

    /**
     * A null error does nothing. Type 0 empties the list and shows content rather than an error.
     * Type 204 shows fixed text and a retry button that requests the same author again. Any other
     * type shows the error's own message.
     */
    public void setError(NetError error) {
        if (error != null) {
            String msg = error.getMessage();
            int errorType = error.getType();
            switch (errorType) {
                case 0:
                    authorDetailBookListAdapter.clearData();
                    authorDetailBookListAdapter.notifyDataSetChanged();
                    xRecyclerContentLayout.showContent();
                    break;
                case 204:
                    errorView.setMsg("\u7f51\u7edc\u5f02\u5e38");
                    errorView.setButtonMsg("\u70b9\u51fb\u91cd\u8bd5");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            getP().getAuthorData(authorId);
                        }
                    });
                    xRecyclerContentLayout.showError();
                    break;
                default:
                    errorView.setMsg(msg);
                    xRecyclerContentLayout.showError();

                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_common_title_xrecyclercontent;
    }
}
