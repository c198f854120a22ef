/*
 * Shows one top-level comment as a list header with its replies below in a paged list, plus an
 * input bar for posting replies and an emoji panel that takes turns with the soft keyboard.
 * initData reads the comment passed by launch, keeps its id in commentId, wires the input, builds
 * the list and header through initRecycle and then asks the presenter for page 1. The public
 * methods showData, setError, clearEdit, reFreshData and setTotalReply update the list, the state
 * view, the input and the header counts. The fields replyId and contentStr are shared by the list
 * callbacks and the send action, and decide what a submission targets and what text it carries.
 */
package com.example.dudao.reading.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.example.dudao.base.EmojiVpAdapter;
import com.example.dudao.global.TagUtils;
import com.example.dudao.reading.CommentDetailHeadView;
import com.example.dudao.reading.adapter.CommentListDetailAdapter;
import com.example.dudao.reading.model.CommentDataDetailResult;
import com.example.dudao.reading.model.CommentDataResult;
import com.example.dudao.reading.present.PresentCommentListDetail;
import com.example.dudao.utils.AfterTextWatcher;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EncodeUtils;
import com.example.dudao.utils.KeyboardUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.List;

public class CommentListDetailActivity extends XActivity<PresentCommentListDetail> {

    @BindView(R.id.comment_iv_emoji)
    ImageView commentIvEmoji;
    @BindView(R.id.comment_et_str)
    EditText commentEtStr;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    private CommentListDetailAdapter commentListAdapter;
    /**
     * Kept in step with the input by the text watcher and read only when the send action fires; it
     * stays null until the text first changes.
     */
    private String contentStr;
    @BindView(R.id.fl_emoji)
    FrameLayout flEmoji;
    private InputMethodManager inputMethodManager;
    /**
     * Empty while the reply goes to the top comment; a tapped reply row stores its id here, and
     * clearEdit or a tap on the header content empties it again.
     */
    private String replyId = "";
    private CommentDetailHeadView commentDetailHeadView;
    /**
     * Created once in initRecycle and reused by every setError call, which changes its message and
     * retry button in place.
     */
    private StateView errorView;
    /**
     * Stays null when the intent carries no "model" extra; it is still passed to every presenter
     * call.
     */
    private String commentId;
    @BindView(R.id.vp_emoji)
    ViewPager mEmojiVp;
    @BindView(R.id.ll_point)
    LinearLayout mVpPointLl;

