/*
 * Shows one comment and its replies. The comment passed in the launching intent fills a header
 * view above a paged reply list, and a text box at the bottom sends a reply. Every request (list
 * pages, reply, like, delete) goes through the presenter from getP(). The public methods showData,
 * setError, reFreshData, setTotalReply and clearEdit update the screen. commentId fixes which
 * comment every request targets, and replyId chooses whether submitted text goes out with an empty
 * reply id or with a tapped reply's id.
 */
package com.example.dudao.reading.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.reading.CommentDetailHeadView;
import com.example.dudao.reading.adapter.CommentListDetailAdapter;
import com.example.dudao.reading.model.CommentDataDetailResult;
import com.example.dudao.reading.model.CommentDataResult;
import com.example.dudao.reading.present.PresentNoteCommentListDetail;
import com.example.dudao.utils.AfterTextWatcher;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EncodeUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.List;

public class NoteCommentListDetailActivity extends XActivity<PresentNoteCommentListDetail> {
    @BindView(R.id.comment_iv_emoji)
    ImageView commentIvEmoji;
    @BindView(R.id.comment_et_str)
    EditText commentEtStr;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    /**
     * Created only once in initRecycle and reused; showData and setError assume it already exists.
     */
    private CommentListDetailAdapter commentListAdapter;
    /**
     * A single StateView shared by every error case in setError, which rewrites its message and
     * retry button each time.
     */
    private StateView errorView;
    private String commentId;//评论id
    /**
     * Sent with every submitted reply. It is empty unless a reply item was tapped, and clearEdit
     * or a tap on the header content empties it again.
     */
    private String replyId = "";
    /**
     * Mirrors the text box on every edit, so the Done handler reads this field instead of querying
     * the view.
     */
    private String contentStr;
    private CommentDetailHeadView commentDetailHeadView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_list_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The extra may be absent. commentId then stays null, and the null bean is still handed to
        // initRecycle.
        CommentDataResult.RowsBean tempRowsBean = getIntent().getParcelableExtra("model");
        if (tempRowsBean != null) {
            commentId = tempRowsBean.getId();
        }
        topTvTitleMiddle.setText(CommonUtil.getString(R.string.comment_detail));

