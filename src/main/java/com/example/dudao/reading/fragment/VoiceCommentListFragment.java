/*
 * Lists comments for one reading voice item in a paged pull-to-refresh list. The item id arrives
 * over the event bus; once it is set, page 1 is requested through the presenter, and refresh,
 * load-more and retry all go through the same presenter method with readId. Results come back to
 * showData, which replaces or appends rows and posts the total on the bus, or to setError, which
 * posts a total of 0 and shows either an emptied list or a retry view. Row clicks open the detail
 * page, confirm and delete, or like the comment, depending on the tag the adapter reports.
 */
package com.example.dudao.reading.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.rxbus.RxBus;
import com.example.dudao.R;
import com.example.dudao.event.RenYongKuiModularEvent;
import com.example.dudao.global.TagUtils;
import com.example.dudao.reading.activity.ChapterVoiceCommentListDetailActivity;
import com.example.dudao.reading.adapter.CommentListAdapter;
import com.example.dudao.reading.model.CommentDataResult;
import com.example.dudao.reading.present.PresentVoiceCommentList;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.List;

public class VoiceCommentListFragment extends XFragment<PresentVoiceCommentList> {

    private CommentListAdapter commentListAdapter;

    /**
     * Created once and reused, so the retry listeners set in setError always land on the view that
     * the content layout shows.
     */
    private StateView errorView;

    // 阅读包id

    private String readId;

    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;

    public static VoiceCommentListFragment newInstance() {
        Bundle args = new Bundle();
        VoiceCommentListFragment fragment = new VoiceCommentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * bus传值
     */
    @Override
    public void bindEvent() {
        // The subscription is tied to this fragment; useEventBus returns true to enable it. Events
        // with any other tag are ignored.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RenYongKuiModularEvent>() {
            @Override
            public void onEvent(RenYongKuiModularEvent renYongKuiModularEvent) {
                if (renYongKuiModularEvent.getTag() == TagUtils.EVENT_READING_GET_ID_SUCCESS) {// 通知该部分数据能够得到刷新
                    // An empty voice bean leaves readId and the list untouched, so no request is
                    // made.
                    if (!Kits.Empty.check(renYongKuiModularEvent.getReadingVoiceRowsBean())) {
                        readId = renYongKuiModularEvent.getReadingVoiceRowsBean().getId();
                        getCommentList();
                    }

                }

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initRecycle();
    }

    private void initRecycle() {
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);
        // The adapter is created only once, so running initData again keeps the rows already
        // loaded.
        if (null == commentListAdapter) {
            commentListAdapter = new CommentListAdapter(context);
            commentListAdapter.setRecItemClick(new RecyclerItemCallback<CommentDataResult.RowsBean, CommentListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CommentDataResult.RowsBean model, int tag, CommentListAdapter.ViewHolder holder) {
                    // Any tag other than the two handled cases likes the comment.
                    switch (tag) {
                        case TagUtils.ITEM_CLICK:// 点击评论跳转到详情页面
                            ChapterVoiceCommentListDetailActivity.launch(context, model);
                            break;
                        case TagUtils.ITEM_DELETE:// 点击删除按钮
                            DialogUtils.showContentDouble(VoiceCommentListFragment.this.getChildFragmentManager(), CommonUtil.getString(R.string.dialog_delete_content), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment dialogFragment) {
                                    // The confirmation dialog is closed first, and only then is
                                    // the delete requested. Choosing the other button does
                                    // nothing, because its listener is null.
                                    dialogFragment.dismiss();
                                    getP().deleteComment(context, CommonUtil.getString(model.getId()));
                                }
                            }, null);
                            break;
                        default:
                            getP().setCommentLike(context, CommonUtil.getString(model.getId()));
                            break;
                    }
                }
            });
        }// 设置adapter
        xRecyclerContentLayout.getRecyclerView().setAdapter(commentListAdapter);
        if (null == errorView) {
            errorView = new StateView(context);
        }
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // The loading view stays up until showData or setError switches the layout to content or
        // error.
        xRecyclerContentLayout.showLoading();

        xRecyclerContentLayout.getRecyclerView().horizontalDivider(R.color.divider_list, R.dimen.x2);

        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();

        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, and showData then replaces the rows instead of
                // appending them.
                getCommentList();
            }


            @Override
            public void onLoadMore(int page) {
                // Load-more uses readId as it was last set by the bus event.
                getP().getCommentList(page, readId);
            }
        });
    }


    /**
     * page is 1-based; page and pageSize feed the list's paging state, and size is the total
     * posted on the bus.
     */
    public void showData(List<CommentDataResult.RowsBean> rowsBeans, int page, int pageSize,int size) {
        // Paging state and content view are updated before the empty check, so even an empty page
        // stops the loading indicator.
        xRecyclerContentLayout.getRecyclerView().setPage(page, pageSize);
        xRecyclerContentLayout.showContent();
        if (null == rowsBeans || rowsBeans.size() <= 0) {
            // An empty or null first page is treated as a type 0 error: the list is cleared and a
            // total of 0 is posted. An empty later page keeps the comments already shown.
            if (page == 1) {
                setError(new NetError("暂无数据", 0));
            }
            return;
        }
             // The total goes out only when the page has rows; empty results reach the bus through
             // setError as 0 instead.
             BusProvider.getBus().post(RenYongKuiModularEvent.getInstance().setVoiceTotal(size).tag(TagUtils.EVENT_LISTEN_GET_COMMENT_SUCCESS));

        // Page 1 replaces the rows, so a refresh does not duplicate them; later pages append.
        if (page == 1) {
            commentListAdapter.setData(rowsBeans);
        } else {
            commentListAdapter.addData(rowsBeans);
        }
    }

    public void setError(NetError error) {
        // A total of 0 is posted first, even when error is null, in which case nothing else
        // changes on screen.
        BusProvider.getBus().post(RenYongKuiModularEvent.getInstance().setVoiceTotal(0).tag(TagUtils.EVENT_LISTEN_GET_COMMENT_SUCCESS));
        String str = "";
        if (null != error) {
            str = error.getMessage();
            int type = error.getType();
            switch (type) {
                // Type 0 shows an empty list rather than the error view. showData reports an empty
                // first page this way.
                case 0:
                    commentListAdapter.clearData();
                    commentListAdapter.notifyDataSetChanged();
                    xRecyclerContentLayout.showContent();
                    break;
                // Type 204 shows a network message with a retry button that reloads page 1.
                case 204:
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView
                            .OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            getCommentList();
                        }
                    });
                    xRecyclerContentLayout.showError();
                    break;
                // Every other type shows a "no data, try again later" message with the same retry
                // action.
                default:
                    errorView.setMsg("暂无数据,请稍后再试");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {

                        @Override
                        public void onRelodingClick() {
                            getCommentList();
                        }
                    });
                    xRecyclerContentLayout.showError();
                    break;
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_xrecyclercontent_content;
    }

    @Override
    public PresentVoiceCommentList newP() {
        return new PresentVoiceCommentList();
    }

    /**
     * Always requests page 1, with whatever readId holds at the time of the call.
     */
    public void getCommentList() {
        getP().getCommentList(1, readId);
    }
}
