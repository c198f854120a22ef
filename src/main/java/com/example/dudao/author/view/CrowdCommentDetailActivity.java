/*
 * Shows one crowd comment with its paged replies and a reply box, and lets the user like or delete
 * the comment, reply to it or to one of its replies, and delete a reply. initData reads the
 * comment passed in the launching intent and builds a request sign from the user id, a stored key
 * and a 32-character random string. It then wires the input box, builds the list with the comment
 * as its header view, and asks the presenter for page 1. The public methods showData, setError,
 * clearEdit, reFreshData and setTotalReply are not called from inside this class, so results reach
 * the screen through them from outside. The replyId field is shared by the list, the header and
 * the send action, and decides which reply id goes out with the next submitted text.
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
import com.example.dudao.author.CrowdCommentDetailHeadView;
import com.example.dudao.author.adapter.CrowdCommentListDetailAdapter;
import com.example.dudao.author.bean.resultmodel.CrowdCommentDataDetailResult;
import com.example.dudao.author.bean.resultmodel.CrowdCommentResult;
import com.example.dudao.author.present.PCrowdCommentDetail;
import com.example.dudao.base.EmojiVpAdapter;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.utils.AfterTextWatcher;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EncodeUtils;
import com.example.dudao.utils.KeyboardUtils;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.List;

/**
 * The type argument ties getP() to the PCrowdCommentDetail instance that newP creates, and every
 * network request below goes through it.
 */
public class CrowdCommentDetailActivity extends XActivity<PCrowdCommentDetail> {

