/*
 * Shows the signed-in user's bookshelf as a paged three-column grid, lets the user filter it by a
 * search term, and offers an edit mode for removing selected books. Requests go through the
 * PresentBookShelf presenter, which reports back through showData with a page of rows or through
 * setError with a typed NetError. The params field holds the current trimmed search text and is
 * passed to every page request, so refresh, load-more and retry all use the active term.
 * isSearchState follows whether that text is non-empty and is forwarded to the adapter and the
 * footer. initRecycle must run before the first request, because showData and setError use the
 * adapter, footer and error view it creates.
 */
package com.example.dudao.reading.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.reading.adapter.BookShelfAdapter;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.reading.model.FictionRecommendationModel;
import com.example.dudao.reading.present.PresentBookShelf;
import com.example.dudao.utils.AfterTextWatcher;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.BookShelfLoadMoreFooter;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogCustom;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架
 */

public class BookShelfActivity extends XActivity<PresentBookShelf> {


    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.bt_remove_book_shelf)
    Button btRemoveBookShelf;
    @BindView(R.id.tv_base_line)
    TextView tvBaseLine;
    @BindView(R.id.bt_reading_off_line)
    Button btReadingOffLine;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    private BookShelfAdapter bookShelfAdapter;
    private BookShelfLoadMoreFooter bookShelfLoadMoreFooter;
    /**
     * Current trimmed search text. It stays null until the first edit, so the initial request in
     * initData passes null.
     */
    private String params;
    private StateView errorView;
    /**
     * Set on every text change, not only when a search is submitted. It can therefore differ from
     * the term the rows on screen were loaded with.
     */
    private boolean isSearchState;
    @Override
    public void initData(Bundle savedInstanceState) {
        topTvTitleMiddle.setText(CommonUtil.getString(R.string.book_shelf));
        topTvRight.setText(CommonUtil.getString(R.string.edit));
        topTvRight.setVisibility(View.VISIBLE);
        // The edit-mode buttons start hidden; the top-right toggle in onViewClicked shows them.
        setEditViewVisibility(View.GONE);
        initRecycle();
        // Requests page 1 with params still null. initRecycle has already put the list into its
        // loading state.
        getP().getBookShelfList(1,params);
        getP().clearUpdateInfo();
        etSearch.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Only records the text and makes no request. The new term takes effect on the
                // next submitted search, refresh, load-more or retry.
                params = editable.toString().trim();
                if (Kits.Empty.check(params)) {
                    isSearchState = false;
                } else {
                    isSearchState = true;
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int resultid, KeyEvent keyEvent) {
                // 3 is the value of EditorInfo.IME_ACTION_SEARCH, the keyboard's search key. An
                // empty term only shows a toast and does not reload the list.
                if (resultid == 3) {
                    //搜索功能在这里实现
                    if (Kits.Empty.check(params)) {
                        ToastUtils.showShort(CommonUtil.getString(R.string.input_nothing));
                    } else {
                        getP().getBookShelfList(1,params);
                    }
                }
                // Returning true for every action, search or not, marks it as handled.
                return true;
            }
        });
    }

    private void setEditViewVisibility(int visibility) {
        btRemoveBookShelf.setVisibility(visibility);
        tvBaseLine.setVisibility(visibility);
        btReadingOffLine.setVisibility(visibility);
    }
    private void initRecycle() {
        xRecyclerContentLayout.getRecyclerView().gridLayoutManager(context, 3);
        // The adapter and its click callback are built once and reused if initRecycle runs again.
        // The load-more footer below is replaced on every call.
        if (bookShelfAdapter == null) {
            bookShelfAdapter = new BookShelfAdapter(context);
            bookShelfAdapter.setRecItemClick(new RecyclerItemCallback<FictionRecommendationModel.RowsBean, BookShelfAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, FictionRecommendationModel.RowsBean rowsBean, int action, BookShelfAdapter.ViewHolder viewHolder) {
                    // A tap opens a book only when the action is an item click and the adapter is
                    // not in edit mode. An empty row bean closes this screen instead of opening
                    // the reader with the bean's ebook id.
                    if (TagUtils.ITEM_CLICK == action && !bookShelfAdapter.isEditState()) {
                        if (Kits.Empty.check(rowsBean)) {
                            finish();
                        } else {
                            ReadingBookActivity.launch(context, rowsBean.getEbookId());
                        }
                    }
                }
            });
        }
        xRecyclerContentLayout.getRecyclerView().setAdapter(bookShelfAdapter);
        if (errorView == null) {
            errorView = new StateView(context);
        }
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // The loading view stays up until showData or setError switches the layout to content or
        // to the error view.
        xRecyclerContentLayout.showLoading();

        bookShelfLoadMoreFooter = new BookShelfLoadMoreFooter(context);
        xRecyclerContentLayout.getRecyclerView().loadMoreFooterView(bookShelfLoadMoreFooter);
        // Refresh always restarts at page 1, while load-more passes the page number it is given.
        // Both reuse params, so paging stays within the current search.
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getBookShelfList(1,params);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getBookShelfList(page,params);
            }
        });

    }
    /**
     * Presenter callback for a loaded page. It writes total into the footer, passes page and
     * pageSize to the recycler, then replaces the adapter data on page 1 or appends to it on later
     * pages. For example, a total of 25 shows "25" in the footer whether page 1 or page 3 just
     * arrived.
     */
    public void showData(List<FictionRecommendationModel.RowsBean> rowsBeans, int page, int pageSize, int total) {
        if (bookShelfLoadMoreFooter != null) {
            bookShelfLoadMoreFooter.setBookNum("" + total, isSearchState);
        }
        xRecyclerContentLayout.getRecyclerView().setPage(page, pageSize);
        xRecyclerContentLayout.showContent();
        // An empty or null result on the first page is handled as error type 0, which empties the shelf
        // and hides the edit button.
        if (rowsBeans != null && rowsBeans.size() > 0) {
            // The edit button is shown again here because setError hides it on every call,
            // including the empty-shelf case.
            if (topTvRight.getVisibility() != View.VISIBLE) {
                topTvRight.setVisibility(View.VISIBLE);
            }
            bookShelfAdapter.setSearchState(isSearchState);
            if (page == 1) {
                bookShelfAdapter.setData(rowsBeans);
            } else {
                bookShelfAdapter.addData(rowsBeans);
            }
        } else if (page == 1) {
          setError(new NetError("暂无数据", 0));
        }
    }
    /**
     * Hides the edit button first on every call, even when error is null; a null error then does
     * nothing more. Otherwise the branch is chosen by error type.
     */
    public void setError(NetError error){
        if (View.GONE != topTvRight.getVisibility()) {
            topTvRight.setVisibility(View.GONE);
        }
        if (null != error) {
            error.getMessage();
            switch (error.getType()) {
                case 0:
                    // 无数据：清空书架列表
                    if (bookShelfLoadMoreFooter != null) {
                        bookShelfAdapter.setSearchState(isSearchState);
                        bookShelfLoadMoreFooter.setBookNum("0", isSearchState);
                        bookShelfAdapter.clearData();
                        bookShelfAdapter.notifyDataSetChanged();
                        xRecyclerContentLayout.showContent();
                    }
                    break;
                // A new retry listener is set each time. It reloads page 1 with the current search
                // term.
                case 204:
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            getP().getBookShelfList(1,params);
                        }
                    });
                    xRecyclerContentLayout.showError();
                    break;
                // User info is cleared and exitHx is called before the dialog appears. Only the
                // right button has a listener, which dismisses the dialog and opens the login
                // screen.
                case -5:
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                        @Override
                        public void onRightClick(DialogFragment dialogFragment) {
                            dialogFragment.dismiss();
                            LoginActivity.launch(context);
                        }
                    }, null);

                    break;
                // Same clean-up as the case above, in the opposite order, but the login screen
                // opens at once with no dialog.
                case -4:
                    CommonUtil.exitHx();
                    CommonUtil.clearUserInfo();
                    LoginActivity.launch(context);
                    break;
                // Any other type shows a fixed failure message in the error view.
                default:
                    errorView.setMsg("操作失败,请稍后重试");
                    xRecyclerContentLayout.showError();
                    break;
            }
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_book_shelf;
    }

    @Override
    public PresentBookShelf newP() {
        return new PresentBookShelf();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Places the title bar below the immersive status bar. keyboardEnable(true) keeps the
        // search field clear of the soft keyboard.
        mImmersionBar.titleBar(R.id.top_ll_parents).keyboardEnable(true).init();
    }


    /**
     * Without a stored user id, the login screen opens instead of the bookshelf.
     */
    public static void launch(Activity activity) {
        if (TextUtils.isEmpty(SpUtils.getUserId())) {
            LoginActivity.launch(activity);
        } else {
            Router.newIntent(activity).to(BookShelfActivity.class).launch();
        }
    }

    /**
     * One handler serves every view wired in the binding class. Ids without a case below do
     * nothing.
     */
    @OnClick({R.id.tv_book_shop, R.id.top_tv_right, R.id.iv_reading_history, R.id.ll_search_parents, R.id.top_iv_icon_left,R.id.bt_remove_book_shelf, R.id.bt_reading_off_line})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_remove_book_shelf:
                // Sign-in is checked again because the stored user id can be cleared while this
                // screen is open, for example by the -4 and -5 branches of setError.
                if(Kits.Empty.check(SpUtils.getUserId())){
                    LoginActivity.launch(context);
                }else{
                    removeBooks();
                }
               break;
            case R.id.top_iv_icon_left:
                finish();
                break;
            // Going back to the shop simply closes this screen, the same as the back icon.
            case R.id.tv_book_shop:
                finish();
                break;
            case R.id.iv_reading_history:
                ReadingHistoryActivity.launch(context);
                break;
            case R.id.top_tv_right:
                // Toggles edit mode. The adapter state, the edit/cancel label and the remove and
                // offline buttons change together so they stay in step.
                if (bookShelfAdapter.isEditState()) {
                    bookShelfAdapter.setEditState(false);
                    topTvRight.setText(CommonUtil.getString(R.string.edit));
                    setEditViewVisibility(View.GONE);
                } else {
                    bookShelfAdapter.setEditState(true);
                    topTvRight.setText(CommonUtil.getString(R.string.tv_cancel));
                    setEditViewVisibility(View.VISIBLE);
                }
                break;
        }
    }
    //删除书籍
    private void removeBooks() {
        // Nothing happens on an empty shelf. An empty selection gets a toast instead of the
        // confirm dialog.
        if(null==bookShelfAdapter||Kits.Empty.check(bookShelfAdapter.getDataSource())){
            return;
        }
        ArrayList<GlobalDataBean> deleteDataBeans= bookShelfAdapter.getCheckedData();
        if(Kits.Empty.check(deleteDataBeans)){
            ToastUtils.showShort(CommonUtil.getString(R.string.checked_nothing_book));
            return;
        }
        // The left button carries the confirm label and starts removal; the right button carries
        // the cancel label and only dismisses the dialog.
        DialogCustom.newInstance().leftString(CommonUtil.getString(R.string.tv_confirm))
                .contentString(CommonUtil.getString(R.string.remove_all_book))
                .rightString(CommonUtil.getString(R.string.tv_cancel))
                .setOnRightClickListener(new AbstractCustomDialogFragment.OnRightClickListener() {
                    @Override
                    public void onRightClick(DialogFragment dialogFragment) {
                        dialogFragment.dismiss();
                    }
                })
                .setOnLeftClickListener(new AbstractCustomDialogFragment.OnLeftClickListener() {
                    @Override
                    public void onLeftClick() {
                        // The presenter receives the checked items that were collected when the
                        // dialog was built.
                        getP().removeToBookshelf(context,deleteDataBeans);
                    }
                })
                .show(getSupportFragmentManager(), "showContentDouble");
    }
}
