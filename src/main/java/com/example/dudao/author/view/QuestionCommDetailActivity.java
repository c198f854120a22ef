/*
 * Shows one question comment as a list header, with its replies below in pages. The comment box
 * sends either a reply to the main comment, when replyId is empty, or a reply to a tapped reply,
 * when replyId holds that reply's id. Tapping a reply switches the target to that reply, and
 * tapping the header content switches it back. An emoji pager and the soft keyboard take turns
 * below the input: the emoji icon toggles between them, and the keyboard appearing hides the
 * pager. showData, setError, clearEdit, reFreshData and setTotalReply let the presenter update the
 * list, the input and the header counts.
 */
package com.example.dudao.author.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.example.dudao.author.QuestionCommentDetailHeadView;
import com.example.dudao.author.adapter.QuestionCommentListDetailAdapter;
import com.example.dudao.author.bean.resultmodel.QuestionCommentDataDetailResult;
import com.example.dudao.author.bean.resultmodel.QuestionCommentResult;
import com.example.dudao.author.present.PQuestionCommDetail;
import com.example.dudao.base.EmojiVpAdapter;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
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

public class QuestionCommDetailActivity extends XActivity<PQuestionCommDetail> {

    private QuestionCommentDetailHeadView commentDetailHeadView;

    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    @BindView(R.id.vp_emoji)
    ViewPager mEmojiVp;
    @BindView(R.id.fl_emoji)
    FrameLayout flEmoji;
    @BindView(R.id.ll_point)
    LinearLayout mVpPointLl;
    @BindView(R.id.comment_iv_emoji)
    ImageView commentIvEmoji;
    @BindView(R.id.comment_et_str)
    EditText commentEtStr;

