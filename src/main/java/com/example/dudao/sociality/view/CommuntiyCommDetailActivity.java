/*
 * Shows one community comment with its paged replies, and lets the user like or delete the
 * comment, reply to it or to a reply, and delete replies. launch puts the comment under the
 * "model" extra. initData reads it back, builds the list and its header view in initRecycle, sets
 * up the emoji pager and then asks the presenter for page 1. Results come back through showData,
 * setTotalReply, reFreshData, setError and showError. Every reply submit sends both commentId and
 * replyId; replyId is empty for a reply to the comment, or holds a reply's id after the user taps
 * that reply.
 */
package com.example.dudao.sociality.view;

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
import com.example.dudao.base.EmojiVpAdapter;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.reading.model.CommentDataReplyDetailResult;
import com.example.dudao.sociality.CommuntiyCommentDetailHeadView;
import com.example.dudao.sociality.adapter.CommentCommentListDetailAdapter;
import com.example.dudao.sociality.bean.resultmodel.CommuntiyDtCommentsResult;
import com.example.dudao.sociality.present.PCommuntiyCommDetail;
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
 * 功能描述：社区评论详情的界面
 */
public class CommuntiyCommDetailActivity extends XActivity<PCommuntiyCommDetail> {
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
     * Created once in initRecycle and reused by setError for both the network-failure page and
     * generic error messages.
     */
    private StateView errorView;
    //输入框中的回复内容
    private String contentStr;
    //软键盘管理类
    private InputMethodManager im;
    private CommuntiyCommentDetailHeadView commentDetailHeadView;
    private CommentCommentListDetailAdapter commentListAdapter;
    //回复的Id
    private String replyId = "";
    //评论的Id
    private String commentId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_list_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // launch stores the comment under this same "model" key.
        CommuntiyDtCommentsResult.RowsBean parcelableExtra = getIntent().getParcelableExtra("model");
        if (parcelableExtra != null) {
            commentId = parcelableExtra.getId();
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
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {//编辑回车确定操作执行回复评论
                    if (StringUtils.isEmpty(contentStr)) {
                        ToastUtils.showShort(CommonUtil.getString(R.string.edit_null_hint));
                    } else {
                        //在调用接口前编码
                        String content = EncodeUtils.urlEncode(contentStr);
                        // The text is URL-encoded before it reaches the presenter and goes out
                        // with commentId and replyId, so the reply lands under the comment or
                        // under the tapped reply.
                        getP().submitReplyComment(context, commentId, replyId, content);
                    }
                }
                // Returning true reports every editor action as handled, including actions other
                // than send.
                return true;
            }
        });
        // initRecycle creates commentDetailHeadView, so the header listener, setHeadData and
        // addHeaderView below depend on it running first.
        initRecycle(parcelableExtra);
        //获取输入软键盘
        im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initViewPager();
        // First page load; the result arrives in showData, or in setError on failure.
        getP().getCommentList(1, commentId);
        //设置头部点击事件
        commentDetailHeadView.setOnContentCliclListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the header content points the input back at the comment itself and
                // restores the default hint.
                replyId = "";
                clearEdit();
                commentEtStr.setHint(CommonUtil.getString(R.string.comment_reply));
            }
        });
        setHeadData(parcelableExtra);
        xRecyclerContentLayout.getRecyclerView().addHeaderView(commentDetailHeadView);
    }

    /**
     * Sets up the reply list and the header for item. The adapter and its item callback are
     * created, along with the state views, divider and load-more. Refresh and paging both go to
     * the presenter with commentId.
     */
    private void initRecycle(CommuntiyDtCommentsResult.RowsBean item) {
        xRecyclerContentLayout.getRecyclerView()
                .verticalLayoutManager(context);
        //列表数据初始化
        if (commentListAdapter == null) {
            // Guarded so the adapter and its item callback are made only once.
            commentListAdapter = new CommentCommentListDetailAdapter(context);
            commentListAdapter.setRecItemClick(new RecyclerItemCallback<CommentDataReplyDetailResult.RowsBean, CommentCommentListDetailAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CommentDataReplyDetailResult.RowsBean model,
                                        int tag, CommentCommentListDetailAdapter.ViewHolder holder) {
                    // The ITEM_CLICK tag makes the tapped reply the reply target. Any other tag is
                    // handled as a delete request confirmed through a dialog.
                    if (TagUtils.ITEM_CLICK == tag) {
                        //取出回复ID存起来,且显示对应的回复昵称
                        replyId = CommonUtil.getString(model.getId());
                        // The hint shows the replied-to nickname through the reply_hint format.
                        // The old text is cleared so it is not sent to the new target.
                        String replyHint = String.format(CommonUtil.getString(R.string.reply_hint), CommonUtil.getString(model.getFromnickname()));
                        commentEtStr.setText("");
                        commentEtStr.setHint(replyHint);
                    } else {
                        DialogUtils.showContentDouble(
                                getSupportFragmentManager(),
                                CommonUtil.getString(R.string.dialog_delete_content), "", "",
                                new AbstractCustomDialogFragment.OnRightClickListener() {
                                    @Override
                                    public void onRightClick(DialogFragment dialogFragment) {
                                        // The dialog is dismissed first. The reply is then deleted
                                        // by its own id, together with the parent commentId.
                                        dialogFragment.dismiss();
                                        //移除当前的Item
                                        getP().deleteReplyComment(context,
                                                CommonUtil.getString(model.getId()),
                                                commentId);
                                    }
                                }, null);
                    }
                }
            });
        }
        xRecyclerContentLayout.getRecyclerView().setAdapter(commentListAdapter);
        if (errorView == null) errorView = new StateView(context);
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // The loading view stays until showData calls showContent or setError switches the state.
        xRecyclerContentLayout.showLoading();
        xRecyclerContentLayout
                .getRecyclerView()
                .horizontalDivider(R.color.divider_list, R.dimen.x2);
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        xRecyclerContentLayout
                .getRecyclerView()
                .setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
                    @Override
                    public void onRefresh() {
                        // Pull-to-refresh always reloads page 1, which showData treats as a
                        // replacement of the list.
                        getP().getCommentList(1, commentId);
                    }

                    @Override
                    public void onLoadMore(int pageNum) {
                        // pageNum comes from the recycler, based on the page and page count that
                        // showData passes to setPage.
                        getP().getCommentList(pageNum, commentId);
                    }
                });

        // The header holds the comment itself. Until this line runs, setHeadData, setTotalReply
        // and reFreshData do nothing.
        commentDetailHeadView = new CommuntiyCommentDetailHeadView(context);
        //点赞
        commentDetailHeadView.setRadioButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Like and delete use item's id from the "model" extra. The shown like count only
                // changes when reFreshData is called.
                getP().setCommentLike(context, CommonUtil.getString(item.getId()));
            }
        });
        //删除
        commentDetailHeadView.setOndeteleOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showContentDouble(
                        getSupportFragmentManager(),
                        CommonUtil.getString(R.string.dialog_delete_content),
                        "",
                        "",
                        new AbstractCustomDialogFragment.OnRightClickListener() {
                            @Override
                            public void onRightClick(DialogFragment dialogFragment) {
                                // The dialog is closed before the delete request is sent for the
                                // whole comment.
                                dialogFragment.dismiss();
                                //删除该评论
                                getP().deleteComment(context, CommonUtil.getString(item.getId()));
                            }
                        }, null);
            }
        });

        commentDetailHeadView.setOnContentCliclListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replyId = "";
                clearEdit();
                commentEtStr.setHint(CommonUtil.getString(R.string.comment_reply));

            }
        });
        setHeadData(item);
        xRecyclerContentLayout.getRecyclerView().addHeaderView(commentDetailHeadView);
    }

    /**
     * Fills the emoji pager and links it to the page dots. Each emoji tap edits the input
     * directly.
     */
    private void initViewPager() {
        EmojiVpAdapter vpAdapter = new EmojiVpAdapter(this);
        mEmojiVp.setAdapter(vpAdapter);
        vpAdapter.setOnEmojiClickListener(new EmojiVpAdapter.OnEmojiClickListener() {
            @Override
            public void onClick(String str) {
                if ("del".equals(str)) {
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_DEL);
                    // A synthetic DEL key-down makes the EditText behave as if backspace was
                    // pressed.
                    commentEtStr.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                } else {
                    //将表情符号添加到EditText中
                    commentEtStr.append(str);
                }
            }
        });
        mEmojiVp.setCurrentItem(0);
        vpAdapter.setupWithPagerPoint(mEmojiVp, mVpPointLl);
        // When the keyboard appears (nonzero height) while the emoji panel is open, the panel is
        // hidden and the emoji icon restored, so keyboard and panel are not shown together.
        KeyboardUtils.registerSoftInputChangedListener(context, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height != 0 && flEmoji.getVisibility() == View.VISIBLE) {
                    commentIvEmoji.setImageResource(R.drawable.biaoqingbar);
                    flEmoji.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 清除编辑
     */
    public void clearEdit() {
        // Retargets the reply at the comment and empties the input; contentStr follows through the
        // text watcher.
        replyId = "";
        commentEtStr.setText("");
        commentEtStr.setHint(CommonUtil.getString(R.string.comment_reply));
    }

    /**
     * 设置头部数据
     */
    private void setHeadData(CommuntiyDtCommentsResult.RowsBean model) {
        // Guard needed because the header only exists once initRecycle has run.
        if (commentDetailHeadView != null) {
            commentDetailHeadView.setHeadData(model);
        }
    }

    @Override
    public PCommuntiyCommDetail newP() {
        return new PCommuntiyCommDetail();
    }

    /**
     * Entry point: passes the comment as a Parcelable under "model", which initData reads back.
     */
    public static void launch(Activity openingActivity, CommuntiyDtCommentsResult.RowsBean rowsBeans) {
        Router.newIntent(openingActivity)
                .to(CommuntiyCommDetailActivity.class)
                .putParcelable("model", rowsBeans)
                .launch();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The top bar is registered as the immersion title bar, and keyboardEnable lets the layout
        // adjust when the soft keyboard opens.
        mImmersionBar.titleBar(R.id.top_ll_parents).keyboardEnable(true).init();
    }

    /**
     * Only raises the like count shown in the header; nothing is reloaded.
     */
    public void reFreshData() {
        if (commentDetailHeadView != null) {
            commentDetailHeadView.addLikeNum();
        }
    }

    /**
     * 显示评论回复
     *
     * @param rowsBeans
     */
    public void showData(List<CommentDataReplyDetailResult.RowsBean> rowsBeans, int pageNum, int pages) {
        // Hands the current page and page count to the recycler, which uses them for the next
        // onLoadMore call.
        xRecyclerContentLayout.getRecyclerView().setPage(pageNum, pages);
        xRecyclerContentLayout.showContent();
        // Page 1 replaces the list and later pages append. A null or empty first page goes to
        // setError with type 0, which empties the list and keeps the content view instead of the
        // error view; an empty later page leaves the loaded rows in place.
        if (rowsBeans != null && rowsBeans.size() > 0) {
            if (pageNum == 1) {
                commentListAdapter.setData(rowsBeans);
            } else {
                commentListAdapter.addData(rowsBeans);
            }
        } else {
            //设置暂无数据状态
            if (pageNum == 1) {
                setError(new NetError("暂无数据", 0));
            }
        }
    }

    /**
     * A null error is ignored. Type 0 is the empty state: the list is cleared but the content view
     * stays. Type 204 shows a network error page whose retry reloads page 1. Any other type shows
     * the error's message on the error view.
     */
    public void setError(NetError error) {
        if (error != null) {
            String message = error.getMessage();
            int type = error.getType();
            switch (type) {
                case 0:
                    commentListAdapter.clearData();
                    commentListAdapter.notifyDataSetChanged();
                    xRecyclerContentLayout.showContent();
                    break;
                case 204:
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
                    errorView.setMsg(message);
                    xRecyclerContentLayout.showError();
                    break;
            }
        }
    }

    public void setTotalReply(String total) {
        if (commentDetailHeadView != null) {
            // Updates the reply count shown in the header; this does nothing before the header is
            // created.
            commentDetailHeadView.setReplyNum(total);
        }
    }

    @OnClick({R.id.comment_iv_emoji, R.id.top_iv_icon_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.comment_iv_emoji:
                // The icon shows what the next tap switches to: the keyboard icon while the panel
                // is open, the emoji icon while typing.
                if (flEmoji.getVisibility() == View.VISIBLE) {
                    //显示键盘图片，隐藏表情布局
                    commentIvEmoji.setImageResource(R.drawable.biaoqingbar);
                    //显示键盘
                    im.showSoftInput(commentEtStr, InputMethodManager.SHOW_FORCED);
                    // The panel is hidden after the keyboard is requested, so the input area does
                    // not jump in between.
                    flEmoji.setVisibility(View.GONE);
                } else {
                    //显示表情布局，隐藏键盘图片
                    commentIvEmoji.setImageResource(R.drawable.icon_keyboard);
                    //隐藏键盘
                    im.hideSoftInputFromWindow(commentEtStr.getWindowToken(), 0);
                    flEmoji.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    //错误提示
    public void showError(NetError error) {
        // Unlike setError, this leaves the list untouched and reacts with a toast or navigation.
        // Type 204 toasts no network and -4 opens login. Type -5 clears the stored user and calls
        // exitHx, then shows a dialog whose confirm opens MainActivity. Any other type toasts the
        // message.
        if (error != null) {
            String message = error.getMessage();
            int type = error.getType();
            switch (type) {
                case 204:
                    ToastUtils.showShort(R.string.no_network);
                    break;
                case -4:
                    LoginActivity.launch(context);
                    break;
                case -5:
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(
                            getSupportFragmentManager(),
                            CommonUtil.getString(R.string.different_device_login),
                            "", "",
                            new AbstractCustomDialogFragment.OnRightClickListener() {

                                @Override
                                public void onRightClick(DialogFragment dialogFragment) {
                                    dialogFragment.dismiss();
                                    MainActivity.launch(context);
                                }
                            }, null);
                    break;
                default:
                    ToastUtils.showShort(message);
                    break;
            }
        }
    }
}
