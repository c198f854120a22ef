/*
 * Shows the comment list for one crowd item, whose id comes in the launch intent, and lets the
 * user post, like and delete comments through the PCrowdComment presenter. initData sets up the
 * list, the input box and the emoji pager once. onResume then re-reads the user id, rebuilds the
 * sign and reloads page 1, so the list refreshes on every return to the screen. showData and
 * setError turn a page of rows or a NetError into list state, and showData hands an empty first
 * page to setError. The emoji panel and the soft keyboard share the space under the input box, and
 * opening one hides the other.
 */
package com.example.dudao.author.view;

import android.app.Activity;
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
import com.example.dudao.author.adapter.CrowdCommentAdapter;
import com.example.dudao.author.bean.resultmodel.CrowdCommentResult;
import com.example.dudao.author.present.PCrowdComment;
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
 * The type argument ties getP() to PCrowdComment, the instance newP() returns.
 */
public class CrowdCommentActivity extends XActivity<PCrowdComment> {

    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;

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
     * The list's error view, made once and reused; setError writes its message, retry button and
     * retry listener before calling showError.
     */
    private StateView errorView;
    private CrowdCommentAdapter crowdCommentAdapter;
    /**
     * Holds the latest input box text, updated after every change; the send action checks and
     * encodes this field rather than reading the EditText.
     */
    private String contentStr;
    private InputMethodManager inputMethodManager;
    /**
     * Id of the crowd item, read from the "crowdId" extra that launch puts in; every list request
     * and comment submit carries it.
     */
    private String crowdId;
    private String userId;
    private String random;
    /**
     * The sign is built from userId, the SpUtils.getPfkey value and random, so it has to be
     * rebuilt whenever userId is re-read, as onResume does.
     */
    private String sign;


