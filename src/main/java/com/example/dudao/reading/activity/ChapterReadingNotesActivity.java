/*
 * Lists the reading notes attached to one selected passage of a chapter, with paging, refresh and
 * load-more, and offers typed and voice ways to add a note. launch opens the screen only for a
 * logged-in user. initData stores the passage's start and end indices, its text, and the book and
 * chapter ids, then asks the presenter for page 1. The presenter answers through showData,
 * showError and setClickLikeSuccess. Every request reuses the same startIndex, endIndex and
 * listId, so the list stays scoped to one passage.
 */
package com.example.dudao.reading.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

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
import com.example.dudao.reading.adapter.ChapterReadingNotesAdapter;
import com.example.dudao.reading.model.ReadingAndNotesResult;
import com.example.dudao.reading.present.PresentChapterNotes;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.StateView;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ChapterReadingNotesActivity extends XActivity<PresentChapterNotes> {


    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    @BindView(R.id.et_input_content)
    EditText etInputContent;
    private StateView errorView;
    private ChapterReadingNotesAdapter chapterReadingNotesAdapter;
    /**
     * These three are read without CommonUtil.getString, so each is null when its extra was not
     * given. They are forwarded unchanged to the presenter and to the note-adding screens.
     */
    private String startIndex;
    private String endIndex;
    private String lineContent;
    String eBookId = "";
    String listId = "";
    /**
     * Holds the "model" extra, which is only forwarded to the voice screen.
     */
    private String subStr;
    @Override
    public int getLayoutId() {
        return R.layout.activity_chapter_notes;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        eBookId = CommonUtil.getString(intent.getStringExtra("book_id"));//传入的bookid

        listId = CommonUtil.getString(intent.getStringExtra("listId"));//传入的目录id
        subStr = CommonUtil.getString(intent.getStringExtra("model"));
        startIndex = intent.getStringExtra("startIndex");
         lineContent = intent.getStringExtra("linecontent");
         endIndex = intent.getStringExtra("endindex");

        // The first request is made only after the extras are stored, because it sends the passage
        // range and chapter id.
        initRecycle();
        getP().getDataFromServer(1,startIndex,endIndex,listId);
    }
    private void initRecycle() {
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);
        if (chapterReadingNotesAdapter == null) {
            chapterReadingNotesAdapter = new ChapterReadingNotesAdapter(context);
            chapterReadingNotesAdapter.setRecItemClick(new RecyclerItemCallback<ReadingAndNotesResult.RowsBean, ChapterReadingNotesAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ReadingAndNotesResult.RowsBean  model, int tag, ChapterReadingNotesAdapter.ViewHolder holder) {
                    // The row position is sent with the like request so that setClickLikeSuccess
                    // can later update the same row.
                    if (TagUtils.ITEM_CLICK == tag){//点击条目查看详情，否则点赞
                        NotesDetailActivity.launch(context,model);
                    }else {
                        getP().notesClickLike(context,model.getId(),position);
                    }


                }
            });
        }
        xRecyclerContentLayout.getRecyclerView().setAdapter(chapterReadingNotesAdapter);
        if (errorView == null)
            errorView = new StateView(context);
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // The loading view stays until showData or showError replaces it.
        xRecyclerContentLayout.showLoading();
        // Refresh reloads page 1 and load-more fetches the requested page, both for the same
        // passage range and chapter.
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getDataFromServer(1,startIndex,endIndex,listId);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getDataFromServer(page,startIndex,endIndex,listId);
            }
        });
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents)
               .init();
    }
    @Override
    public PresentChapterNotes newP() {
        return new PresentChapterNotes();
    }

    /**
     * 章节阅读笔记
     */
    public static void launch(Activity from,String startIndex,String content,String endIndex,String eBookId, String listId,String model){
        // If Kits.Empty.check treats the stored user id as empty, the caller is sent to login and
        // the notes screen is not opened.
        if (Kits.Empty.check(SpUtils.getUserId())) {
            //未登录跳转登录界面
            LoginActivity.launch(from);
        }else {
            // These keys must match initData exactly, including the lower-case "linecontent" and
            // "endindex".
            Router.newIntent(from)
                    .to(ChapterReadingNotesActivity.class)
                    .putString("startIndex",startIndex)
                    .putString("linecontent",content)
                    .putString("endindex",endIndex)
                    .putString("book_id", eBookId)//bookid
                    .putString("listId", listId)//章节id
                    .putString("model", model)
                    .launch();
        }
    }


    /**
     * Page 1 replaces the rows and later pages append. After pages 1 and 2 are loaded, a refresh
     * leaves only the new page 1.
     */
    public void showData(List<ReadingAndNotesResult.RowsBean> rows,int currentPage,int totalPage) {
        xRecyclerContentLayout.getRecyclerView().setPage(currentPage,totalPage);
        xRecyclerContentLayout.showContent();
        if (currentPage==1) {
            chapterReadingNotesAdapter.setData(rows);
        }else {
            chapterReadingNotesAdapter.addData(rows);
        }
    }


    /**
     * A null error is ignored. Otherwise the numeric type decides which state is shown.
     */
    public void showError(NetError error) {
        if (error != null) {
            String msg = error.getMessage();
            switch (error.getType()){
                // Type 0 shows the error view with the no-data text and hides the retry button,
                // whereas ChapterDetailActivity shows an empty list in that case.
                case 0:
                    errorView.setMsg(CommonUtil.getString(R.string.tv_not_data));
                    errorView.setRelodingVisibility(View.GONE);
                    xRecyclerContentLayout.showError();
                    break;
                // Type 204 shows a retry button that requests page 1 of the same passage again.
                case 204:
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            getP().getDataFromServer(1,startIndex,endIndex,listId);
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
    /**
     * These four are requested together when the voice button is tapped.
     */
    protected String[] needPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WAKE_LOCK,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @OnClick({R.id.iv_close, R.id.iv_input_voice, R.id.et_input_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_input_voice:
                // The RxPermissions request emits one result for the whole set. It is true only
                // when all four are granted, and only then does the voice screen open. Otherwise a
                // toast is shown.
                getRxPermissions().request(needPermissions)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) {
                                if (granted) {
                                    // Passes on the passage range, text, model, book id and
                                    // chapter id, plus a fixed "0".
                                    ReadingAloudActivity.launch(context, startIndex, endIndex, lineContent, subStr, eBookId, listId,"0");
                                } else {
                                    ToastUtils.showLong("未开启权限，无法录音");
                                }
                            }
                        });

                break;
            // Tapping the input field opens the separate note editor with the same passage data
            // instead of letting the user type here.
            case R.id.et_input_content:
                AddReadingNotesActivity.launch(context,startIndex,lineContent,endIndex,eBookId,listId);
                break;
        }
    }

    /**
     * Hands the liked row's position, taken from the like request, to the adapter. Nothing happens
     * if the adapter was never created.
     */
    public void setClickLikeSuccess(int position) {
        if (chapterReadingNotesAdapter != null){
            chapterReadingNotesAdapter.setLikePosition(position);
        }
    }
}
