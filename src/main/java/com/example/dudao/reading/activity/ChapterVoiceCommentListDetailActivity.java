/*
 * Shows one top-level comment as a list header followed by its paged replies, and lets the user
 * reply, like and delete. The comment passed in through launch supplies commentId, which every
 * presenter call uses. Text typed in the input box is tracked in contentStr, and replyId chooses
 * what a submitted reply targets: empty means the top-level comment, otherwise the tapped reply.
 * The presenter sends results back through showData, setError, reFreshData and setTotalReply,
 * which update the list, the state views and the header.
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
import com.example.dudao.reading.present.PresentChapterVoiceCommentListDetail;
import com.example.dudao.utils.AfterTextWatcher;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EncodeUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.List;

public class ChapterVoiceCommentListDetailActivity extends XActivity<PresentChapterVoiceCommentListDetail> {

    @BindView(R.id.comment_iv_emoji)
    ImageView commentIvEmoji;
    @BindView(R.id.comment_et_str)
    EditText commentEtStr;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;

    /**
     * Latest text of the input box, updated by the text watcher so the IME action can send it
     * without reading the EditText.
     */
    private String contentStr;
    private String commentId;
    /**
     * Id of the reply being answered; empty means the reply goes to the top-level comment.
     */
    private String replyId = "";
    private CommentListDetailAdapter commentListAdapter;
    private StateView errorView;
    private CommentDetailHeadView commentDetailHeadView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_list_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Reads the extra stored under the same "model" key that launch writes; if it is absent,
        // commentId stays null.
        CommentDataResult.RowsBean model = getIntent().getParcelableExtra("model");
        if (model != null) {
            commentId = model.getId();
        }
        topTvTitleMiddle.setText(CommonUtil.getString(R.string.comment_detail));
        commentEtStr.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                contentStr = s.toString();
            }
        });

        commentEtStr.setImeOptions(EditorInfo.IME_ACTION_DONE);
        commentEtStr.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action sends, and returning true consumes every action, so the
                // keyboard's default handling never runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (StringUtils.isEmpty(contentStr)) {
                        ToastUtils.showShort(CommonUtil.getString(R.string.edit_null_hint));
                    } else {
                        // The text is URL-encoded before it goes to the presenter.
                        String encodeStr = EncodeUtils.urlEncode(contentStr);
                        //发送评论
                        getP().submitReplyComment(context, commentId, replyId, encodeStr);
                    }

                }
                return true;
            }
        });

        initRecycle(model);

        //获取评论列表
        getP().getCommentList(1, commentId);
    }

    /**
     * Puts the input back into top-level reply mode: clears the target id and the text, and
     * restores the default hint.
     */
    public void clearEdit() {
        replyId = "";
        commentEtStr.setText("");
        commentEtStr.setHint(CommonUtil.getString(R.string.comment_reply));
    }

    private void setHeadData(CommentDataResult.RowsBean bean) {
        if (commentDetailHeadView != null) {
            commentDetailHeadView.setHeadData(bean);
        }
    }

    /**
     * Builds the list, state views and header. The adapter and error view are only created when
     * still null, while a new header view is built and added on each call.
     */
    private void initRecycle(final CommentDataResult.RowsBean bean) {
        XRecyclerView recyclerView = xRecyclerContentLayout.getRecyclerView();
        recyclerView.verticalLayoutManager(context);

        if (commentListAdapter == null) {
            commentListAdapter = new CommentListDetailAdapter(context);
            commentListAdapter.setRecItemClick(new RecyclerItemCallback<CommentDataDetailResult.RowsBean, CommentListDetailAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CommentDataDetailResult.RowsBean model, int tag, CommentListDetailAdapter.ViewHolder holder) {

                    // 30000: reply to this comment; anything else: delete it
                    if (TagUtils.ITEM_CLICK == tag) {
                        replyId = CommonUtil.getString(model.getId());
                        String replyStr = String.format(CommonUtil.getString(R.string.reply_hint), CommonUtil.getString(model.getFromnickname()));
                        commentEtStr.setText("");
                        commentEtStr.setHint(replyStr);
                    } else {
                        //弹出对话框 确定是否删除
                        DialogUtils.showContentDouble(getSupportFragmentManager(),
                                CommonUtil.getString(R.string.dialog_delete_content), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                                    @Override
                                    public void onRightClick(DialogFragment dialogFragment) {
                                        dialogFragment.dismiss();
                                        //调用接口删除
                                        getP().deleteReplyComment(context, CommonUtil.getString(model.getId()), commentId);
                                    }
                                }, null);

                    }

                }
            });
        }
        recyclerView.setAdapter(commentListAdapter);

        if (errorView == null)
            errorView = new StateView(context);
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // The loading view stays up until showData or setError switches to content or error.
        xRecyclerContentLayout.showLoading();
        xRecyclerContentLayout.getRecyclerView().horizontalDivider(R.color.divider_list, R.dimen.x2);
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always reloads from page 1, which makes showData replace the
                // list rather than append to it.
                getP().getCommentList(1, commentId);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getCommentList(page, commentId);
            }
        });

        commentDetailHeadView = new CommentDetailHeadView(context);

        commentDetailHeadView.setRadioButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //评论点赞
                getP().setCommentLike(context, CommonUtil.getString(bean.getId()));
            }
        });

        commentDetailHeadView.setOndeteleOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出对话框 确定是否删除
                DialogUtils.showContentDouble(getSupportFragmentManager(),
                        CommonUtil.getString(R.string.dialog_delete_content), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                            @Override
                            public void onRightClick(DialogFragment dialogFragment) {
                                dialogFragment.dismiss();
                                //调用接口删除
                                getP().deleteComment(context, CommonUtil.getString(bean.getId()));
                            }
                        }, null);
            }
        });

        commentDetailHeadView.setOnContentCliclListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the header's content leaves reply mode, so the next submit goes to the
                // top-level comment.
                replyId = "";
                clearEdit();
                commentEtStr.setHint(CommonUtil.getString(R.string.comment_reply));
            }
        });

        // The header is filled from the comment passed in at launch, not from the reply list.
        setHeadData(bean);
        xRecyclerContentLayout.getRecyclerView().addHeaderView(commentDetailHeadView);

    }


    /**
     * Shows one page of replies. setPage(page, total) lets the recycler know whether more pages
     * can load. Page 1 replaces the adapter data and later pages append, so page 2 with 10 rows
     * adds those 10 below page 1.
     */
    public void showData(List<CommentDataDetailResult.RowsBean> bean, int page, int total) {
        xRecyclerContentLayout.getRecyclerView().setPage(page, total);
        xRecyclerContentLayout.showContent();
        if (null == bean || bean.size() <= 0) {
            // An empty or null first page is routed as error type 0, which shows an empty list
            // instead of the error view; a later empty page keeps the items already shown.
            if (page == 1) setError(new NetError("暂无数据", 0));
        } else {
            if (page == 1) {
                // 第一页加载出来
                commentListAdapter.setData(bean);

            } else {
                commentListAdapter.addData(bean);
            }
        }

    }

    /**
     * Picks what to show by error type; a null error is ignored.
     */
    public void setError(NetError netError) {
        if (null != netError) {
            String msg = netError.getMessage();
            int code = netError.getType();
            switch (code) {
                case 204://断网
                    // Type 204 shows a retry button that reloads page 1.
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            getP().getCommentList(1,commentId);
                        }
                    });
                    xRecyclerContentLayout.showError();
                    break;
                case 0://空数据
                    // Type 0 clears the adapter and shows the empty list instead of the error
                    // view.
                    commentListAdapter.clearData();
                    commentListAdapter.notifyDataSetChanged();
                    xRecyclerContentLayout.showContent();//暂时显示内容
                    break;
                default:
                    // Any other type shows the error's message without a retry button.
                    errorView.setMsg(msg);
                    xRecyclerContentLayout.showError();
                    break;
            }
        }

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Places the top bar below the status bar and asks the bar library to adjust for the soft
        // keyboard so the input box stays visible.
        mImmersionBar.titleBar(R.id.top_ll_parents).keyboardEnable(true).init();
    }

    @Override
    public PresentChapterVoiceCommentListDetail newP() {
        return new PresentChapterVoiceCommentListDetail();
    }


    /**
     * Starts the screen with the comment stored under the "model" key that initData reads.
     */
    public static void launch(Activity activity, CommentDataResult.RowsBean model) {
        Router.newIntent(activity)
                .to(ChapterVoiceCommentListDetailActivity.class)
                .putParcelable("model", model)
                .launch();
    }

    @OnClick({R.id.comment_iv_emoji, R.id.top_iv_icon_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_iv_emoji:
                // The emoji button is bound but does nothing when tapped.
                break;
            case R.id.top_iv_icon_left:
                finish();
                break;
        }
    }

    /**
     * Adds one to the header's like count on screen without reloading the comment.
     */
    public void reFreshData() {
        if (null != commentDetailHeadView) {
            commentDetailHeadView.addLikeNum();
        }

    }

    /**
     * Passes the reply count string straight to the header; nothing happens if the header has not
     * been built.
     */
    public void setTotalReply(String w) {
        if (null != commentDetailHeadView){
            commentDetailHeadView.setReplyNum(w);
        }

    }
}
