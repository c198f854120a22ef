/*
 * Shows one book's header (cover, name, author, press) and a paged list of its reading notes, with
 * a mode for marking notes to delete. initData reads the book extras, sets up the recycler and
 * asks the presenter for page 1. The presenter answers through showData or setError;
 * pull-to-refresh, load-more, the retry button and refreshData all request pages through the same
 * getBookNotesList call. The right title text switches the adapter's delete state and the delete
 * bar, and tv_delete sends the adapter's selected items to deleteNotes. Launching with no stored
 * user id opens LoginActivity instead.
 */
package com.example.dudao.guide.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.GlideRoundTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.adapter.BookNotesAdapter;
import com.example.dudao.guide.model.BookNotesResult;
import com.example.dudao.guide.present.PresentBookNotes;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.StateView;

import java.util.ArrayList;
import java.util.List;

public class BookNotesListActivity extends XActivity<PresentBookNotes> {
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    /**
     * Created once in initRecycle and reused; setError rewrites its message and retry settings on
     * each call.
     */
    private StateView errorView;
    private BookNotesAdapter bookNotesAdapter;
    @BindView(R.id.iv_book_img)
    ImageView ivBookImg;
    @BindView(R.id.iv_edit_book_info)
    ImageView ivEditBookInfo;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_shop_name)
    TextView tvBookName;
    @BindView(R.id.tv_book_author)
    TextView tvBookAuthor;
    @BindView(R.id.tv_book_press)
    TextView tvBookPress;
    /**
     * These come from the launch extras and are forwarded unchanged when the book-info editor is
     * opened.
     */
    private String bookName;
    private String bookId;
    private String bookAuthor;
    private String bookImg;
    private String bookPress;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.include)
                .init();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The right text is shown from the start; setError hides it and showData shows it again.
        topTvRight.setVisibility(View.VISIBLE);
        topTvRight.setText(CommonUtil.getString(R.string.edit));
        topTvTitleMiddle.setText(CommonUtil.getString(R.string.understand_reading_note));
        Intent data = getIntent();
        bookName = CommonUtil.getString(data.getStringExtra("book_name"));
        bookAuthor = CommonUtil.getString(data.getStringExtra("book_author_name"));
        bookImg = CommonUtil.getString(data.getStringExtra("book_img"));
        bookPress = CommonUtil.getString(data.getStringExtra("book_press_name"));
        // bookType is used only to decide whether the edit icon is visible, and is not kept.
        String bookType = CommonUtil.getString(data.getStringExtra("book_type"));

        // Unlike the other extras, this is read directly, so it is null if the extra is absent.
        bookId = data.getStringExtra("book_id");

        tvBookName.setText(bookName);
        ILFactory.getLoader()
                .loadNet(ivBookImg, bookImg, new ILoader.Options(new GlideRoundTransform()));
        tvBookAuthor.setText(bookAuthor);
        tvBookPress.setText(bookPress);


        // initRecycle has to run before the page-1 request below, because showData and setError
        // use the adapter and errorView it creates.
        initRecycle();

