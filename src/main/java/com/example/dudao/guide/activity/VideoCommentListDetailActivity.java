/*
 * Shows one comment with its replies: the launched comment is drawn as a list header, its replies
 * fill a paged list below it, and an input bar with a switchable emoji panel posts new replies.
 * initData reads the parcelled comment, sets up the input and the list, then asks the presenter
 * for page 1, and showData, setError, reFreshData and setTotalReply are the public entry points
 * for results. The replyId field is shared state between the list callbacks and the send action:
 * empty targets the head comment, and a reply row's id targets that row. commentId, read from the
 * launch intent, keys every list request.
 */
package com.example.dudao.guide.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.example.dudao.guide.present.PresentVideoCommentList;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.reading.CommentDetailHeadView;
import com.example.dudao.reading.adapter.CommentListDetailAdapter;
import com.example.dudao.reading.model.CommentDataDetailResult;
import com.example.dudao.reading.model.CommentDataResult;
import com.example.dudao.utils.AfterTextWatcher;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EncodeUtils;
import com.example.dudao.utils.KeyboardUtils;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.List;

/**
 * The presenter is built by newP and reached through getP() for every network action.
 */
public class VideoCommentListDetailActivity extends XActivity<PresentVideoCommentList> {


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

    private CommentDetailHeadView commentDetailHeadView;
    /**
     * Mirrors the edit text after each change so the send handler can read it without touching the
     * view, and stays unset until the first edit.
     */
    private String contentStr;
    private String commentId;
    /**
     * Reply target for the next send: "" replies to the head comment, otherwise it holds the id of
     * the tapped reply row.
     */
    private String replyId = "";
    private StateView errorView;
    private View emptyView;
    private CommentListDetailAdapter commentListAdapter;

