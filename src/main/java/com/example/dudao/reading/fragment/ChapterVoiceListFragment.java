/*
 * Shows a paged list of recorded readings for one book chapter and keeps a player elsewhere in
 * step through event-bus posts. A host calls getChapterInfo to store the book and list ids. Every
 * later refresh, load-more and retry reuses those ids, and until that call they are null. The
 * presenter reports back through showData, setError, setErrorInfo and setLikeSuccess. A page-1
 * result posts its first row as the current reading without autoplay, an item tap posts that row
 * with autoplay, and every setError call posts a null row so the player is cleared.
 */
package com.example.dudao.reading.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.event.RenYongKuiModularEvent;
import com.example.dudao.global.TagUtils;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.personal.model.resultmodel.MyReadsResult;
import com.example.dudao.reading.adapter.ChapterVoiceListAdapter;
import com.example.dudao.reading.present.PresentChapterVoiceList;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.List;

public class ChapterVoiceListFragment extends XFragment<PresentChapterVoiceList> {

    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;

    private String eBookId;
    private String listId;
    /**
     * Sent unchanged with every chapter request; nothing in this class sets it to anything but the
     * empty string.
     */
    private String isTop="";
    private ChapterVoiceListAdapter chapterVoiceListAdapter;
    private StateView errorView;

    @Override
    public int getLayoutId() {
        return R.layout.layout_xrecyclercontent_content;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initRecycle();
    }

    /**
     * The ids are stored before the request so that refresh, load-more and the retry buttons in
     * setError all ask for this same chapter; this request always starts at page 1.
     */
    public void getChapterInfo(String eBookId, String listId) {
        this.eBookId=eBookId;
        this.listId=listId;
        getP().getChapterReadsData(1, eBookId, listId,isTop);
    }

    /**
     * 设置第一个播放状态
     */
    public void setFirstPalyingState() {
        // The adapter is null until initRecycle runs from initData, so a call made before the view
        // is set up does nothing.
        if (chapterVoiceListAdapter != null) {
            chapterVoiceListAdapter.setPlayingState(0);
        }
    }

