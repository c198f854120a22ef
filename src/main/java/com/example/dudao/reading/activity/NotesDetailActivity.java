/*
 * Shows one reading or note entry as a header above a paged list of its comments, and lets the
 * user comment on, like or delete the entry and its comments. initData builds the entry model from
 * intent extras, sets up the list and header through intRecycle, then asks the presenter for page
 * 1. showData and setError render the result or failure of those list requests. clearEdit,
 * setClickLikeSuccess and setCommentNumAdd update the comment box and header after actions. The
 * noteId field is the shared key that every list request, refresh, retry and comment submit reads,
 * so it must be set before getCommentList runs.
 */
package com.example.dudao.reading.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.example.dudao.reading.NotesDetailHeadView;
import com.example.dudao.reading.adapter.CommentListAdapter;
import com.example.dudao.reading.model.CommentDataResult;
import com.example.dudao.reading.model.ReadingAndNotesResult;
import com.example.dudao.reading.present.PresentNotesDetail;
import com.example.dudao.utils.AfterTextWatcher;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EncodeUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogCustom;
import com.example.dudao.widget.bcdialog.DialogUtils;
import com.google.gson.Gson;

import java.util.List;

//笔记详情列表
public class NotesDetailActivity extends XActivity<PresentNotesDetail> {
    @BindView(R.id.comment_et_str)
    EditText commentEtStr;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    /**
     * Created once in intRecycle and handed to the content layout; setError later reconfigures
     * this same instance with a message and an optional retry button.
     */
    private StateView errorView;
    private CommentListAdapter commentListAdapter;
    /**
     * Id of the shown entry. The refresh, load-more, retry and submit handlers read this field
     * when they fire, so they all use whatever value initData stored.
     */
    private String noteId;
    /**
     * Entry shown in the header, filled either from a JSON string extra or from a parcelable
     * extra.
     */
    private ReadingAndNotesResult.RowsBean model;
    private NotesDetailHeadView notesDetailHeadView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_list_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String from =CommonUtil.getString( intent.getStringExtra("from"));
        String objectStr= CommonUtil.getString(intent.getStringExtra("model"));
        // A non-empty "model" string extra wins. It is parsed as a ResultBean and wrapped in a
        // fresh RowsBean whose type comes from the "from" extra. The parcelable "model" extra is
        // read only when that string is empty.
        if(!Kits.Empty.check(objectStr)){
            model=new ReadingAndNotesResult.RowsBean();
            ReadingAndNotesResult.RowsBean.ResultBean resultBean =new Gson()
                    .fromJson(objectStr, ReadingAndNotesResult.RowsBean.ResultBean.class);
            // If parsing yields nothing, model stays a blank RowsBean, so its type is empty and
            // the second title below is used.
            if(!Kits.Empty.check(resultBean)){
                model.setType(from);
                model.setId(CommonUtil.getString(resultBean.getId()));
                model.setCreatedate(CommonUtil.getString(resultBean.getCreatedate()));
                model.setResult(resultBean);
            }
        }else {
           model =intent.getParcelableExtra("model");
        }
        String type=CommonUtil.getString(model.getType());
        // Only type "1" selects the first title; every other type, an empty one included, gets the
        // second.
        if ("1".equals(type)){
            topTvTitleMiddle.setText("朗读详情");
        }else {
            topTvTitleMiddle.setText("笔记详情");
        }
        // intRecycle must run before setHeadData below, because it creates notesDetailHeadView. It
        // also shows the loading view until the first page arrives.
        intRecycle();
        if(!Kits.Empty.check(model)){
            noteId=CommonUtil.getString(model.getId());
        }
       // noteId is assigned just above, so this first page-1 request already carries the entry's
       // id.
       getCommentList();
        notesDetailHeadView.setHeadData(model);
        // The watcher copies the box into contentStr on every change, so the Done handler reads
        // the current text without querying the view.
        commentEtStr.addTextChangedListener(new AfterTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                contentStr=s.toString();
            }
        });
        commentEtStr.setImeOptions(EditorInfo.IME_ACTION_DONE);
        commentEtStr.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done with empty text only shows a hint toast; otherwise the text is URL-encoded
                // and submitted with noteId. Returning true for every action marks it handled, so
                // the editor's default action handling does not run.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (StringUtils.isEmpty(contentStr)){
                        ToastUtils.showShort(CommonUtil.getString(R.string.edit_null_hint));
                        return true;
                    }else {
                        String contentStrEncode =  EncodeUtils.urlEncode(contentStr); //将评论中的特殊字符编码
                        getP().submitVideoComment(context,noteId, contentStrEncode);
                    }
                }
                return true;
            }
        });
    }

    /**
     * Latest text of the comment box as kept by the watcher; it stays null until the box first
     * changes.
     */
    private String contentStr;
    /**
     * Setting the text to "" also fires the watcher, which sets contentStr to an empty string, so
     * a second Done after clearing is refused.
     */
    public void clearEdit(){
        commentEtStr.setText("");
        commentEtStr.setHint(CommonUtil.getString(R.string.comment_reply));
    }
    /**
     * Reloads the first page of comments for the current noteId.
     */
    public void getCommentList() {
        getP().getCommentList(1, noteId);
    }

    /**
     * 初始化评论列表
     */
    private void intRecycle() {
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(this.context);
        // The adapter and its click handler are built only once. The tag passed with each click
        // picks the action: open the comment's detail screen, confirm and then delete it, or, for
        // any other tag, like it.
        if (commentListAdapter == null) {
            commentListAdapter = new CommentListAdapter(context);
            commentListAdapter.setRecItemClick(new RecyclerItemCallback<CommentDataResult.RowsBean, CommentListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, final CommentDataResult.RowsBean model, int tag, CommentListAdapter.ViewHolder holder) {
                    switch (tag) {
                        case TagUtils.ITEM_CLICK:
                            NoteCommentListDetailActivity.launch(context,model);
                            break;
                        case TagUtils.ITEM_DELETE:
                            // Only the right button runs the delete; it dismisses the dialog first
                            // and then sends the comment's id.
                            DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.dialog_delete_content)
                                    , "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                                        @Override
                                        public void onRightClick(DialogFragment dialog) {
                                            dialog.dismiss();
                                            //执行删除操作
                                            getP().deleteComment(context,CommonUtil.getString(model.getId()));
                                        }
                                    }, null);
                            break;
                        default:
                            getP().setCommentLike(context,CommonUtil.getString(model.getId()));
                            break;

                    }
                }
            });
        }
        xRecyclerContentLayout.getRecyclerView().setAdapter(commentListAdapter);
        // Kept across calls so setError can reconfigure the same view the layout already holds.
        if (errorView == null) {
            errorView = new StateView(this.context);
        }
        xRecyclerContentLayout.errorView(errorView);
        View loadingView = View.inflate(this.context, R.layout.view_loading, null);
        xRecyclerContentLayout.loadingView(loadingView);
        xRecyclerContentLayout.showLoading();

        xRecyclerContentLayout.getRecyclerView()
                .horizontalDivider(R.color.divider_list, R.dimen.x2);
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        // Pull-to-refresh always restarts at page 1; load-more passes the page number the list
        // asks for, with the same noteId.
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getCommentList(1,  noteId);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getCommentList(page, noteId);

            }
        });

        //设置头部下边的HeadView
        notesDetailHeadView = new NotesDetailHeadView(this.context);
        // Each call to intRecycle adds another header. initData calls it once, so the list has one
        // header.
        xRecyclerContentLayout.getRecyclerView().addHeaderView(notesDetailHeadView);
        notesDetailHeadView.setOnHeadViewClickListener(new NotesDetailHeadView.OnHeadViewClickListener() {
            @Override
            public void onDeleteClick(String noteId) {
                // In this dialog the left button is confirm and runs the delete, and the right
                // button only dismisses. This is the reverse of the comment-delete dialog above,
                // where the right button deletes.
                DialogCustom.newInstance()
                        .leftString(CommonUtil.getString(R.string.tv_confirm))
                        .contentString(CommonUtil.getString(R.string.delete_note_hint))
                        .rightString(CommonUtil.getString(R.string.tv_cancel))
                        .setOnRightClickListener(new AbstractCustomDialogFragment.OnRightClickListener() {
                            @Override
                            public void onRightClick(DialogFragment dialog) {
                                dialog.dismiss();
                            }
                        }).setOnLeftClickListener(new AbstractCustomDialogFragment.OnLeftClickListener() {
                    @Override
                    public void onLeftClick() {
                        //执行删除操作
                        getP().deleteReadingNotes(context,noteId);
                    }
                }).show(NotesDetailActivity.this.getSupportFragmentManager(), "showContentDouble");
            }

            @Override
            public void onNoteLikeClick(String noteId) {
                getP().notesClickLike(context,noteId);
            }

        });
    }

    /*
    *
    * 显示评论列表
    * */
    public void showData(final List<CommentDataResult.RowsBean> rows, int page, int maxPage) {
        // setPage hands the current and last page numbers to the list, which bases its load-more
        // state on them.
        xRecyclerContentLayout.getRecyclerView().setPage(page, maxPage);
        xRecyclerContentLayout.showContent();
        // An empty result on the first page goes through setError type 0 and clears the whole
        // list. On later pages the comments already loaded are kept.
        if (rows != null && rows.size() > 0) {
            if (page == 1) {
                // Page 1 replaces the list, so a refresh does not duplicate rows; later pages
                // append to it.
                commentListAdapter.setData(rows);
            } else {
                commentListAdapter.addData(rows);
            }
        } else if (page == 1) {
            setError(new NetError("暂无数据", 0));
        }
    }


    public void setError(NetError error) {
        // A null error is ignored and the view stays as it is.
        if (error == null) {
            return;
        }
        String msg = error.getMessage();
        int errorType = error.getType();

        switch (errorType) {
            // Type 0 stands for an empty result. The list is cleared but the content stays
            // visible, so the header remains on screen instead of the error view.
            case 0:
                commentListAdapter.clearData();
                commentListAdapter.notifyDataSetChanged();
                xRecyclerContentLayout.showContent();
                break;
            // Type 204 shows a retry button that requests page 1 again for noteId.
            case 204:
                errorView.setMsg("网络异常");
                errorView.setButtonMsg("点击重试");
                errorView.setRelodingVisibility(View.VISIBLE);
                errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                    @Override
                    public void onRelodingClick() {
                        getP().getCommentList(1,  noteId);
                    }
                });
                xRecyclerContentLayout.showError();
                break;
            // Any other type shows the error's own message.
            default:
                errorView.setMsg(msg);
                xRecyclerContentLayout.showError();
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable(true) lets the bar library adjust the layout when the soft keyboard
        // opens, so the comment box stays reachable while typing.
        mImmersionBar.titleBar(R.id.top_ll_parents)
                .keyboardEnable(true).init();
    }

    /**
     * A user with no stored user id is sent to login instead. Otherwise this screen opens with the
     * entry as a parcelable "model" extra.
     */
    public static void launch(Activity activity, ReadingAndNotesResult.RowsBean model) {
        if (Kits.Empty.check(SpUtils.getUserId())) {
            LoginActivity.launch(activity);
        }else {
            Router.newIntent(activity)
                    .to(NotesDetailActivity.class)
                    .putParcelable("model", model)
                    .launch();
        }
    }

    /**
     * Same login check, but passes the entry as a JSON string plus a "from" value, which initData
     * stores as the entry's type.
     */
    public static void launch(Activity activity, String model,String from) {
        if (Kits.Empty.check(SpUtils.getUserId())) {
            LoginActivity.launch(activity);
        }else {
            Router.newIntent(activity)
                    .to(NotesDetailActivity.class)
                    .putString("from",from)
                    .putString("model", model)
                    .launch();
        }
    }

    @Override
    public PresentNotesDetail newP() {
        return new PresentNotesDetail();
    }


    @OnClick({R.id.comment_iv_emoji, R.id.top_iv_icon_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_iv_emoji:
                break;
            // The back icon closes the screen.
            case R.id.top_iv_icon_left:
                finish();
                break;
        }
    }

    /**
     * Both header updates are skipped while the header does not exist, that is before intRecycle
     * has run.
     */
    public void setClickLikeSuccess() {
        if(notesDetailHeadView!=null){
            notesDetailHeadView.setLikeSuccess();
        }
    }

    public void setCommentNumAdd() {
        if(notesDetailHeadView!=null){
            notesDetailHeadView.setCommentNumAdd();
        }
    }
}