    /**
     * Id of the main comment, taken from the launch model. Every reply list request and every
     * reply submit uses it.
     */
    private String commentId;
    private QuestionCommentListDetailAdapter commentListAdapter;
    private StateView errorView;
    /**
     * Mirrors the text box through the watcher set in initData. Clearing the box with setText("")
     * also resets it to empty through that watcher.
     */
    private String contentStr;
    private InputMethodManager im;
    /**回复人id*/
    private String replyId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_list_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The model arrives as a Parcelable under the "model" key written by launch.
        QuestionCommentResult.RowsBean model = getIntent().getParcelableExtra("model");
        if (model != null) {
            commentId = model.getId();
        }
        topTvTitleMiddle.setText(CommonUtil.getString(R.string.comment_detail));
        commentEtStr.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable text) {
                contentStr = text.toString();
            }
        });
        commentEtStr.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND:
                        if (StringUtils.isEmpty(contentStr)) {
                            ToastUtils.showShort(CommonUtil.getString(R.string.edit_null_hint));
                        } else {
                            // The text is URL-encoded before it is handed to the presenter.
                            // replyId decides whether this is a reply to the main comment or to a
                            // specific reply.
                            String feedback = EncodeUtils.urlEncode(contentStr);
                            getP().submitReplyComment(context, commentId,replyId,feedback );
                        }
                        break;
                }
                return true;
            }
        });
        // The adapter and header must exist before the first page request, because showData and
        // setError write to them.
        initRecycle(model);
        getP().getCommentList(1,commentId );
        im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initViewPager();
    }

    @Override
    public PQuestionCommDetail newP() {
        return new PQuestionCommDetail();
    }

    /**
     * Builds the reply list, the header, and every click path that changes replyId or triggers a
     * like or delete. The outer model is the main comment. The item callback's model parameter
     * shadows it and refers to the tapped reply.
     */
    private void initRecycle( final QuestionCommentResult.RowsBean model) {
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);
        if (commentListAdapter == null) {
            commentListAdapter = new QuestionCommentListDetailAdapter(context);
            commentListAdapter.setRecItemClick(new RecyclerItemCallback<QuestionCommentDataDetailResult.RowsBean, QuestionCommentListDetailAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, final QuestionCommentDataDetailResult.RowsBean model, int tag, QuestionCommentListDetailAdapter.ViewHolder holder) {
                    switch (tag) {
                        case TagUtils.ITEM_CLICK:
                            //回复评论
                            replyId = CommonUtil.getString(model.getId());
                            String hint = String.format(CommonUtil.getString(R.string.reply_hint),CommonUtil.getString(model.getFromnickname()));
                            // The box is emptied before setting the hint, because a hint only
                            // shows when the box is empty. This also clears contentStr through the
                            // watcher.
                            commentEtStr.setText("");
                            commentEtStr.setHint(hint);
                            break;
                        // Any tag other than ITEM_CLICK is treated as a delete request for that
                        // reply. The deletion runs only after the dialog's right button is
                        // pressed.
                        default:
                            //删除评论
                            DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.dialog_delete_content), "","", new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment dialog) {
                                    dialog.dismiss();
                                    getP().deleteReplyComment(context, CommonUtil.getString(model.getId()),commentId );
                                }
                            },null);
                            break;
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
        xRecyclerContentLayout.showLoading();
        xRecyclerContentLayout.getRecyclerView().horizontalDivider(R.color.divider_list,R.dimen.x2);
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        // Refresh reloads page 1, and load-more requests the page supplied by the recycler view.
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getCommentList(1,commentId );
            }

            @Override
            public void onLoadMore(int page) {
                getP().getCommentList(page,commentId );
            }
        });
        commentDetailHeadView = new QuestionCommentDetailHeadView(context);
        commentDetailHeadView.setRadioButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like applies to the main comment's id, not to any reply.
                getP().setCommentLike(context,CommonUtil.getString(model.getId()));
            }
        });
        commentDetailHeadView.setOndeteleOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除评论
                DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.dialog_delete_content), "","", new AbstractCustomDialogFragment.OnRightClickListener() {
                    @Override
                    public void onRightClick(DialogFragment dialog) {
                        dialog.dismiss();
                        // This deletes the main comment itself, unlike the per-reply delete in the
                        // item callback.
                        getP().deleteComment(context, CommonUtil.getString(model.getId()));
                    }
                },null);
            }
        });
        commentDetailHeadView.setOnContentCliclListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the header content turns the next send back into a reply to the main
                // comment.
                replyId = "";
                clearEdit();
                commentEtStr.setHint(CommonUtil.getString(R.string.comment_reply));

            }
        });
        // Header content is filled in before the header is attached to the list.
        setHeadData(model);
        xRecyclerContentLayout.getRecyclerView().addHeaderView(commentDetailHeadView);
    }

    private void initViewPager() {
        EmojiVpAdapter adapter = new EmojiVpAdapter(this);
        mEmojiVp.setAdapter(adapter);
        adapter.setOnEmojiClickListener(new EmojiVpAdapter.OnEmojiClickListener() {
            @Override
            public void onClick(String emoji) {
                // "del" is the adapter's delete signal. A DEL key-down sent to the box removes a
                // character the same way the keyboard's backspace does.
                if ("del".equals(emoji)) {
                    //监听删除按钮
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    commentEtStr.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                } else {
                    // append adds the emoji at the end of the text, not at the cursor.
                    commentEtStr.append(emoji);
                }
            }
        });
        mEmojiVp.setCurrentItem(0);
        adapter.setupWithPagerPoint(mEmojiVp, mVpPointLl);

        //监听软键盘更改
        KeyboardUtils.registerSoftInputChangedListener(context, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                //显示软键盘
                if (height != 0 && flEmoji.getVisibility() == View.VISIBLE) {
                    commentIvEmoji.setImageResource(R.drawable.biaoqingbar);
                    flEmoji.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.top_iv_icon_left,R.id.comment_iv_emoji})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.comment_iv_emoji:
                // The icon shows what a tap will switch to. When the pager is visible, the tap
                // shows the keyboard and hides the pager. Otherwise it hides the keyboard and
                // shows the pager, and the icon becomes a keyboard.
                if (flEmoji.getVisibility() == View.VISIBLE) {
                    commentIvEmoji.setImageResource(R.drawable.biaoqingbar);
                    im.showSoftInput(commentEtStr, InputMethodManager.SHOW_FORCED);
                    flEmoji.setVisibility(View.GONE);
                } else {
                    commentIvEmoji.setImageResource(R.drawable.icon_keyboard);
                    im.hideSoftInputFromWindow(commentEtStr.getWindowToken(), 0);
                    flEmoji.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
    /**
     * Resets to replying to the main comment with an empty box. Because of the watcher, contentStr
     * also becomes empty, so an immediate send gets the empty-text toast.
     */
    public void clearEdit () {
        replyId = "";
        commentEtStr.setText("");
        commentEtStr.setHint(CommonUtil.getString(R.string.comment_reply));
    }
    public void showData(List<QuestionCommentDataDetailResult.RowsBean> data,int pageNumber,int totalPage) {
        // setPage and showContent run before the data check, so even an empty later page records
        // its page info. That empty later page leaves the rows already shown as they are.
        xRecyclerContentLayout.getRecyclerView().setPage(pageNumber, totalPage);
        xRecyclerContentLayout.showContent();
        // Null or empty data on the first page is routed through setError type 0, which clears the whole list.
        if (data != null && data.size() > 0) {
            if (pageNumber == 1) {
                commentListAdapter.setData(data);
            } else {
                commentListAdapter.addData(data);
            }
        } else if (pageNumber == 1) {
            setError(new NetError("暂无数据" ,0));
        }
    }

    /**
     * Same dispatch as the list's other error paths. A null error is ignored, type 0 empties the
     * reply list, -4 opens login, -5 clears user data and offers a return to the main screen, 204
     * shows a retry button, and any other type shows the message.
     */
    public void setError(NetError error) {
        if (error != null) {
            String msg = error.getMessage();
            int errorType = error.getType();
            switch (errorType) {
                case 0:
                    commentListAdapter.clearData();
                    commentListAdapter.notifyDataSetChanged();
                    xRecyclerContentLayout.showContent();
                    break;
                case -4:
                    LoginActivity.launch(context);
                    break;
                case -5:
                    //异地登录
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(),
                            CommonUtil.getString(R.string.different_device_login), "","",
                            new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment dialog) {
                                    dialog.dismiss();
                                    MainActivity.launch(context);
                                }
                            },null);
                    break;
                case 204:
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            // Retry reloads page 1 of replies for the same comment.
                            getP().getCommentList(1,commentId );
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
     * The null guard covers calls made before initRecycle has created the header.
     */
    private void setHeadData(QuestionCommentResult.RowsBean model) {
        if (commentDetailHeadView != null) {
           commentDetailHeadView.setHeadData(model);
        }
    }

    /**
     * Passes the whole comment as a Parcelable, so the header can show it before any request
     * returns.
     */
    public static void launch(Activity context, QuestionCommentResult.RowsBean model) {
        Router.newIntent(context)
                .to(QuestionCommDetailActivity.class)
                .putParcelable("model",model)
                .launch();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable turns on the bar library's soft-keyboard handling for this screen, whose
        // comment box is used while the keyboard is open.
        mImmersionBar.titleBar(R.id.top_ll_parents).keyboardEnable(true).init();
    }

    /**
     * Increments the like count shown in the header locally instead of reloading the comment.
     */
    public void reFreshData() {
        if (commentDetailHeadView != null) {
            commentDetailHeadView.addLikeNum();
        }
    }

    /**
     * Shows the reply count given by the caller in the header, as a string.
     */
    public void setTotalReply(String total) {
        if (commentDetailHeadView != null) {
            commentDetailHeadView.setReplyNum(total);
        }
    }

}