    /**
     * The row goes into the intent under "model", the same key initData reads back to get
     * commentId and fill the header.
     */
    public static void launch(Activity activity, CommentDataResult.RowsBean model) {

        Router.newIntent(activity)

                .to(VideoCommentListDetailActivity.class)
                .putParcelable("model", model)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        CommentDataResult.RowsBean rowsBean = getIntent().getParcelableExtra("model");
        // Without the extra, commentId stays null and is passed as is to the list and reply
        // requests.
        if (rowsBean != null) {
            commentId = rowsBean.getId();
        }
        topTvTitleMiddle.setText(CommonUtil.getString(R.string.comment_detail));
        commentEtStr.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                contentStr = s.toString();
            }
        });
        commentEtStr.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's send action posts, and the handler returns true for every
                // action, so the event is always consumed here.
                if (i == EditorInfo.IME_ACTION_SEND) {
                    if (StringUtils.isEmpty(contentStr)) {
                        ToastUtils.showShort(CommonUtil.getString(R.string.edit_null_hint));
                    } else {
                        // The text is URL-encoded before it goes to the presenter, and replyId
                        // decides whether the post answers the head comment or one reply.
                        String encodedContent = EncodeUtils.urlEncode(contentStr);
                        getP().submitReplyComment(context, commentId, replyId, encodedContent);
                    }
                }
                return true;
            }
        });
        // The list, its empty view and its error view are set up before the first request, because
        // showData and setError use them when results arrive.
        initRecycle(rowsBean);
        if (NetworkUtils.isNetworkAvailable(context)) {
            getP().getCommentList(1, commentId);
        } else {
            ToastUtils.showShort(R.string.no_network);
        }
        // im must be set before the emoji icon is tapped, since onViewClicked uses it to show or
        // hide the keyboard.
        im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initViewPager();
    }

    /**
     * Builds the emoji pager: tapping an emoji appends it to the input, and the special "del" item
     * acts as a backspace.
     */
    private void initViewPager() {
        EmojiVpAdapter adapter = new EmojiVpAdapter(this);
        mEmojiVp.setAdapter(adapter);
        adapter.setOnEmojiClickListener(new EmojiVpAdapter.OnEmojiClickListener() {
            @Override
            public void onClick(String emojiItem) {
                if ("del".equals(emojiItem)) {
                    // A synthetic DEL key press lets the EditText delete at the cursor just as the
                    // hardware key would.
                    KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    commentEtStr.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
                } else {
                    commentEtStr.append(emojiItem);
                }
            }
        });
        mEmojiVp.setCurrentItem(0);

        adapter.setupWithPagerPoint(mEmojiVp, mVpPointLl);
        // A nonzero height means the soft keyboard is open, so the emoji panel is hidden and its
        // icon reset, keeping the two from stacking.
        KeyboardUtils.registerSoftInputChangedListener(context, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height != 0) {
//                    软键盘显示处理表情面板的隐藏
                    if (flEmoji.getVisibility() == View.VISIBLE) {
                        commentIvEmoji.setImageResource(R.drawable.biaoqingbar);
                        flEmoji.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Returns the input to replying to the head comment: clears the target id and the text and
     * restores the default hint.
     */
    public void clearEdit() {
        replyId = "";
        commentEtStr.setText("");
        commentEtStr.setHint(CommonUtil.getString(R.string.comment_reply));
    }

    private void setHeadData(CommentDataResult.RowsBean rows) {
        if (commentDetailHeadView != null) {
            commentDetailHeadView.setHeadData(rows);
        }
    }

    /**
     * Sets up the reply list; the adapter is only created when missing. In the item callback, tag
     * ITEM_CLICK picks that row as the reply target and any other tag asks to delete it.
     */
    private void initRecycle(CommentDataResult.RowsBean rowsBean) {
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);
        if (commentListAdapter == null) {
            commentListAdapter = new CommentListDetailAdapter(context);
            commentListAdapter.setRecItemClick(new RecyclerItemCallback<CommentDataDetailResult.RowsBean, CommentListDetailAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CommentDataDetailResult.RowsBean model, int tag, final CommentListDetailAdapter.ViewHolder holder) {
                    if (TagUtils.ITEM_CLICK == tag) {
                        // Example: tapping a reply from nickname X stores that reply's id in
                        // replyId, empties the input and shows reply_hint formatted with X.
                        replyId = CommonUtil.getString(model.getId());
                        String fromnickname = CommonUtil.getString(model.getFromnickname());
                        String hintStr = String.format(CommonUtil.getString(R.string.reply_hint), fromnickname);
                        commentEtStr.setText("");
                        commentEtStr.setHint(hintStr);
                    } else {

                        DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.dialog_delete_content), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                            @Override
                            public void onRightClick(DialogFragment dialogFragment) {
                                dialogFragment.dismiss();
                                // Deleting a reply sends both the reply's id and the head
                                // commentId.
                                getP().deleteReplyComment(context, CommonUtil.getString(model.getId()), commentId);

                            }
                        }, null);
                    }
                }
            });
        }
        xRecyclerContentLayout.getRecyclerView().setAdapter(commentListAdapter);

        if (errorView == null)
            errorView = new StateView(context);

        xRecyclerContentLayout.errorView(errorView);
        emptyView = LayoutInflater.from(context).inflate(R.layout.comment_emety_view, xRecyclerContentLayout, false);
        xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // The loading view stays until showData or setError switches the layout to content or
        // error.
        xRecyclerContentLayout.showLoading();
        xRecyclerContentLayout.getRecyclerView().horizontalDivider(R.color.divider_list, R.dimen.x2);
        // Pull-to-refresh reloads page 1, which replaces the rows in showData; load-more asks for
        // the page number the recycler passes in, which showData appends.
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
                getP().setCommentLike(context, CommonUtil.getString(rowsBean.getId()));
            }
        });
        commentDetailHeadView.setOndeteleOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.dialog_delete_content), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                    @Override
                    public void onRightClick(DialogFragment dialogFragment) {
                        dialogFragment.dismiss();
                        getP().deleteComment(context, CommonUtil.getString(rowsBean.getId()));

                    }
                }, null);
            }
        });
        // Tapping the head comment's text switches the reply target back to the head comment.
        commentDetailHeadView.setOnContentCliclListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replyId = "";
                clearEdit();
                commentEtStr.setHint(CommonUtil.getString(R.string.comment_reply));
            }
        });
        // The header is filled with the launched row before it is attached to the recycler.
        setHeadData(rowsBean);
        xRecyclerContentLayout.getRecyclerView().addHeaderView(commentDetailHeadView);
    }

    /**
     * Hands page and size to the recycler for its paging state, then picks the adapter action.
     * Example: page 1 with 5 rows replaces the list, page 2 with 5 rows appends them, and an empty
     * page 2 changes no rows.
     */
    public void showData(List<CommentDataDetailResult.RowsBean> list, int page, int size) {

        xRecyclerContentLayout.getRecyclerView().setPage(page, size);
        xRecyclerContentLayout.showContent();
        if (list != null && list.size() > 0) {
            // Removing all footers drops an empty view left by an earlier empty result, and the
            // default load-more footer is put back.
            xRecyclerContentLayout.getRecyclerView().removeAllFootView();
            xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
            if (page == 1) {
                commentListAdapter.setData(list);
            } else {
                commentListAdapter.addData(list);
            }
        } else if (page == 1) {
            // An empty result on page 1 goes through setError with type 0.
            // That clears every loaded row and shows the empty footer.
            setError(new NetError("暂无数据", 0));
        }
    }

    @Override
    public PresentVideoCommentList newP() {
        return new PresentVideoCommentList();
    }

    /**
     * The error's type picks the response: 0 shows the empty footer, 204 shows a retry screen, -5
     * and -4 clear the stored user, call exitHx and offer a login dialog, and any other type shows
     * the message in the error view. A null error is ignored.
     */
    public void setError(NetError error) {
        if (error != null) {
            String msg = error.getMessage();
            int type = error.getType();
            switch (type) {
                case 0:
                    xRecyclerContentLayout.getRecyclerView().removeAllFootView();
                    xRecyclerContentLayout.getRecyclerView().addFooterView(emptyView);
                    // Rows are cleared and the adapter notified so that no old replies remain
                    // above the empty footer.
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
                            // Retry always restarts from page 1, as a fresh load.
                            getP().getCommentList(1, commentId);
                        }
                    });
                    xRecyclerContentLayout.showError();
                    break;
                case -5:
                    // The stored user is cleared before the dialog opens, so a login chosen from
                    // the dialog starts with no old session; -5 shows different_device_login and
                    // -4 shows no_login_message.
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                        @Override
                        public void onRightClick(DialogFragment dialogFragment) {
                            dialogFragment.dismiss();
                            LoginActivity.launch(context);
                        }
                    }, null);

                    break;
                case -4:
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.no_login_message), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                        @Override
                        public void onRightClick(DialogFragment dialogFragment) {
                            dialogFragment.dismiss();
                            LoginActivity.launch(context);
                        }
                    }, null);
                    break;
                default:
                    errorView.setMsg(msg);
                    xRecyclerContentLayout.showError();
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_list_detail;
    }

    /**
     * Pads the status bar against the top_ll_parents title bar, with keyboardEnable set so the
     * layout moves up for the soft keyboard and the input bar stays visible.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents)
                .keyboardEnable(true)
                .init();
    }

    private InputMethodManager im;

    /**
     * The emoji icon toggles between panel and keyboard, and its image shows which one the next
     * tap will open; the top-left icon closes the screen.
     */
    @OnClick({R.id.comment_iv_emoji, R.id.top_iv_icon_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_iv_emoji:
//                隐藏软件盘表情view
                if (flEmoji.getVisibility() == View.VISIBLE) {
                    commentIvEmoji.setImageResource(R.drawable.biaoqingbar);
//                    显示键盘
                    im.showSoftInput(commentEtStr, 2);
                    flEmoji.setVisibility(View.GONE);
                } else {
                    commentIvEmoji.setImageResource(R.drawable.icon_keyboard);
//                    隐藏键盘
                    im.hideSoftInputFromWindow(commentEtStr.getWindowToken(), 0);
                    flEmoji.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.top_iv_icon_left:
                finish();
                break;
        }
    }

    /**
     * Only raises the head comment's like count by one in the header view; no list reload is made.
     */
    public void reFreshData() {
        if (commentDetailHeadView != null) {
            commentDetailHeadView.addLikeNum();
        }
    }

    /**
     * Writes the given total into the header's reply count, and does nothing before the header
     * exists.
     */
    public void setTotalReply(String totalReply) {
        if (commentDetailHeadView != null) {
            commentDetailHeadView.setReplyNum(totalReply);
        }
    }
}
