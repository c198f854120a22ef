/*
 * Shows one question as a header above a paged list of its comments, with an input bar where the
 * user writes a comment using the keyboard or an emoji pager. launch puts the question's fields
 * into the intent. initData reads them back, builds the list and header, and computes the request
 * signature. The PQuestionDetail presenter does all the loading and posting, then calls back into
 * showData, setError, clearEdit and getCommentList. Each onResume refreshes the user id and
 * signature and reloads page 1 of the comments. The click handler and a keyboard listener together
 * keep the emoji panel and the soft keyboard from being open at the same time.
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
import android.widget.RelativeLayout;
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
import com.example.dudao.author.QuestionDetailHeadView;
import com.example.dudao.author.adapter.QuestionCommentListAdapter;
import com.example.dudao.author.bean.resultmodel.QuestionCommentResult;
import com.example.dudao.author.present.PQuestionDetail;
import com.example.dudao.base.EmojiVpAdapter;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.utils.AfterTextWatcher;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EncodeUtils;
import com.example.dudao.utils.KeyboardUtils;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.List;

public class QuestionDetailActivity extends XActivity<PQuestionDetail> {
    @BindView(R.id.top_iv_icon_left)
    ImageView topIvIconLeft;
    @BindView(R.id.top_tv_left)
    TextView topTvLeft;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.img_serach)
    ImageView imgSerach;
    @BindView(R.id.tv_serach_content)
    TextView tvSerachContent;
    @BindView(R.id.img_bg_serach)
    RelativeLayout imgBgSerach;
    @BindView(R.id.top_iv_icon_right)
    ImageView topIvIconRight;
    @BindView(R.id.top_iv_icon_right02)
    ImageView topIvIconRight02;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;
    @BindView(R.id.top_ll_parents)
    LinearLayout topLlParents;
    @BindView(R.id.comment_iv_emoji)
    ImageView commentIvEmoji;
    @BindView(R.id.comment_et_str)
    EditText commentEtStr;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    @BindView(R.id.fl_emoji)
    FrameLayout flEmoji;
    @BindView(R.id.vp_emoji)
    ViewPager mEmojiVp;
    @BindView(R.id.ll_point)
    LinearLayout mVpPointLl;

    /**
     * Public so that the presenter and other views can reach the adapter and the header directly.
     * Both are created in intRecycle.
     */
    public QuestionCommentListAdapter commentListAdapter;

    public QuestionDetailHeadView headView;
    private String questionId;
    private String commentNum;
    private String content;
    private String imageUrl;
    private String imgUrl;
    private String nickName;
    private String createDate;
    private String title;
    private String iselite;
    private StateView errorView;

    /**
     * Mirror of the comment input, kept up to date by the text watcher in initView. The submit
     * path reads this field rather than the EditText.
     */
    private String contentStr;
    /**
     * Obtained in initData. It is used only by the emoji toggle in onViewClicked to show or hide
     * the keyboard.
     */
    private InputMethodManager im;
    private String random;
    private String sign;
    private String userId;
    private String createbyId;

    /**
     * titleBar keeps the top bar clear of the status bar. keyboardEnable(true) lets the layout
     * adjust while the soft keyboard is open, so the comment bar stays visible.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Keys must match the ones launch writes. Any extra that is missing reads as null and is
        // passed on unchanged.
        questionId = getIntent().getStringExtra("questionId");
        commentNum = getIntent().getStringExtra("commentNum");
        content = getIntent().getStringExtra("content");
        imageUrl = getIntent().getStringExtra("imageUrl");
        imgUrl = getIntent().getStringExtra("imgUrl");
        nickName = getIntent().getStringExtra("nickName");
        createDate = getIntent().getStringExtra("createDate");
        title = getIntent().getStringExtra("title");
        iselite = getIntent().getStringExtra("iselite");
        createbyId = getIntent().getStringExtra("createbyId");

        // random is computed once per creation; userId and sign are read again on each resume and
        // used for every like and submit on this screen. The sign input order is userId, the pf
        // key, then random.
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});

        // Order matters: intRecycle creates headView, which setHeadData then fills. Reversing
        // these two calls would skip the header data because of the null check in setHeadData.
        intRecycle();
        initView();
        setHeadData();

        im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        initViewPager();
    }

    /**
     * Sets up the comment list: a vertical layout, the adapter, the error and loading views,
     * dividers, refresh and load-more callbacks, and finally the question header row.
     */
    private void intRecycle() {
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);
        // The adapter and its click callback are created only once. A repeated call reuses them,
        // and errorView is handled the same way.
        if (commentListAdapter == null) {
            commentListAdapter = new QuestionCommentListAdapter(context);
            commentListAdapter.setRecItemClick(new RecyclerItemCallback<QuestionCommentResult.RowsBean, QuestionCommentListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, final QuestionCommentResult.RowsBean model, int tag, QuestionCommentListAdapter.ViewHolder holder) {
                    // 30000: reply, 30001: delete, otherwise: like
                    if (TagUtils.ITEM_CLICK == tag) {
                        QuestionCommDetailActivity.launch(context, model);
                    } else if (TagUtils.ITEM_DELETE == tag) {
                        // Deletion happens only from the right-hand button. The left listener is
                        // null, so that button just closes the dialog.
                        DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.dialog_delete_content), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                            @Override
                            public void onRightClick(DialogFragment dialog) {
                                dialog.dismiss();
                                getP().deleteComment(context, CommonUtil.getString(model.getId()));
                            }
                        }, null);
                    } else {
                        // sign and random are read when the tap happens, so a like uses the values
                        // refreshed by the latest onResume.
                        getP().setCommentLike(context, CommonUtil.getString(model.getId()), sign, random);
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
        xRecyclerContentLayout.getRecyclerView()
                .setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
                    @Override
                    public void onRefresh() {
                        // Pull-to-refresh always asks for page 1, and showData then replaces the
                        // list. Load-more passes the page number supplied by the recycler view,
                        // and showData appends those rows.
                        getP().getCommentList(1, questionId, userId);
                    }

                    @Override
                    public void onLoadMore(int page) {
                        getP().getCommentList(page, questionId, userId);
                    }
                });

        // A new header view is created and added on every call. Its text and images come later
        // from setHeadData.
        headView = new QuestionDetailHeadView(context);
        xRecyclerContentLayout.getRecyclerView().addHeaderView(headView);
    }

    private void initView() {
        topTvTitleMiddle.setText("问题详情");

        commentEtStr.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                contentStr = s.toString();
            }
        });
        commentEtStr.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action submits; the text comes from contentStr. Empty text shows a
                // toast and sends nothing.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (StringUtils.isEmpty(contentStr)) {
                        ToastUtils.showShort(CommonUtil.getString(R.string.edit_null_hint));
                    } else {
                        String content = EncodeUtils.urlEncode(contentStr);
                        // The text is URL-encoded before it reaches the presenter. The first
                        // string argument is empty for a comment made directly on the question.
                        getP().submitComment(context, "", questionId, content, userId, sign, random);
                    }
                }
                // true is returned for every action, including ones other than Done, so the editor
                // never handles the action itself.
                return true;
            }
        });
    }

    /**
     * Wires up the emoji pager and its page dots, and closes the emoji panel whenever the soft
     * keyboard opens.
     */
    private void initViewPager() {
        EmojiVpAdapter vpAdapter = new EmojiVpAdapter(this);
        mEmojiVp.setAdapter(vpAdapter);
        vpAdapter.setOnEmojiClickListener(new EmojiVpAdapter.OnEmojiClickListener() {
            @Override
            public void onClick(String emojiText) {
                // "del" is a marker from the adapter rather than an emoji. It sends a delete key
                // press to the EditText, so one character before the cursor is removed the way the
                // keyboard would remove it.
                if ("del".equals(emojiText)) {
                    KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    commentEtStr.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
                } else {
                    commentEtStr.append(emojiText);
                }
            }
        });
        mEmojiVp.setCurrentItem(0);
        vpAdapter.setupWithPagerPoint(mEmojiVp, mVpPointLl);
        KeyboardUtils.registerSoftInputChangedListener(context, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A non-zero height means the keyboard has opened. If the emoji panel is also
                // showing, it is hidden and the icon goes back to the emoji image, so only one
                // input surface is open.
                if (height != 0 && flEmoji.getVisibility() == View.VISIBLE) {
                    commentIvEmoji.setImageResource(R.drawable.biaoqingbar);
                    flEmoji.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setHeadData() {
        if (headView != null) {
            headView.setData(imageUrl, nickName, iselite, imgUrl, title, content, createDate);
        }
    }

    /**
     * userId and sign are recomputed on every resume so that a login on another screen takes
     * effect here, while random stays as it was set in initData. Without a network, only a toast
     * is shown and nothing is loaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        userId = SpUtils.getUserId();
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});
        if (NetworkUtils.isNetworkAvailable(this)) {
            getCommentList();
            getP().getReadNum(questionId);
        } else {
            ToastUtils.showShort(R.string.no_network);
        }
    }

    /**
     * Empties the input and restores the reply hint. Setting the text triggers the watcher, so
     * contentStr becomes an empty string as well.
     */
    public void clearEdit() {
        commentEtStr.setText("");
        commentEtStr.setHint(CommonUtil.getString(R.string.comment_reply));
    }

    /**
     * Always reloads from page 1, using the userId read at the last resume.
     */
    public void getCommentList() {
        getP().getCommentList(1, questionId, userId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.author_question_detail_activity;
    }

    @Override
    public PQuestionDetail newP() {
        return new PQuestionDetail();
    }

    /**
     * Every argument travels as a string extra under a key that initData reads back. commentNum
     * and createbyId are carried along with the rest.
     */
    public static void launch(Activity activity, String questionId, String commentNum, String content, String imageUrl,
                              String imgUrl, String nickName, String createDate,
                              String title, String iselite, String createbyId) {
        Router.newIntent(activity)
                .putString("questionId", questionId)
                .putString("commentNum", commentNum)
                .putString("content", content)
                .putString("imageUrl", imageUrl)
                .putString("imgUrl", imgUrl)
                .putString("nickName", nickName)
                .putString("createDate", createDate)
                .putString("title", title)
                .putString("iselite", iselite)
                .putString("createbyId", createbyId)
                .to(QuestionDetailActivity.class)
                .launch();
    }

    /**
     * The back icon closes the screen. The emoji icon switches between the emoji panel and the
     * soft keyboard.
     */
    @OnClick({R.id.comment_iv_emoji, R.id.top_iv_icon_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.comment_iv_emoji:
                // If the panel is open, the icon returns to the emoji image, the keyboard is
                // forced open and the panel is hidden. Otherwise the icon shows a keyboard, the
                // keyboard is hidden and the panel opens.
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
     * Paging state is set before the rows are shown, so load-more knows whether more pages remain.
     * For example, rows for page 2 are appended after the page 1 rows, while rows for page 1
     * replace whatever the list held.
     */
    public void showData(List<QuestionCommentResult.RowsBean> rows, int page, int total) {
        xRecyclerContentLayout.getRecyclerView().setPage(page, total);
        xRecyclerContentLayout.showContent();
        // Empty or null rows on page 1 go to setError type 0, which clears the whole list. A later
        // page that comes back empty leaves the list as it is.
        if (rows != null && rows.size() > 0) {
            if (page == 1) {
                commentListAdapter.setData(rows);
            } else {
                commentListAdapter.addData(rows);
            }
        } else if (page == 1) {
            setError(new NetError("暂无数据", 0));
        }
    }

    /**
     * A null error is ignored. Otherwise the type chooses the reaction, and the message is used
     * only in the default case.
     */
    public void setError(NetError error) {
        if (error == null) return;
        String errinfo = error.getMessage();
        int type = error.getType();
        switch (type) {
            case 0: //暂无数据
                commentListAdapter.clearData();
                commentListAdapter.notifyDataSetChanged();
                xRecyclerContentLayout.showContent();
                break;
            case -4: //跳转登录
                LoginActivity.launch(context);
                break;
            case -5: //不同设备登录
                // Local user data is cleared before the dialog appears, so the session has already
                // ended whether or not the user confirms. Confirming opens MainActivity.
                CommonUtil.clearUserInfo();
                CommonUtil.exitHx();
                DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login),
                        "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                    @Override
                    public void onRightClick(DialogFragment dialog) {
                        dialog.dismiss();
                        MainActivity.launch(context);
                    }
                }, null);
                break;
            // The retry button reloads page 1 with the current userId. The same listener is set
            // again each time this case runs.
            case 204:
                errorView.setMsg("网络异常");
                errorView.setButtonMsg("点击重试");
                errorView.setRelodingVisibility(View.VISIBLE);
                errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                    @Override
                    public void onRelodingClick() {
                        getP().getCommentList(1, questionId, userId);
                    }
                });
                xRecyclerContentLayout.showError();
                break;
            default:
                // Any other type shows the error's own message in the shared error view.
                errorView.setMsg(errinfo);
                xRecyclerContentLayout.showError();
                break;
        }
    }
}
