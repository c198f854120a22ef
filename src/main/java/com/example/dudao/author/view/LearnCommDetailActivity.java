/*
 * Shows one comment with its paginated replies, and lets the user reply to it, like it or delete
 * it. The comment model arrives as the "model" parcelable extra, and supplies both commentId and
 * the header data. The presenter from newP loads pages through getCommentList. The public methods
 * showData, setError, clearEdit, reFreshData and setTotalReply update the screen. The shared
 * replyId field picks the target of a submitted reply: empty means the comment itself, and tapping
 * a reply row sets it to that reply's id. The emoji button and a keyboard-height listener keep the
 * emoji panel and the soft keyboard from showing together.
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
import com.example.dudao.author.LearnCommentDetailHeadView;
import com.example.dudao.author.adapter.LearnCommentListDetailAdapter;
import com.example.dudao.author.bean.resultmodel.ArticleCommentDataDetailResult;
import com.example.dudao.author.bean.resultmodel.ArticleCommentResult;
import com.example.dudao.author.present.PLearnCommDetail;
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

/**
 * 心得评论详情页
 */
public class LearnCommDetailActivity extends XActivity<PLearnCommDetail> {

    @BindView(R.id.comment_iv_emoji)
    ImageView commentIvEmoji;
    @BindView(R.id.comment_et_str)
    EditText commentEtStr;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    @BindView(R.id.fl_emoji)
    FrameLayout flEmoji;
    @BindView(R.id.vp_emoji)
    ViewPager mEmojiVp;
    @BindView(R.id.ll_point)
    LinearLayout mVpPointLl;
    /**
     * Sent as-is with every submission; it is set by tapping a reply row and reset to empty by
     * clearEdit or by a tap on the header content.
     */
    private String replyId = "";//被回复的回复ID
    private LearnCommentListDetailAdapter commentListAdapter;
    /**
     * Created once in initRecycle and reused; setError changes its message and its retry button in
     * place.
     */
    private StateView errorView;
    private LearnCommentDetailHeadView commentDetailHeadView;//头部，展示评论以及展示评论的评论
    /**
     * Obtained in initData, and onViewClicked uses it without a null check, so the emoji toggle
     * relies on initData having run.
     */
    private InputMethodManager im;
    /**
     * Stays null when the intent carries no model, yet it is still passed to list loads and
     * submissions.
     */
    private String commentId;//评论ID
    /**
     * Kept in step with the edit text by the watcher in initData, so the editor-action handler
     * reads this field instead of the view; it is null until the first edit.
     */
    private String contentStr;//输入框内容

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_list_detail;
    }

    @Override
    public PLearnCommDetail newP() {
        return new PLearnCommDetail();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        ArticleCommentResult.RowsBean model = getIntent().getParcelableExtra("model");
        if (model != null) {
            commentId = model.getId();
        }
        topTvTitleMiddle.setText(CommonUtil.getString(R.string.comment_detail));
        commentEtStr.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                contentStr = editable.toString();
            }
        });
        //回车响应事件
        commentEtStr.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only editor action id 4 submits. Every action returns true, so the editor treats
                // it as handled, including an empty input that only shows a toast.
                if (4 == actionId) {
                    if (StringUtils.isEmpty(contentStr)) {
                        ToastUtils.showShort(CommonUtil.getString(R.string.edit_null_hint));
                    } else {
                        // The text is URL-encoded only for the request; contentStr keeps the raw
                        // text.
                        String encode_str = EncodeUtils.urlEncode(contentStr);
                        getP().submitReplyComment(context, commentId, replyId, encode_str);
                    }
                }
                return true;
            }
        });
        initRecycle(model);
        getP().getCommentList(1, commentId);

        im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initViewPager();
    }

    /**
     * Builds the list, its loading and error views, refresh and paging, and the header. The
     * adapter and errorView are created only when null, so a repeated call reuses them, while the
     * header view is built anew.
     */
    private void initRecycle(final ArticleCommentResult.RowsBean model) {

        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);
        if (commentListAdapter == null) {
            commentListAdapter = new LearnCommentListDetailAdapter(context);
            commentListAdapter.setRecItemClick(new RecyclerItemCallback<ArticleCommentDataDetailResult.RowsBean, LearnCommentListDetailAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, final ArticleCommentDataDetailResult.RowsBean model, int tag, LearnCommentListDetailAdapter.ViewHolder holder) {

                    //30000：点击回复内容
                    if (TagUtils.ITEM_CLICK == tag) {

                        replyId = CommonUtil.getString(model.getId());
                        final String format_str = String.format(CommonUtil.getString(R.string.reply_hint), CommonUtil.getString(model.getFromnickname()));
                        // Clearing the text drops any draft meant for the previous target.
                        commentEtStr.setText("");
                        commentEtStr.setHint(format_str);
                    } else {
                        //删除回复
                        DialogUtils.showContentDouble(getSupportFragmentManager(),
                                CommonUtil.getString(R.string.dialog_delete_content), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                                    @Override
                                    public void onRightClick(DialogFragment dialogFragment) {
                                        dialogFragment.dismiss();
                                        // The parent commentId is sent along with the id of the
                                        // reply being deleted.
                                        getP().deleteReplyComment(context, CommonUtil.getString(model.getId()), commentId);
                                    }
                                }, null);
                    }
                }
            });
        }
        xRecyclerContentLayout.getRecyclerView().setAdapter(commentListAdapter);
        //errorView
        if (errorView == null) {
            errorView = new StateView(context);
        }
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // The loading view stays up until showData or setError switches the layout.
        xRecyclerContentLayout.showLoading();

        //上拉刷新
        xRecyclerContentLayout.getRecyclerView().horizontalDivider(R.color.divider_list, R.dimen.x2);
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getCommentList(1, commentId);
            }

            @Override
            public void onLoadMore(int i) {
                getP().getCommentList(i, commentId);
            }
        });
        //header头部view
        commentDetailHeadView = new LearnCommentDetailHeadView(context);
        commentDetailHeadView.setRadioButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A like always targets the parent comment, never a reply; reFreshData bumps the
                // header count separately.
                getP().setCommentLike(context, CommonUtil.getString(commentId));
            }
        });
        commentDetailHeadView.setOndeteleOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showContentDouble(getSupportFragmentManager(),
                        CommonUtil.getString(R.string.dialog_delete_content), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                            @Override
                            public void onRightClick(DialogFragment dialogFragment) {
                                dialogFragment.dismiss();
                                getP().deleteComment(context, CommonUtil.getString(commentId));
                            }
                        }, null);

            }
        });
        commentDetailHeadView.setOnContentCliclListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns the reply target to the comment itself; clearEdit resets replyId again,
                // so the outcome is the same either way.
                replyId = "";
                clearEdit();
                commentEtStr.setHint(CommonUtil.getString(R.string.comment_reply));
            }
        });
        //初始化头部数据
        setHeadData(model);
        xRecyclerContentLayout.getRecyclerView().addHeaderView(commentDetailHeadView);
    }

    /**
     * An emoji tap edits the input field. The "del" entry is sent as a backspace key-down event,
     * so the field deletes as a hardware key would; any other string is appended at the end of the
     * text.
     */
    private void initViewPager() {

        EmojiVpAdapter emojiVpAdapter = new EmojiVpAdapter(this);
        mEmojiVp.setAdapter(emojiVpAdapter);

        emojiVpAdapter.setOnEmojiClickListener(new EmojiVpAdapter.OnEmojiClickListener() {
            @Override
            public void onClick(String emoji) {
                if ("del".equals(emoji)) {
                    KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    commentEtStr.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
                } else {
                    commentEtStr.append(emoji);
                }

            }
        });

        mEmojiVp.setCurrentItem(0);

        emojiVpAdapter.setupWithPagerPoint(mEmojiVp, mVpPointLl);

        // A nonzero height means the keyboard is showing, so a visible emoji panel is hidden and
        // its icon restored; a height of 0 changes nothing.
        KeyboardUtils.registerSoftInputChangedListener(context, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height != 0) {
                    if (flEmoji.getVisibility() == View.VISIBLE) {
                        commentIvEmoji.setImageResource(R.drawable.biaoqingbar);
                        flEmoji.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Puts the input back to replying to the comment itself, with an empty target, empty text and
     * the default hint.
     */
    public void clearEdit() {
        replyId = "";
        commentEtStr.setText("");
        commentEtStr.setHint(CommonUtil.getString(R.string.comment_reply));
    }

    /**
     * setPage runs first so the recycler knows the paging state. Data for page 1 replaces the
     * list, and the same data for page 3 is appended after the loaded rows.
     */
    public void showData(List<ArticleCommentDataDetailResult.RowsBean> data, int currentPage, int total) {
        xRecyclerContentLayout.getRecyclerView().setPage(currentPage, total);
        xRecyclerContentLayout.showContent();
        if (data != null && data.size() > 0) {
            if (currentPage == 1) {
                commentListAdapter.setData(data);
            } else {
                commentListAdapter.addData(data);
            }
        } else if (currentPage == 1) {
            // An empty first page is routed as error type 0. That clears the whole list; an empty
            // later page leaves the loaded comments in place.
            NetError netError = new NetError("暂无数据", 0);
            setError(netError);
        }
    }

    /**
     * Maps the NetError type to a reaction: 0 empties the list but shows content, -4 opens login,
     * and -5 ends the session and offers a dialog leading to the main screen. Type 204 shows the
     * error view with a retry that reloads page 1, and any other type shows the error view with
     * the error's own message. A null error is ignored.
     */
    public void setError(NetError error) {
        if (error == null) {
            return;
        }
        String errorMsg = error.getMessage();
        int errorType = error.getType();
        switch (errorType) {
            case 0:
                //暂无数据
                commentListAdapter.clearData();
                commentListAdapter.notifyDataSetChanged();
                xRecyclerContentLayout.showContent();

                break;
            case -4:
                //跳转到登录页面
                LoginActivity.launch(context);
                break;
            case -5:
                //在其他地方登录
                CommonUtil.clearUserInfo();
                CommonUtil.exitHx();
                DialogUtils.showContentDouble(getSupportFragmentManager(),
                        CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                            @Override
                            public void onRightClick(DialogFragment dialogFragment) {
                                dialogFragment.dismiss();
                                MainActivity.launch(context);
                            }
                        }, null);
                break;
            case 204:
                //网络异常
                errorView.setMsg("网络异常");
                errorView.setButtonMsg("点击重试");
                errorView.setRelodingVisibility(View.VISIBLE);
                errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                    @Override
                    public void onRelodingClick() {
                        getP().getCommentList(1, commentId);
                    }
                });
                xRecyclerContentLayout.showError();
                break;
            default:
                // Unlike case 204, this branch does not set the retry button, which keeps whatever
                // state an earlier 204 left on the shared errorView.
                errorView.setMsg(errorMsg);
                xRecyclerContentLayout.showError();
                break;
        }
    }

    /**
     * 设置头部信息
     *
     * @param model 评论信息
     */
    private void setHeadData(ArticleCommentResult.RowsBean model) {
        if (commentDetailHeadView != null) {
            commentDetailHeadView.setHeadData(model);
        }
    }

    /**
     * The model travels under the key "model", which initData reads back; any other key would
     * leave commentId null.
     */
    public static void launch(Activity from, ArticleCommentResult.RowsBean commentModel) {

        Router.newIntent(from)
                .to(LearnCommDetailActivity.class)
                .putParcelable("model", commentModel)
                .launch();
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Adds the title bar with id top_ll_parents and keyboard handling on top of the base
        // setup.
        mImmersionBar.titleBar(R.id.top_ll_parents).keyboardEnable(true).init();
    }

    /**
     * The emoji button toggles panel and keyboard. With the panel visible, it hides the panel and
     * forces the keyboard up; otherwise it hides the keyboard and shows the panel. The icon swaps
     * between two drawables to match.
     */
    @OnClick({R.id.comment_iv_emoji, R.id.top_iv_icon_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.comment_iv_emoji:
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
            default:
                break;
        }
    }

    /**
     * Only raises the header's like count on screen; no data is reloaded.
     */
    public void reFreshData() {
        if (commentDetailHeadView != null) {
            commentDetailHeadView.addLikeNum();
        }
    }

    /**
     * Like reFreshData, it touches only the header and does nothing before initRecycle has created
     * it.
     */
    public void setTotalReply(String totalReply) {
        if (commentDetailHeadView != null) {
            commentDetailHeadView.setReplyNum(totalReply);
        }
    }
}