        commentEtStr.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                contentStr = s.toString();
            }
        });
        // Done becomes the keyboard's action key, so the listener below gets IME_ACTION_DONE as
        // the submit signal.
        commentEtStr.setImeOptions(EditorInfo.IME_ACTION_DONE);
        commentEtStr.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (StringUtils.isEmpty(contentStr)) {
                        ToastUtils.showShort(CommonUtil.getString(R.string.edit_null_hint));
                    } else {
                        // The text is URL-encoded here, before the presenter sees it.
                        String tempString = EncodeUtils.urlEncode(contentStr);
                        getP().submitReplyComment(context, commentId, replyId, tempString);

                    }
                }
                // Returning true marks every editor action as handled, so the system skips its
                // default action, such as hiding the keyboard on Done.
                return true;
            }
        });
        // The adapter and header must exist before the first page request, because its results
        // land in showData or setError.
        initRecycle(tempRowsBean);
        getP().getCommentList(1, commentId);
    }

    /**
     * Points the next reply back at the comment itself: the reply target is emptied, the box
     * cleared and the generic hint restored.
     */
    public void clearEdit() {
        replyId = "";
        commentEtStr.setText("");
        commentEtStr.setHint(CommonUtil.getString(R.string.comment_reply));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // titleBar keeps the top bar clear of the status bar, and keyboardEnable lets the layout
        // move with the keyboard so the input box stays visible.
        mImmersionBar.titleBar(R.id.top_ll_parents).keyboardEnable(true).init();
    }

    @Override
    public PresentNoteCommentListDetail newP() {
        return new PresentNoteCommentListDetail();
    }


    /**
     * The bean goes under the key "model", the same key initData reads back.
     */
    public static void launch(Activity activity, CommentDataResult.RowsBean rowsBean) {
        Router.newIntent(activity)
                .to(NoteCommentListDetailActivity.class)
                .putParcelable("model", rowsBean)
                .launch();
    }

    @OnClick({R.id.comment_iv_emoji, R.id.top_iv_icon_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_iv_emoji:
                break;
            case R.id.top_iv_icon_left:
                finish();
                break;
        }
    }

    /**
     * The header only exists after initRecycle has run.
     */
    private void setHeadData(CommentDataResult.RowsBean model) {
        if (commentDetailHeadView != null) {
            commentDetailHeadView.setHeadData(model);
        }
    }

    /**
     * Builds the reply list, its loading and error views, paging callbacks and the comment header.
     * The null checks on the adapter and errorView mean repeated calls reuse them.
     */
    private void initRecycle(CommentDataResult.RowsBean rowsBean) {
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);
        if (commentListAdapter == null) {
            commentListAdapter = new CommentListDetailAdapter(context);
            commentListAdapter.setRecItemClick(new RecyclerItemCallback<CommentDataDetailResult.RowsBean, CommentListDetailAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CommentDataDetailResult.RowsBean model, int tag, CommentListDetailAdapter.ViewHolder holder) {
                    // 30000: plain item click (reply); any other tag asks to delete the reply
                    if (TagUtils.ITEM_CLICK == tag) {
                        // Tapping a reply makes it the target: replyId takes its id, and the
                        // reply_hint format is filled with the reply author's nickname as the new
                        // hint.
                        replyId = CommonUtil.getString(model.getId());
                        String hint = String.format(CommonUtil.getString(R.string.reply_hint), CommonUtil.getString(model.getFromnickname()));
                        commentEtStr.setText("");
                        commentEtStr.setHint(hint);
                    } else {
                        // A confirm dialog guards deletion. Only the right button acts: it deletes
                        // this reply by its id together with the parent commentId.
                        DialogUtils.showContentDouble(getSupportFragmentManager(),
                                CommonUtil.getString(R.string.dialog_delete_content),
                                "",
                                "",
                                new AbstractCustomDialogFragment.OnRightClickListener() {
                                    @Override
                                    public void onRightClick(DialogFragment dialog) {
                                        dialog.dismiss();
                                        getP().deleteReplyComment(context, CommonUtil.getString(model.getId()), commentId);
                                    }
                                }, null);
                    }
                }
            });
        }
        xRecyclerContentLayout.getRecyclerView().setAdapter(commentListAdapter);

        if (errorView == null) {
            errorView = new StateView(context);
        }
        xRecyclerContentLayout.errorView(errorView);

        xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // The loading view stays up until showData or setError switches the layout to content or
        // error.
        xRecyclerContentLayout.showLoading();

        xRecyclerContentLayout.getRecyclerView().horizontalDivider(R.color.divider_list, R.dimen.x2);

        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();

        // Pull-to-refresh always reloads page 1. Load-more receives the page number from the
        // recycler view, which setPage in showData keeps in step.
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getCommentList(1, commentId);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getCommentList(page, commentId);
            }
        });
        // The header is built here, after the adapter, and attached as a header view at the end of
        // this method.
        commentDetailHeadView = new CommentDetailHeadView(context);

        commentDetailHeadView.setRadioButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The like targets the header comment's own id, not commentId; reFreshData then
                // raises the shown count.
                getP().setCommentLike(context, CommonUtil.getString(rowsBean.getId()));
            }
        });
        commentDetailHeadView.setOndeteleOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showContentDouble(NoteCommentListDetailActivity.this.getSupportFragmentManager(),
                        CommonUtil.getString(R.string.dialog_delete_content),
                        "",
                        "",
                        new AbstractCustomDialogFragment.OnRightClickListener() {
                            @Override
                            public void onRightClick(DialogFragment dialog) {
                                dialog.dismiss();
                                // Deletes the whole comment shown in the header, not a single
                                // reply.
                                getP().deleteComment(context, CommonUtil.getString(rowsBean.getId()));
                            }
                        }, null);
            }
        });
        commentDetailHeadView.setOnContentCliclListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the header's content switches the reply target back to the comment
                // itself.
                replyId = "";
                clearEdit();
                commentEtStr.setHint(CommonUtil.getString(R.string.comment_reply));
            }
        });
        setHeadData(rowsBean);
        xRecyclerContentLayout.getRecyclerView().addHeaderView(commentDetailHeadView);
    }

    public void showData(List<CommentDataDetailResult.RowsBean> rowsBeanList, int page, int totalPage) {
        // setPage runs before the data is applied, so load-more knows whether pages remain; for
        // example, page 2 of 3 still allows one more load.
        xRecyclerContentLayout.getRecyclerView().setPage(page, totalPage);
        xRecyclerContentLayout.showContent();
        if (rowsBeanList != null && rowsBeanList.size() > 0) {
            // Page 1 replaces the list and later pages append. An empty result on page 1 goes to
            // setError with type 0, which clears the whole list; on later pages it keeps the list.
            if (page == 1) {
                commentListAdapter.setData(rowsBeanList);
            } else {
                commentListAdapter.addData(rowsBeanList);
            }
        } else if (page == 1) {
            this.setError(new NetError("暂无数据", 0));
        }
    }

    public void setError(NetError error) {
        if (error != null) {
            String msg = error.getMessage();
            int code = error.getType();
            // Type 0 means no data, 204 gets a network message with a retry button, and any other
            // type shows the error's own message.
            switch (code) {
                case 0:
                    // no data: show an empty list
                    commentListAdapter.clearData();
                    commentListAdapter.notifyDataSetChanged();
                    xRecyclerContentLayout.showContent();
                    break;
                case 204:
                    // network failure: offer a retry
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            // Retry restarts from page 1, so the list is rebuilt and not appended.
                            getP().getCommentList(1, commentId);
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
     * Despite its name, this only raises the header's like count through addLikeNum; the reply
     * list is not reloaded.
     */
    public void reFreshData() {
        if (commentDetailHeadView != null) {
            commentDetailHeadView.addLikeNum();
        }
    }

    /**
     * The given total is shown in the header as it is, with no parsing.
     */
    public void setTotalReply(String totalreplay) {
        if (commentDetailHeadView != null) {
            commentDetailHeadView.setReplyNum(totalreplay);
        }
    }
}