    @Override
    public void initData(Bundle savedInstanceState) {
        crowdId = getIntent().getStringExtra("crowdId");
        userId = SpUtils.getUserId();
        // The random value is computed once per activity instance; userId and sign are read again
        // on each resume. Every submit and like sent from this screen uses them.
        random = CommonRandom.createRandom(false, 32);
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});
        initView();
        intRecycle();
        // Must be set before the first tap on the emoji button, which uses it to show or hide the
        // keyboard.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        initViewPager();

    }

    /**
     * Sets the title, keeps contentStr in step with the input box, and sends the comment when the
     * keyboard's send action fires.
     */
    private void initView() {
        topTvTitleMiddle.setText("项目评论");
        commentEtStr.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                contentStr = s.toString();
            }
        });

        // Returns true for every action id, so each editor action counts as handled, not only
        // IME_ACTION_SEND.
        commentEtStr.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND:
                        //发送回复评论请求
                        if (StringUtils.isEmpty(contentStr)) {
                            ToastUtils.showShort(CommonUtil.getString(R.string.edit_null_hint));
                        } else {
                            // The text is URL-encoded before it reaches the presenter; an empty
                            // text is stopped above with a toast and is never sent.
                            String encodedContent = EncodeUtils.urlEncode(contentStr);
                            getP().submitComment(context, "", crowdId, encodedContent, userId, sign, random);
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Wires up the list: an adapter whose item callback branches on a tag, error and loading
     * views, dividers, a load-more footer, and refresh and load-more requests keyed by crowdId and
     * userId. The null checks keep the existing adapter and errorView if this runs again.
     */
    private void intRecycle() {
        //设置RecyclerView
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);
        if (crowdCommentAdapter == null) {
            crowdCommentAdapter = new CrowdCommentAdapter(context);
            crowdCommentAdapter.setRecItemClick(new RecyclerItemCallback<CrowdCommentResult.RowsBean, CrowdCommentAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, final CrowdCommentResult.RowsBean model, int tag, CrowdCommentAdapter.ViewHolder holder) {
                    // The tag tells which part of the row was tapped: ITEM_CLICK opens the detail
                    // screen, ITEM_DELETE asks for confirmation first, and any other tag counts as
                    // a like.
                    if (TagUtils.ITEM_CLICK == tag) {
                        CrowdCommentDetailActivity.launch(context, model);
                    } else if (TagUtils.ITEM_DELETE == tag) {
                        DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.dialog_delete_content), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                            @Override
                            public void onRightClick(DialogFragment dialogFragment) {
                                //确认删除
                                dialogFragment.dismiss();
                                // Deletion starts only from the dialog's right button, after the
                                // dialog is dismissed.
                                getP().deleteComment(context, CommonUtil.getString(model.getId()));
                            }
                        }, null);
                    } else {
                        //点赞评论
                        getP().setCommentLike(context, CommonUtil.getString(model.getId()), sign, random);
                    }
                }
            });
        }
        xRecyclerContentLayout.getRecyclerView().setAdapter(crowdCommentAdapter);
        // 设置内容布局
        if (errorView == null) {
            errorView = new StateView(context);
        }
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // The loading view stays up until showData or setError switches the layout to content or
        // error.
        xRecyclerContentLayout.showLoading();
        // xrecyclerview设置
        xRecyclerContentLayout.getRecyclerView()
                .horizontalDivider(R.color.divider_list, R.dimen.x2);
        xRecyclerContentLayout.getRecyclerView()
                .useDefLoadMoreView();
        xRecyclerContentLayout.getRecyclerView()
                .setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
                    // Refresh always asks for page 1, while load-more asks for the page number the
                    // list passes in, for example 2 after the first page.
                    @Override
                    public void onRefresh() {
                        //重新请求
                        getP().getCommentList(1, crowdId, userId);
                    }

                    @Override
                    public void onLoadMore(int page) {
                        getP().getCommentList(page, crowdId, userId);
                    }
                });
    }

    @Override
    public PCrowdComment newP() {
        return new PCrowdComment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        userId = SpUtils.getUserId();
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});
        getCommentList();
    }

    /**
     * Always requests page 1, so a successful reply replaces the rows through setData in showData.
     */
    public void getCommentList() {
        getP().getCommentList(1, crowdId, userId);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).keyboardEnable(true).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.crowd_comment_activity;
    }

    /**
     * Fills the emoji pager and its page dots, sends each emoji tap to the input box, and closes
     * the emoji panel when the keyboard appears.
     */
    private void initViewPager() {
        EmojiVpAdapter emojiAdapter = new EmojiVpAdapter(this);
        mEmojiVp.setAdapter(emojiAdapter);
        emojiAdapter.setOnEmojiClickListener(new EmojiVpAdapter.OnEmojiClickListener() {
            @Override
            public void onClick(String emoji) {
                // The "del" entry sends a delete key press to the input box, acting as a
                // backspace. Every other entry is appended to the end of the text.
                if ("del".equals(emoji)) {
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    commentEtStr.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                } else {
                    commentEtStr.append(emoji);
                }
            }
        });
        mEmojiVp.setCurrentItem(0);
        emojiAdapter.setupWithPagerPoint(mEmojiVp, mVpPointLl);
        KeyboardUtils.registerSoftInputChangedListener(context, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A non-zero height means the keyboard is showing, so the open emoji panel is
                // hidden and its icon reset to keep the two from showing together.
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
     * Setting empty text also resets contentStr through the text watcher, so a later send with
     * nothing typed hits the empty-text toast.
     */
    public void clearEdit() {
        commentEtStr.setText("");
        commentEtStr.setHint(CommonUtil.getString(R.string.comment_reply));
    }

    /**
     * The crowd id travels as the "crowdId" string extra, the same key initData reads.
     */
    public static void launch(Activity activity, String crowdId) {
        Router.newIntent(activity).putString("crowdId", crowdId).to(CrowdCommentActivity.class).launch();
    }

    /**
     * 底下item
     *
     * @param detailBeans
     * @param page
     * @param totalPager
     */
    public void showData(List<CrowdCommentResult.RowsBean> detailBeans, int page, int totalPager) {
        // The page and total go to the list before the rows change, so its load-more state matches
        // the page just received.
        xRecyclerContentLayout.getRecyclerView().setPage(page, totalPager);
        xRecyclerContentLayout.showContent();
        // An empty page after the first leaves the rows as they are; only the paging state above
        // changes.
        if (detailBeans != null && detailBeans.size() > 0) {
            // Page 1, from refresh, resume or retry, replaces the rows, and later pages are
            // appended.
            if (page == 1) {
                crowdCommentAdapter.setData(detailBeans);
            } else {
                crowdCommentAdapter.addData(detailBeans);
            }
        } else if (page == 1) {
            // An empty first page goes to type 0 and clears every row already shown.
            setError(new NetError("暂无数据", 0));
        }
    }

    @OnClick({R.id.top_iv_icon_left, R.id.comment_iv_emoji})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.comment_iv_emoji:
                // The icon shows what a tap will switch to: the keyboard icon while the emoji
                // panel is open, the emoji icon while typing.
                if (flEmoji.getVisibility() == View.VISIBLE) {
                    commentIvEmoji.setImageResource(R.drawable.biaoqingbar);
                    inputMethodManager.showSoftInput(commentEtStr, InputMethodManager.SHOW_FORCED);
                    flEmoji.setVisibility(View.GONE);
                } else {
                    commentIvEmoji.setImageResource(R.drawable.icon_keyboard);
                    // 隐藏键盘
                    inputMethodManager.hideSoftInputFromWindow(commentEtStr.getWindowToken(), 0);
                    flEmoji.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A null error does nothing. Type -5 clears the user and offers MainActivity, -4 opens login,
     * 0 empties the list, 204 shows a retry button, and any other type shows its own message in
     * the error view.
     */
    public void setError(NetError error) {
        if (error != null) {
            String msg = error.getMessage();
            switch (error.getType()) {
                // The clear and exitHx calls run before the dialog appears, so they take effect
                // whether or not the user confirms.
                case -5:
                    //账号在别处登录
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                        @Override
                        public void onRightClick(DialogFragment dialogFragment) {
                            //确认退出
                            dialogFragment.dismiss();
                            MainActivity.launch(context);
                        }
                    }, null);
                    break;
                case -4: {
                    //获取不到userId
                    LoginActivity.launch(context);
                    break;
                }
                case 0: {
                    // 无数据：清空列表
                    crowdCommentAdapter.clearData();
                    crowdCommentAdapter.notifyDataSetChanged();
                    xRecyclerContentLayout.showContent();
                    break;
                }
                // default sits before case 204, but Java matches labels by value, so 204 still
                // reaches its own case; every case ends in break, so none fall through.
                default: {
                    errorView.setMsg(msg);
                    xRecyclerContentLayout.showError();
                    break;
                }
                case 204: {
                    //204 网络异常，点击重试
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            // Retry sends the same page-1 request as refresh, so a success
                            // replaces the rows.
                            getP().getCommentList(1, crowdId, userId);
                        }
                    });
                    xRecyclerContentLayout.showError();
                    break;
                }
            }
        }
    }
}