    /**
     * 初始化列表
     */
    private void initRecycle() {
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);
        // The adapter and the error view are created only once and kept in fields. If initData
        // runs again for a recreated view, the same instances are reattached with the rows they
        // already hold.
        if (chapterVoiceListAdapter == null) {
            chapterVoiceListAdapter = new ChapterVoiceListAdapter(context);
            chapterVoiceListAdapter.setRecItemClick(new RecyclerItemCallback<MyReadsResult.RowsBean, ChapterVoiceListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, MyReadsResult.RowsBean model, int tag, ChapterVoiceListAdapter.ViewHolder holder) {
                    // A tap posts the row with autoplay on and a voice total of -1. This differs
                    // from the page-1 load in showData, which posts the server's total with
                    // autoplay off.
                    if (TagUtils.ITEM_CLICK == tag) {//点击整个item，使底部播放音频
                        BusProvider.getBus().post(RenYongKuiModularEvent.getInstance()
                                .setReadingVoiceRowsBean(model)
                                .setAutoPlay(true)
                                .setVoiceTotal(-1)
                                .tag(TagUtils.EVENT_READING_GET_ID_SUCCESS));
                    } else if (TagUtils.ITEM_LIKE == tag) {//点赞
                        // The list position is sent with the like request; setLikeSuccess later
                        // receives a position and marks that single row in the adapter.
                        getP().readingLike(context,model.getId(),position);
                    }
                }
            });
        }
        xRecyclerContentLayout.getRecyclerView().setAdapter(chapterVoiceListAdapter);
        if (errorView == null) {
            errorView = new StateView(context);
        }
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // The loading view stays up until showData or setError switches the layout to content or
        // error.
        xRecyclerContentLayout.showLoading();
        xRecyclerContentLayout.getRecyclerView().horizontalDivider(R.color.divider_list, R.dimen.y2);
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        // Pull-to-refresh always asks for page 1, so showData's page-1 branch replaces the rows.
        // Load-more asks for the page number the recycler view supplies, and those rows are
        // appended.
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getChapterReadsData(1, eBookId,listId, isTop);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getChapterReadsData(page, eBookId,listId, isTop);
            }
        });
    }

    /**
     * 显示数据
     *
     * @param entityList     列表数据
     * @param page           page
     * @param totalPage      totlepage
     * @param voiceTotalTime voiceTotalTime
     */
    public void showData(List<MyReadsResult.RowsBean> entityList, int page, int totalPage, int voiceTotalTime) {
        // Page and total are recorded before the rows change so the recycler view knows, for
        // example, that page 2 of 3 still leaves a page to load.
        xRecyclerContentLayout.getRecyclerView().setPage(page, totalPage);
        xRecyclerContentLayout.showContent();
        // An empty or null list on page 1 goes through setError type 0.
        // That clears every row already shown and posts a null row.
        if (entityList != null && entityList.size() > 0) {
            // Page 1 replaces the rows and marks row 0 as playing, which matches the row just
            // posted as the current reading. Later pages only append, so the playing mark stays
            // where it was.
            if (page == 1) {//首页设置第一个音频
                BusProvider.getBus().post(RenYongKuiModularEvent.getInstance()
                        .setReadingVoiceRowsBean(entityList.get(0))
                        .setVoiceTotal(voiceTotalTime)
                        .setAutoPlay(false)
                        .tag(TagUtils.EVENT_READING_GET_ID_SUCCESS));
                chapterVoiceListAdapter.setData(entityList);
                setFirstPalyingState();
            } else {
                chapterVoiceListAdapter.addData(entityList);
            }
        } else if (page == 1) {
            setError(new NetError("暂无数据", 0));
        }
    }

    public static ChapterVoiceListFragment newInstance() {
        return new ChapterVoiceListFragment();
    }

    @Override
    public PresentChapterVoiceList newP() {
        return new PresentChapterVoiceList();
    }

    public void setError(NetError e) {
        // This is posted before the null check, so even a null error resets the player's current
        // reading to none with a total of 0.
        BusProvider.getBus().post(RenYongKuiModularEvent.getInstance()
                .setReadingVoiceRowsBean(null)
                .setVoiceTotal(0)
                .setAutoPlay(false)
                .tag(TagUtils.EVENT_READING_GET_ID_SUCCESS));
        if (e != null) {
            String msg = e.getMessage();
            // Type 0 counts as an empty result: the rows are cleared and the content stays visible
            // instead of the error view. Type 204 shows a network message, and any other type
            // shows a try-again message. Both retry buttons reload page 1 of the stored chapter.
            switch (e.getType()) {
                case 0:
                    chapterVoiceListAdapter.clearData();
                    chapterVoiceListAdapter.notifyDataSetChanged();
                    xRecyclerContentLayout.showContent();
                    break;
                default:
                    errorView.setMsg("暂无数据,请稍后重试");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            getP().getChapterReadsData(1,eBookId,listId,isTop);
                        }
                    });
                    xRecyclerContentLayout.showError();
                    break;
                case 204:

                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            getP().getChapterReadsData(1,eBookId,listId,isTop);
                        }
                    });
                    xRecyclerContentLayout.showError();
                    break;
            }
        }
    }

    /**
     * Type -5 clears the stored user and calls exitHx, then asks in a dialog before opening login.
     * Type -4 does the same clearing and opens login at once. Any other type only shows a short
     * failure toast. The error must not be null, because getType is called without a check.
     */
    public void setErrorInfo(NetError e) {
        switch (e.getType()) {
            case -5:
                CommonUtil.clearUserInfo();
                CommonUtil.exitHx();
                DialogUtils.showContentDouble(getChildFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                    @Override
                    public void onRightClick(DialogFragment dialogFragment) {
                        dialogFragment.dismiss();
                        LoginActivity.launch(context);
                    }
                }, null);
                break;
            case -4:
                CommonUtil.exitHx();
                CommonUtil.clearUserInfo();
                LoginActivity.launch(context);
                break;
            default:
                ToastUtils.showShort("操作失败");
                break;
        }
    }

    /**
     * 点赞成功
     *
     * @param position 列表位置
     */
    public void setLikeSuccess(int position) {
        // This needs the adapter, so initData must already have run.
        chapterVoiceListAdapter.setLikeSuccess(position);
    }
}