    @Override
    public void initData(Bundle bundle) {

        // Reads the key that launch writes; with no extra, rowsBean is null and is still handed to
        // initRecycle.
        CommentDataResult.RowsBean rowsBean = getIntent().getParcelableExtra("model");
        if (rowsBean != null) {
            commentId = rowsBean.getId();
        }
        topTvTitleMiddle.setText(CommonUtil.getString(R.string.comment_detail));
        commentEtStr.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                contentStr = editable.toString();
            }
        });

        commentEtStr.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // 4 is EditorInfo.IME_ACTION_SEND; returning true consumes every editor action,
                // not only send.
                if (actionId == 4) {
                    if (StringUtils.isEmpty(contentStr)) {
                        ToastUtils.showShort(CommonUtil.getString(R.string.edit_null_hint));
                    } else {
                        // The text is URL-encoded before it reaches the presenter, and the input
                        // is not cleared here; clearEdit is public for that.
                        String encodeContent = EncodeUtils.urlEncode(contentStr);
                        getP().submitReplyComment(context, commentId, replyId, encodeContent);
                    }
                }
                return true;
            }
        });

        // Runs before the first request so the adapter, error view and header exist by the time
        // showData or setError touches them.
        initRecycle(rowsBean);

        getP().getCommentList(1, commentId);
        // Needed only by onViewClicked to show or hide the keyboard when the emoji panel is
        // toggled.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        initViewPager();
    }

    private void initViewPager() {
        EmojiVpAdapter emojiVpAdapter = new EmojiVpAdapter(this);
        mEmojiVp.setAdapter(emojiVpAdapter);
        emojiVpAdapter.setOnEmojiClickListener(new EmojiVpAdapter.OnEmojiClickListener() {
            @Override
            public void onClick(String value) {
                // The "del" entry sends a delete key down event, so the text loses the character
                // before the cursor; every other value is appended at the end of the text, not at
                // the cursor.
                if ("del".equals(value)) {
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);//删除
                    commentEtStr.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                } else {
                    commentEtStr.append(value);
                }
            }
        });
        mEmojiVp.setCurrentItem(0);
        emojiVpAdapter.setupWithPagerPoint(mEmojiVp, mVpPointLl);

        // When the keyboard opens (height not 0) while the emoji panel is visible, the panel is
        // hidden and the emoji icon restored, so both are never open together; a closing keyboard
        // (height 0) changes nothing.
        KeyboardUtils.registerSoftInputChangedListener(context, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height != 0) {
                    if (flEmoji.getVisibility()==View.VISIBLE){
                        commentIvEmoji.setImageResource(R.drawable.biaoqingbar);
                        flEmoji.setVisibility(View.GONE);
                    }

                }


            }
        });
    }

    /**
     * Sends the next submission to the top comment again; setting empty text also sets contentStr
     * to "" through the watcher, so sending at once shows the empty-input toast.
     */
    public void clearEdit() {
        replyId = "";
        commentEtStr.setText("");
        commentEtStr.setHint(CommonUtil.getString(R.string.comment_reply));
    }

    private void setHeadData(CommentDataResult.RowsBean rowsBeans) {

        if (commentDetailHeadView != null) {
            commentDetailHeadView.setHeadData(rowsBeans);
        }

    }

    /**
     * The adapter and error view are created only if still null, but a new header view and new
     * listeners are set up on every call; the adapter is set before the header is added.
     */
    private void initRecycle(CommentDataResult.RowsBean rowsBeans) {

        xRecyclerContentLayout.getRecyclerView()
                .verticalLayoutManager(context);
        if (commentListAdapter == null) {
            commentListAdapter = new CommentListDetailAdapter(context);
            commentListAdapter.setRecItemClick(new RecyclerItemCallback<CommentDataDetailResult.RowsBean, CommentListDetailAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CommentDataDetailResult.RowsBean model, int tag, CommentListDetailAdapter.ViewHolder holder) {

                    // A tap with tag ITEM_CLICK makes that row the reply target, and any other tag
                    // opens a delete confirmation for the row.
                    if (TagUtils.ITEM_CLICK == tag) {
                        replyId = CommonUtil.getString(model.getId());
                        // For a reply by a user with nickname "Ann", the hint becomes the
                        // reply_hint template filled with "Ann"; the old text is cleared so a
                        // draft is not sent to the wrong target.
                        String replyStr = String.format(CommonUtil.getString(R.string.reply_hint), CommonUtil.getString(model.getFromnickname()));
                        commentEtStr.setText("");
                        commentEtStr.setHint(replyStr);
                    } else {
                        DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.dialog_delete_content), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                            @Override
                            public void onRightClick(DialogFragment dialog) {
                                dialog.dismiss();
                                // Deletion happens only after the right button of the dialog is
                                // pressed, and the parent commentId is passed with the reply id.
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
        View loadingView = View.inflate(context, R.layout.view_loading, null);
        xRecyclerContentLayout.loadingView(loadingView);
        xRecyclerContentLayout.showLoading();
        xRecyclerContentLayout.getRecyclerView().horizontalDivider(R.color.divider_list, R.dimen.x2);
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        // Pull-to-refresh always reloads page 1; load-more passes the page number chosen by the
        // recycler view, based on the last setPage call.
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

        commentDetailHeadView = new CommentDetailHeadView(context);

        commentDetailHeadView.setRadioButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Likes and deletes from the header use the id of the passed-in comment, which is
                // the same value as commentId.
                getP().setCommentLike(context, CommonUtil.getString(rowsBeans.getId()));
            }
        });

        commentDetailHeadView.setOndeteleOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.dialog_delete_content), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                    @Override
                    public void onRightClick(DialogFragment dialog) {
                        dialog.dismiss();
                        getP().deleteComment(context, CommonUtil.getString(rowsBeans.getId()));
                    }
                }, null);
            }
        });
        commentDetailHeadView.setOnContentCliclListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the header body switches the reply target back to the top comment and
                // clears any draft.
                replyId = "";
                clearEdit();
                commentEtStr.setHint(CommonUtil.getString(R.string.comment_reply));
            }
        });
        // The header is filled before it is attached, so it first shows with the passed-in
        // comment's data.
        setHeadData(rowsBeans);
        xRecyclerContentLayout.getRecyclerView().addHeaderView(commentDetailHeadView);
    }

    /**
     * setPage is called first so load-more knows whether pages remain; page 1 replaces the rows
     * and later pages append to them.
     */
    public void showData(List<CommentDataDetailResult.RowsBean> list, int page, int pageCount) {
        xRecyclerContentLayout.getRecyclerView().setPage(page, pageCount);
        xRecyclerContentLayout.showContent();
        // An empty or null result for page 1 goes to the type-0 branch of setError, which clears
        // all rows. For a later page the rows already shown are kept.
        if (list != null && list.size() > 0) {
            if (page == 1) {
                commentListAdapter.setData(list);
            } else {
                commentListAdapter.addData(list);
            }
        } else if (page == 1) {
            NetError error = new NetError("暂无数据", 0);
            setError(error);
        }
    }

    /**
     * A null error is ignored. Type 204 shows a network error with a retry button, type 0 (sent by
     * showData for an empty page 1) clears the rows but still shows the content, so the header
     * stays visible, and any other type shows the error's own message.
     */
    public void setError(NetError error) {

        if (error != null) {
            String msg = error.getMessage();
            int errorType = error.getType();
            switch (errorType) {
                case 204:
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            // Retry starts again from page 1, as pull-to-refresh does.
                            getP().getCommentList(1, commentId);

                        }
                    });
                    xRecyclerContentLayout.showError();
                    break;
                case 0:
                    commentListAdapter.clearData();
                    commentListAdapter.notifyDataSetChanged();
                    xRecyclerContentLayout.showContent();
                    break;
                default:
                    errorView.setMsg(msg);
                    xRecyclerContentLayout.showError();
                    break;
            }

        }

    }

    @Override
    public PresentCommentListDetail newP() {
        return new PresentCommentListDetail();
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Places the top bar below the status bar, and keyboardEnable lets the layout adjust when
        // the soft keyboard opens.
        mImmersionBar.titleBar(R.id.top_ll_parents)
                .keyboardEnable(true)
                .init();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_list_detail;
    }

    /**
     * The model goes under the same "model" key that initData reads, so both must change together.
     */
    public static void launch(Activity activity, CommentDataResult.RowsBean model) {
        Router.newIntent(activity)
                .to(CommentListDetailActivity.class)
                .putParcelable("model", model)
                .launch();
    }

    @OnClick({R.id.comment_iv_emoji, R.id.top_iv_icon_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_iv_emoji:
                //切换表情视图和键盘
                if (flEmoji.getVisibility() == View.VISIBLE) {
                    commentIvEmoji.setImageResource(R.drawable.biaoqingbar);
                    inputMethodManager.showSoftInput(commentEtStr, InputMethodManager.SHOW_FORCED);  //显示软键盘
                    flEmoji.setVisibility(View.GONE);
                } else {
                    commentIvEmoji.setImageResource(R.drawable.icon_keyboard);
                    inputMethodManager.hideSoftInputFromWindow(commentEtStr.getWindowToken(), 0); //隐藏键盘
                    flEmoji.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.top_iv_icon_left:
                // The back icon in the title bar just closes the screen.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Only adds one to the like count shown in the header; the list is not reloaded.
     */
    public void reFreshData() {
        if (commentDetailHeadView != null) {
            commentDetailHeadView.addLikeNum();
        }
    }

    /**
     * The header shows the total as given, with no parsing or formatting.
     */
    public void setTotalReply(String total) {
        if (commentDetailHeadView != null) {
            commentDetailHeadView.setReplyNum(total);
        }
    }
}