//        不同功能类型显示状态
        if ("0".equals(bookType)) {//自定义书籍
            ivEditBookInfo.setVisibility(View.VISIBLE);
        } else {//默认书籍库中的书籍
            ivEditBookInfo.setVisibility(View.GONE);
        }
        getP().getBookNotesList(1, bookId);
    }
    private void initRecycle() {
        // recycle
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);

        // The null guards let a repeated call reuse the existing adapter and click callback.
        if (bookNotesAdapter == null) {
            bookNotesAdapter = new BookNotesAdapter(context);
            bookNotesAdapter.setRecItemClick(new RecyclerItemCallback<BookNotesResult.RowsBean, BookNotesAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, BookNotesResult.RowsBean model, int tag, BookNotesAdapter.ViewHolder holder) {
                    // Item taps open the note editor only when delete state is off; other tags are
                    // ignored here.
                    if (TagUtils.ITEM_CLICK == tag) {
                        if (!bookNotesAdapter.isDeleteState()){
                            EditNotesDataActivity.launch(context,bookId,CommonUtil.getString(model.getId()),CommonUtil.getString(model.getPagenum()),CommonUtil.getString(model.getContentHtml()));
                        }

                    }
                }
            });
        }
        xRecyclerContentLayout.getRecyclerView().setAdapter(bookNotesAdapter);


        if (errorView == null)
            errorView = new StateView(context);
        xRecyclerContentLayout.errorView(errorView);

        // The loading view stays up until the first showData or setError call switches the layout.
        xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));

        xRecyclerContentLayout.showLoading();
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();

        // Refresh always asks for page 1; load-more passes the page number the recycler view
        // supplies.
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getBookNotesList(1, bookId);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getBookNotesList(page, bookId);
            }
        });

    }
    /**
     * Page 1 replaces the adapter data and later pages append to it; setPage receives page and
     * totalPage so the list can tell whether more pages remain. An empty later page leaves the
     * list as it is; for example, an empty page 3 just shows the content already loaded.
     */
    public void showData(List<BookNotesResult.RowsBean> model, int page, int totalPage) {
        if (topTvRight.getVisibility() != View.VISIBLE)
            topTvRight.setVisibility(View.VISIBLE);
        xRecyclerContentLayout.getRecyclerView().setPage(page, totalPage);

        xRecyclerContentLayout.showContent();
        if (model != null && model.size() > 0) {
            if (page == 1) {
                bookNotesAdapter.setData(model);
            } else {
                bookNotesAdapter.addData(model);
            }
        } else if (page == 1) {//数据为空时处理
            // An empty first page is routed through setError as type 0, which clears the
            // whole list.
            setError(new NetError("暂无数据", 0));
        }
    }
    public void setError(NetError error) {
        // 8 is View.GONE, so the right text and the delete bar are both hidden only when the right
        // text is not already gone.
        if (8 != topTvRight.getVisibility()) {
            topTvRight.setVisibility(View.GONE);
            tvDelete.setVisibility(View.GONE);
        }
        // For a null error, only the hiding above takes effect.
        if (error != null) {
            String message = error.getMessage();

            switch (error.getType()) {
                case 0:/*请求数据为空*/
                    // For an empty result, the list is cleared and the content layout is kept
                    // rather than the error view, so the user sees an empty list with no message.
                    bookNotesAdapter.clearData();
                    bookNotesAdapter.notifyDataSetChanged();
                    xRecyclerContentLayout.showContent();
                    break;
                case 204:/*无网络*/
                    // For a network failure, the retry button asks for page 1 again.
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            getP().getBookNotesList(1, bookId);
                        }
                    });
                    xRecyclerContentLayout.showError();
                    break;
                default:
                    // Other error types show the server's message and leave the retry button
                    // however an earlier call set it.
                    errorView.setMsg(message);
                    xRecyclerContentLayout.showError();
                    break;
            }
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_book_notes_list;
    }

    @Override
    public PresentBookNotes newP() {
        return new PresentBookNotes();
    }

    /**
     * Passes the header values under the keys initData reads, plus book_type for the edit icon;
     * with no stored user id, LoginActivity opens instead.
     */
    public static void launch(Activity activity, String bookName, String bookAuthor, String bookImg, String bookPress,String bookId,String bookType) {
        if (TextUtils.isEmpty(SpUtils.getUserId())) {
            LoginActivity.launch(activity);
        } else {
            Router.newIntent(activity)
                    .putString("book_name", bookName)
                    .putString("book_author_name", bookAuthor)
                    .putString("book_img", bookImg)
                    .putString("book_press_name", bookPress)
                    .putString("book_id", bookId)
                    .putString("book_type", bookType)
                    .to(BookNotesListActivity.class)
                    .launch();
        }
    }

    @OnClick({R.id.top_iv_icon_left, R.id.top_tv_right,R.id.tv_delete,R.id.iv_edit_book_info,R.id.iv_edit_notes_idata})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.iv_edit_book_info:
                // Opens the book editor in edit mode ("0" rather than "1") with the values this
                // screen received.
                AddCustomBookActivity.launch(context, bookName, bookAuthor, bookImg, bookPress,bookId,"0");
                break;
            case R.id.iv_edit_notes_idata:
                // Opens the note editor with only bookId, whereas an item tap also passes the
                // note's id, page number and HTML.
                EditNotesDataActivity.launch(context, bookId);
                break;
            case R.id.top_tv_right:
                // Toggles delete state: the right text flips between edit and cancel, and the
                // delete bar is shown only while deleting.
                if (bookNotesAdapter.isDeleteState()) {//处于编辑状态
                    bookNotesAdapter.setDeleteState(false);
                    topTvRight.setText(CommonUtil.getString(R.string.edit));

                    tvDelete.setVisibility(View.GONE);
                } else {
                    bookNotesAdapter.setDeleteState(true);
                    topTvRight.setText(CommonUtil.getString(R.string.tv_cancel));
                    tvDelete.setVisibility(View.VISIBLE);

                }

                break;
            case R.id.tv_delete:
                // Deleting needs a non-empty list and at least one marked item; with nothing
                // marked, a toast is shown, and with an empty list nothing happens.
                if (bookNotesAdapter!=null&&!Kits.Empty.check(bookNotesAdapter.getDataSource())){
                    ArrayList<GlobalDataBean>deleteData=bookNotesAdapter.getDeleteData();
                    if (Kits.Empty.check(deleteData)) {
                        ToastUtils.showShort(CommonUtil.getString(R.string.please_check_delete_element));
                        return;
                    }
                    getP().deleteNotes(context,deleteData);
                }

                break;
        }
    }

    /**
     * Reloads page 1 without changing delete state or the header.
     */
    public void refreshData() {
        getP().getBookNotesList(1, bookId);
    }
}