    /**
     * Id of the comment being shown, copied from the intent model. It stays null when no model was
     * passed, yet every list load, reply submission and reply deletion still sends it.
     */
    private String commentId;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    private StateView errorView;
    private CrowdCommentListDetailAdapter commentListAdapter;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.comment_iv_emoji)
    ImageView commentIvEmoji;
    @BindView(R.id.comment_et_str)
    EditText commentEtStr;
    /**
     * Mirror of the edit box text, refreshed after every change by the text watcher; the send
     * action reads this field rather than the view.
     */
    private String contentStr;
    private InputMethodManager im;
    /**
     * random and sign are created once in initData and reused for every like request made from
     * this screen.
     */
    private String random;
    private String userId;
    private String sign;
    private CrowdCommentDetailHeadView commentDetailHeadView;
    /**
     * Starts empty, so text sent before any reply is tapped goes out with an empty reply id.
     */
    private String replyId = "";
    @BindView(R.id.fl_emoji)
    FrameLayout flEmoji;
    @BindView(R.id.vp_emoji)
    ViewPager mEmojiVp;
    @BindView(R.id.ll_point)
    LinearLayout mVpPointLl;

    @Override
    public void initData(Bundle savedInstanceState) {

        userId = SpUtils.getUserId();
        random = CommonRandom.createRandom(false, 32);
        String[] params = new String[]{userId, SpUtils.getPfkey(), random};
        // The sign covers the user id, the stored key and the fresh random string, in that order.
        sign = RSAUtils.getSign(params);

        // The model is optional; when it is absent, commentId stays null and the header gets a
        // null model.
        CrowdCommentResult.RowsBean commentModel = getIntent().getParcelableExtra("model");
        if (commentModel != null) {
            commentId = commentModel.getId();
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
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND:
                        // contentStr is null until the first text change, so sending from an
                        // untouched box also shows the empty-input toast.
                        if (StringUtils.isEmpty(contentStr)) {
                            ToastUtils.showShort(CommonUtil.getString(R.string.edit_null_hint));
                        } else {
                            // The text is URL-encoded before it goes to the presenter; the box is
                            // not cleared here.
                            String replyContentStr = EncodeUtils.urlEncode(contentStr);

                            getP().submitReplyComment(context, commentId, replyId, replyContentStr);
                        }
                        break;

                }
                // Returning true for every action consumes it, so the keyboard's default handling
                // never runs, even for actions other than send.
                return true;
            }
        });

        // The list, its loading view and the header must exist before the first page is requested
        // below, because the results are written into them.
        initRecycle(commentModel);

        getP().getCommentList(1, commentId);
        // The input method manager is used only by the emoji toggle in onViewClicked.
        im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        initViewPager();
    }

    private void initRecycle(final CrowdCommentResult.RowsBean commentModel) {
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);
        // The adapter and the error view are created only when null, so a repeated call reuses
        // them instead of building new ones.
        if (commentListAdapter == null) {
            commentListAdapter = new CrowdCommentListDetailAdapter(context);
            commentListAdapter.setRecItemClick(new RecyclerItemCallback<CrowdCommentDataDetailResult.RowsBean, CrowdCommentListDetailAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, final CrowdCommentDataDetailResult.RowsBean model, int tag, CrowdCommentListDetailAdapter.ViewHolder holder) {
                    // tag 30000: reply to this item; otherwise: delete it
                    if (TagUtils.ITEM_CLICK == tag) {

                        // Storing the tapped reply's id makes the next send answer that reply. The
                        // text is cleared and the hint is filled with the reply's author nickname
                        // through the reply_hint format string.
                        replyId = CommonUtil.getString(model.getId());
                        String hintStr = String.format(CommonUtil.getString(R.string.reply_hint), CommonUtil.getString(model.getFromnickname()));
                        commentEtStr.setText("");
                        commentEtStr.setHint(hintStr);

                    } else {
                        // Any other tag opens a confirm dialog; only its right button deletes,
                        // sending the reply id together with the parent commentId.
                        DialogUtils.showContentDouble(CrowdCommentDetailActivity.this.getSupportFragmentManager(), CommonUtil.getString(R.string.dialog_delete_content), "", "",
                                new AbstractCustomDialogFragment.OnRightClickListener() {
                                    @Override
                                    public void onRightClick(DialogFragment dialogFragment) {
                                        dialogFragment.dismiss();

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

        xRecyclerContentLayout.getRecyclerView()
                .horizontalDivider(R.color.divider_list, R.dimen.x2);
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();

        // A refresh always reloads page 1. Load-more passes on the page number the recycler view
        // supplies, which relies on showData having reported the current and total pages through
        // setPage.
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getCommentList(1, commentId);

            }

            @Override
            public void onLoadMore(int p) {

                getP().getCommentList(p, commentId);
            }
        });

        // The header holds the comment itself and is added above the reply rows at the end of this
        // method.
        commentDetailHeadView = new CrowdCommentDetailHeadView(context);
        commentDetailHeadView.setRadioButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The like request reuses the sign and random string built once in initData.
                getP().setCommentLike(context, CommonUtil.getString(commentModel.getId()), sign, random);
            }
        });
        commentDetailHeadView.setOndeteleOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showContentDouble(CrowdCommentDetailActivity.this.getSupportFragmentManager(), CommonUtil.getString(R.string.dialog_delete_content), "", "",
                        new AbstractCustomDialogFragment.OnRightClickListener() {
                            @Override
                            public void onRightClick(DialogFragment dialogFragment) {
                                dialogFragment.dismiss();

                                getP().deleteComment(context, CommonUtil.getString(commentModel.getId()));

                            }
                        }, null);
            }
        });
        commentDetailHeadView.setOnContentCliclListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the header content points the next send back at the comment itself;
                // clearEdit also resets replyId and sets the same hint.
                replyId = "";

                clearEdit();
                commentEtStr.setHint(CommonUtil.getString(R.string.comment_reply));

            }
        });
        setHeadData(commentModel);

        xRecyclerContentLayout.getRecyclerView().addHeaderView(commentDetailHeadView);
    }

    private void initViewPager() {
        EmojiVpAdapter emojiVpAdapter = new EmojiVpAdapter(this);
        mEmojiVp.setAdapter(emojiVpAdapter);
        emojiVpAdapter.setOnEmojiClickListener(new EmojiVpAdapter.OnEmojiClickListener() {
            @Override
            public void onClick(String emoji) {
                // The emoji adapter reports the delete key as the string "del"; any other value is
                // inserted as text at the end of the box.
                if (!"del".equals(emoji)) {
                    commentEtStr.append(emoji);
                } else {

                    // A synthesized DEL key press makes the EditText delete as a hardware
                    // backspace would at the cursor, rather than trimming the string by hand.
                    KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    commentEtStr.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
                }
            }
        });
        mEmojiVp.setCurrentItem(0);
        emojiVpAdapter.setupWithPagerPoint(mEmojiVp, mVpPointLl);

        // When the soft keyboard opens (non-zero height), the emoji panel is hidden and its icon
        // restored, so the keyboard and the panel never show together; a height of zero changes
        // nothing.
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
     * Resets the reply target and the box. It is public, so it can be invoked from outside after a
     * reply has been sent.
     */
    public void clearEdit() {
        replyId = "";
        commentEtStr.setText("");
        commentEtStr.setHint(CommonUtil.getString(R.string.comment_reply));
    }

    public void showData(List<CrowdCommentDataDetailResult.RowsBean> datas, int page, int totalpage) {
        // setPage must run before the data arrives so load-more knows whether pages remain; for
        // example, page 2 of 2 stops further loading.
        xRecyclerContentLayout.getRecyclerView().setPage(page, totalpage);
        xRecyclerContentLayout.showContent();

        // Page 1 replaces the list and later pages append to it. An empty or null first page goes
        // to the type-0 branch, which clears the whole list; an empty later page keeps it.
        if (datas != null && datas.size() > 0) {
            if (page == 1) {
                commentListAdapter.setData(datas);
            } else {
                commentListAdapter.addData(datas);
            }
        } else if (page == 1) {
            // A type-0 NetError with a fixed message routes an empty first page through setError.
            setError(new NetError("\u6682\u65e0\u6570\u636e", 0));
        }

    }

    public void setError(NetError error) {
        // A null error is ignored and leaves the current view state as it is.
        if (error != null) {
            String msg = error.getMessage();
            switch (error.getType()) {
                case -4:
                    // Opens the login screen without finishing this one.
                    LoginActivity.launch(context);
                    break;
                case -5:
                    // Stored user info is cleared and the Hx session ended before the dialog
                    // appears. Only the right button has a listener, and it opens MainActivity.
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(CrowdCommentDetailActivity.this.getSupportFragmentManager(),
                            CommonUtil.getString(R.string.different_device_login), "", "",
                            new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment dialogFragment) {
                                    dialogFragment.dismiss();
                                    MainActivity.launch(context);
                                }
                            }, null);
                    break;
                case 0:
                    // Type 0 empties the adapter and shows the (now empty) content layout rather
                    // than the error view.
                    commentListAdapter.clearData();
                    commentListAdapter.notifyDataSetChanged();
                    xRecyclerContentLayout.showContent();
                    break;
                case 204:
                    // Fixed messages plus a reload button that requests page 1 again; the listener
                    // is replaced each time this branch runs.
                    errorView.setMsg("\u7f51\u7edc\u5f02\u5e38");
                    errorView.setButtonMsg("\u70b9\u51fb\u91cd\u8bd5");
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
                    // Other types show the error's own message. Reload-button visibility is not
                    // touched here, so it keeps whatever an earlier type-204 error set.
                    errorView.setMsg(msg);
                    xRecyclerContentLayout.showError();
                    break;

            }
        }
    }

    private void setHeadData(CrowdCommentResult.RowsBean commentModel) {
        // The header is created in initRecycle, so this null check only matters if it is called
        // before that.
        if (commentDetailHeadView != null) {
            commentDetailHeadView.setHeadData(commentModel);
        }
    }

    @Override
    public PCrowdCommentDetail newP() {
        return new PCrowdCommentDetail();
    }

    /**
     * The model is stored under the key "model", which initData reads back with
     * getParcelableExtra.
     */
    public static void launch(Activity activity, CrowdCommentResult.RowsBean model) {
        Router.newIntent(activity)
                .to(CrowdCommentDetailActivity.class)
                .putParcelable("model", model)
                .launch();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the top bar for the status bar and lets the layout adjust when the keyboard opens.
        mImmersionBar.titleBar(R.id.top_ll_parents)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_list_detail;
    }

    @OnClick({
            R.id.comment_iv_emoji, R.id.top_iv_icon_left
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_iv_emoji:
                // Toggles between the emoji panel and the soft keyboard, swapping the icon so it
                // always shows the mode a tap will switch to.
                if (flEmoji.getVisibility() == View.VISIBLE) {
                    commentIvEmoji.setImageResource(R.drawable.biaoqingbar);
                    // SHOW_FORCED opens the keyboard even though the box may not have been focused
                    // by the user.
                    im.showSoftInput(commentEtStr, InputMethodManager.SHOW_FORCED);
                    flEmoji.setVisibility(View.GONE);
                } else {
                    commentIvEmoji.setImageResource(R.drawable.icon_keyboard);
                    im.hideSoftInputFromWindow(commentEtStr.getWindowToken(), 0);
                    flEmoji.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.top_iv_icon_left:
                finish();
                break;

            default:
                break;

        }
    }

    /**
     * Only bumps the like count shown in the header; the list is not reloaded.
     */
    public void reFreshData() {
        if (commentDetailHeadView != null) {
            commentDetailHeadView.addLikeNum();
        }
    }

    /**
     * Passes the reply total string to the header unchanged.
     */
    public void setTotalReply(String totalreply) {
        if (commentDetailHeadView != null) {
            commentDetailHeadView.setReplyNum(totalreply);
        }
    }
}
