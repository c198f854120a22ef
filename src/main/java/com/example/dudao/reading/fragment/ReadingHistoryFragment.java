/*
 * Shows the reading history as a paged, refreshable list in which a row can reopen its book or be
 * deleted, and the whole history can be cleared. initData builds the list and asks the presenter
 * for page 1. Refresh and load-more request further pages through the same presenter method.
 * showLoading, showData, showError, removeElement, clearReadingHistory and dataIsEmpty are public
 * so the screen can be driven and queried from outside, and showData and showError need
 * initRecycle to have run first. Deleting a row or clearing the history waits for confirmation in
 * a dialog, and deleting a row sends a user without a stored user id to login instead.
 */
package com.example.dudao.reading.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.reading.activity.ReadingBookActivity;
import com.example.dudao.reading.adapter.ReadingHistoryAdapter;
import com.example.dudao.reading.model.ReadingHistoryResult;
import com.example.dudao.reading.present.PresentReadingHistory;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.RecycleLoadMoreFooter;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogCustom;

import java.util.List;

public class ReadingHistoryFragment extends XLazyFragment<PresentReadingHistory> {
    private StateView errorView;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    private ReadingHistoryAdapter readingHistoryAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.layout_xrecyclercontent_content;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initRecycle();
        // Page 1 is requested right away, and showData replaces the list for that page.
        getP().getReadingList(1);
    }

    /**
     * Returns true before the adapter exists as well as when its data source is null or empty, so
     * callers get an answer even before initRecycle has run.
     */
    public boolean dataIsEmpty(){

        if(Kits.Empty.check(readingHistoryAdapter)){
            return true;
        }else{
            return Kits.Empty.check(readingHistoryAdapter.getDataSource()) ;
        }
    }

    private void initRecycle() {

        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);

        // Built once and reused, so a repeated initRecycle keeps the loaded rows and registers the
        // click callback only once.
        if (readingHistoryAdapter == null) {
            readingHistoryAdapter = new ReadingHistoryAdapter(context);
            readingHistoryAdapter.setRecItemClick(new RecyclerItemCallback<ReadingHistoryResult.RowsBean, ReadingHistoryAdapter.ViewHolder>() {
                @Override
                public void onItemClick(final int position, final ReadingHistoryResult.RowsBean model, int action, ReadingHistoryAdapter.ViewHolder viewHolder) {
                    //阅读老书籍
                    if (TagUtils.ITEM_CLICK == action) {
                        // The ebook id is passed through CommonUtil.getString and checked for
                        // emptiness; an empty one shows an error toast instead of opening the
                        // reader.
                        String eBookId = CommonUtil.getString(model.getEbookId());
                        if(!Kits.Empty.check(eBookId)){
                            ReadingBookActivity.launch(context,eBookId);
                        }else {
                            ToastUtils.showShort(CommonUtil.getString(R.string.ebookid_data_error));
                        }

                    }
                    //删除阅读历史列表
                    else if (TagUtils.ITEM_DELETE == action) {
                        // Deletion needs a stored user id; with none the user is sent to login and
                        // no dialog appears.
                        if(Kits.Empty.check(SpUtils.getUserId())){
                            LoginActivity.launch(context);
                        }else {
                            DialogCustom.newInstance()
                                    .leftString(CommonUtil.getString(R.string.tv_confirm))
                                    .contentString(CommonUtil.getString(R.string.delete_reading_history_hint))
                                    .rightString(CommonUtil.getString(R.string.tv_cancel))
                                    .setOnRightClickListener(new AbstractCustomDialogFragment.OnRightClickListener() {
                                        @Override
                                        public void onRightClick(android.support.v4.app.DialogFragment dialogFragment) {
                                            dialogFragment.dismiss();
                                        }
                                    })
                                    .setOnLeftClickListener(new AbstractCustomDialogFragment.OnLeftClickListener() {
                                        @Override
                                        public void onLeftClick() {
                                            // Confirming sends the history entry id and the row
                                            // position to the presenter; the position is the index
                                            // removeElement uses to drop the row.
                                            getP().deleteReadingHistory(context, model.getId(), position);
                                        }
                                    })
                                    .show(getFragmentManager(), "showContentDouble");
                        }

                    }
                }
            });
        }
        xRecyclerContentLayout.getRecyclerView().setAdapter(readingHistoryAdapter);
        // The StateView is created once and handed to the layout again on every initRecycle.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        xRecyclerContentLayout.errorView(errorView);
        // The loading view is installed but not shown here; showLoading switches to it.
        xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        xRecyclerContentLayout.getRecyclerView().horizontalDivider(R.color.divider_list, R.dimen.x2);
        // A project footer replaces the library's default load-more view.
        RecycleLoadMoreFooter footerView = new RecycleLoadMoreFooter(context);
        xRecyclerContentLayout.getRecyclerView().loadMoreFooterView(footerView);
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getReadingList(1);
            }

            @Override
            public void onLoadMore(int page) {
                // Load-more asks for the page the recycler view supplies, based on the page and
                // last page given to it in showData.
                getP().getReadingList(page);
            }
        });

    }

    /**
     * initRecycle never shows the loading view itself, so this is the only place in this class
     * that does.
     */
    public void showLoading() {
        xRecyclerContentLayout.showLoading();
    }

    @Override
    public PresentReadingHistory newP() {
        return new PresentReadingHistory();
    }

    /**
     * No arguments are needed, but the empty Bundle still gives getArguments() a non-null value.
     */
    public static ReadingHistoryFragment newInstance() {
        Bundle args = new Bundle();

        ReadingHistoryFragment fragment = new ReadingHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Page 1 replaces the rows and later pages append: page 1 with 10 rows, then page 2 with 5,
     * leaves 15 rows.
     */
    public void showData(List<ReadingHistoryResult.RowsBean> rowsBeans, int page, int lastPage) {
        xRecyclerContentLayout.getRecyclerView().setPage(page, lastPage);
        xRecyclerContentLayout.showContent();
        if(page == 1){
            readingHistoryAdapter.setData(rowsBeans);
        }else {
            readingHistoryAdapter.addData(rowsBeans);
        }
    }

    public void showError(NetError error) {
        // A null error leaves the screen as it is.
        if (error != null) {
            String errorMessage = error.getMessage();
            int type = error.getType();
            // 0: no data, 204: network failure with a retry button
            if (type == 0) {
                if(readingHistoryAdapter != null){
                    // Old rows are cleared so that a page-1 reload finding no history also leaves
                    // the adapter empty, which dataIsEmpty then reports.
                    readingHistoryAdapter.clearData();
                }
                // The empty state uses its own icon and message, and its retry reloads page 1.
                errorView.setIcon(R.drawable.pic_no_order);
                errorView.setMsg(CommonUtil.getString(R.string.no_reading_history));
                errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                    @Override
                    public void onRelodingClick() {
                        getP().getReadingList(1);
                    }
                });
                xRecyclerContentLayout.showError();
            } else if (type == 204) {
                // On a network failure the retry button is shown, and tapping it reloads page 1.
                errorView.setMsg("网络异常");
                errorView.setButtonMsg("点击重试");
                errorView.setRelodingVisibility(View.VISIBLE);
                errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                    @Override
                    public void onRelodingClick() {
                        getP().getReadingList(1);
                    }
                });
                xRecyclerContentLayout.showError();
            } else {
                // Any other type shows the error's own message.
                errorView.setMsg(errorMessage);
                xRecyclerContentLayout.showError();
            }
        }
    }


    //删除阅读历史
    public void removeElement(int position) {
        // Does nothing if called before initRecycle has created the adapter.
        if (readingHistoryAdapter != null) {
            readingHistoryAdapter.removeElement(position);
        }
    }

    //清空阅读历史
    public void clearReadingHistory() {
        // Confirm clears the whole history through the presenter with the current context, while
        // cancel only dismisses. The fragment must be attached, since the dialog is shown with
        // getFragmentManager().
        DialogCustom.newInstance()
                .leftString(CommonUtil.getString(R.string.tv_confirm))
                .contentString(CommonUtil.getString(R.string.clear_reading_history_hint))
                .rightString(CommonUtil.getString(R.string.tv_cancel))
                .setOnRightClickListener(new AbstractCustomDialogFragment.OnRightClickListener() {
                    @Override
                    public void onRightClick(android.support.v4.app.DialogFragment dialogFragment) {
                        dialogFragment.dismiss();
                    }
                })
                .setOnLeftClickListener(new AbstractCustomDialogFragment.OnLeftClickListener() {
                    @Override
                    public void onLeftClick() {
                        getP().clearReadingHistory(context);
                    }
                })
                .show(getFragmentManager(), "showContentDouble");
    }
}
