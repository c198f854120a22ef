/*
 * Lets the user pick one of their notes and publish it to the group passed in at launch. initData
 * makes one random string and a signature over the user id, key and that random, and reuses both
 * for every request. The presenter loads notes ten per page and calls back showData or showError.
 * Tapping a row stores its id and line content and highlights it; the right-hand title button then
 * publishes through the presenter, and showPublishSuccess closes the screen.
 */
package com.example.dudao.sociality.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.global.TagUtils;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.reading.adapter.NoteTagListAdapter;
import com.example.dudao.reading.model.NoteTagResult;
import com.example.dudao.sociality.present.PMyNote;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.StateView;

import java.util.List;

/**
 * sq笔记：选一条我的笔记，点右上角发表到启动时传入的社群
 */
public class MyNoteActivity extends XActivity<PMyNote> {
    TextView topTvTitleMiddle;
    TextView topTvRight;
    XRecyclerContentLayout xRecyclerContentLayout;

    /**
     * Page size for every getMyNotes call, both the first load and each load-more page.
     */
    private static final int ROWS = 10;
    private NoteTagListAdapter adapter;
    private StateView errorView;
    private String groupId;
    private String type;
    /**
     * Computed once in initData and sent with both the note list and publish requests, so all of
     * them share one random value.
     */
    private String sign;
    private String random;
    /**
     * Set by a row tap and still null until the user selects a row, which blocks publishing.
     */
    private String noteId;
    private String linecontent;
    /**
     * The row currently highlighted, kept so the previous selection can be reset to white when
     * another row is tapped.
     */
    private View selectedView;

    /**
     * initData reads back only groupId and type; groupName is put into the extras as well.
     */
    public static void launch(Activity activity, String groupId, String groupName, String type) {
        Router.newIntent(activity)
                .putString("groupId", groupId)
                .putString("groupName", groupName)
                .putString("type", type)
                .to(MyNoteActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.sociality_activity_my_note;
    }

    @Override
    public PMyNote newP() {
        return new PMyNote();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        groupId = getIntent().getStringExtra("groupId");
        type = getIntent().getStringExtra("type");
        // Created before the signature because it is one of the signed values.
        random = CommonRandom.createRandom(false, 32);
        sign = RSAUtils.getSign(new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), random});
        topTvTitleMiddle.setText("我的笔记");
        topTvRight.setText("发表");
        topTvRight.setVisibility(View.VISIBLE);

        adapter = new NoteTagListAdapter(context);
        adapter.setRecItemClick(new RecyclerItemCallback<NoteTagResult.RowsBean, NoteTagListAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, NoteTagResult.RowsBean model, int tag, NoteTagListAdapter.ViewHolder holder) {
                // 30000 是整行点击（30001 是删除图标，这里不删笔记）
                if (tag == TagUtils.ITEM_CLICK) {
                    noteId = model.getId();
                    linecontent = CommonUtil.getString(model.getLinecontent());
                    // The first tap has no previous row; later taps clear the last highlight
                    // before marking the new row, so one tapped row at a time is yellow.
                    if (selectedView != null) {
                        selectedView.setBackgroundColor(CommonUtil.getColor(R.color.white));
                    }
                    selectedView = holder.itemView;
                    selectedView.setBackgroundColor(CommonUtil.getColor(R.color.tv_yellow));
                }
            }
        });
        XRecyclerView recyclerView = xRecyclerContentLayout.getRecyclerView();
        recyclerView.verticalLayoutManager(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts at page 1, which makes showData replace the
                // adapter contents.
                getP().getMyNotes(context, 1, ROWS, "", "", "", "", sign);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getMyNotes(context, page, ROWS, "", "", "", "", sign);
            }
        });
        recyclerView.useDefLoadMoreView();
        errorView = new StateView(context);
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // The loading view stays until the first showData or showError switches the layout.
        xRecyclerContentLayout.showLoading();
        getP().getMyNotes(context, 1, ROWS, "", "", "", "", sign);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.top_tv_right:
                // Checks the network first, then whether a note is selected; only when both pass
                // is publishNote called with the chosen noteId and its line content.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    ToastUtils.showShort(R.string.no_network);
                } else if (StringUtils.isEmpty(noteId)) {
                    ToastUtils.showShort("请选择笔记再发布！");
                } else {
                    getP().publishNote(context, sign, random, "", groupId, linecontent, "", "", "", type, noteId);
                }
                break;
        }
    }

    public void showData(List<NoteTagResult.RowsBean> rows, int page, int totalPage) {
        // Gives the recycler the current and total page numbers so it knows whether another
        // load-more is possible.
        xRecyclerContentLayout.getRecyclerView().setPage(page, totalPage);
        xRecyclerContentLayout.showContent();
        // Page 1 replaces the data and later pages append; with ten rows per page, loading page 2
        // after page 1 leaves 20 rows.
        if (page > 1) {
            adapter.addData(rows);
        } else {
            adapter.setData(rows);
        }
    }

    public void showError(NetError error) {
        // A null error is ignored and leaves the layout in whatever state it was in.
        if (error == null) {
            return;
        }
        switch (error.getType()) {
            // Type 0 puts the no-data message in the error view, type -4 opens the login screen,
            // and every other type shows the error message as a toast.
            case 0:
                errorView.setMsg(getString(R.string.tv_not_data));
                xRecyclerContentLayout.showError();
                break;
            case -4:
                LoginActivity.launch(context);
                break;
            default:
                ToastUtils.showShort(error.getMessage());
                break;
        }
    }

    public void showPublishSuccess() {
        ToastUtils.showShort("笔记发表成功!");
        // Closes the screen once the presenter reports the note was published.
        finish();
    }
}
