/*
 * Shows one article's detail screen: a header with the article's date, comment count and view
 * count, above a paged comment list, plus a comment bar that can swap the soft keyboard for an
 * emoji pager. launch writes the article fields as intent extras, and initData reads them back
 * under the same keys. initData then builds the list and header, fills the header and wires the
 * input and emoji panel. Posting, liking, deleting and listing comments all go through the
 * PLearnDetail presenter, and userId, sign and random are shared by those calls. showData,
 * setError, clearEdit and getCommentList are public so other classes can drive the list and the
 * input.
 */
package com.example.dudao.author.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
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
import com.example.dudao.author.LearnDetailHeadView;
import com.example.dudao.author.adapter.LearnCommentListAdapter;
import com.example.dudao.author.bean.resultmodel.ArticleCommentResult;
import com.example.dudao.author.present.PLearnDetail;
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
 * getP() is used throughout for the PLearnDetail instance built in newP.
 */
public class LearnDetailActivity extends XActivity<PLearnDetail> {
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
    //表情控件
    @BindView(R.id.vp_emoji)
    ViewPager mEmojiVp;
    @BindView(R.id.ll_point)
    LinearLayout mVpPointLl;
    private LearnCommentListAdapter learnCommentListAdapter;
    private String articleId;
    private String createdbyId;
    private String articleTitle;
    private StateView errorView;
    /**
     * Mirrors the input text after every edit. It stays null until the first edit, and
     * StringUtils.isEmpty is checked against it before sending.
     */
    private String contentStr;
    private String userId;
    /**
     * Created once per activity instance in initData and reused by every sign rebuild, so the
     * random part of the signature stays the same across resumes.
     */
    private String random;
    /**
     * Rebuilt in initData and in onResume from the current userId, the stored key and random, in
     * that order.
     */
    private String sign;
    private String createDate;
    private String commentNum;
    private String seeNum;
    /**
     * Created in intRecycle; setHeadData writes the article's id, date and counts into it.
     */
    public LearnDetailHeadView headView;
    /**
     * Must be set before the emoji toggle in onViewClicked runs, since both branches call it.
     */
    private InputMethodManager im;

    @Override
    public int getLayoutId() {
        return R.layout.author_learn_detail_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // These keys must match the ones launch writes, including the lowercase createdate,
        // commentnum and seenum.
        articleId = getIntent().getStringExtra("articleId");
        createdbyId = getIntent().getStringExtra("createdbyId");
        articleTitle = getIntent().getStringExtra("articleTitle");
        createDate = getIntent().getStringExtra("createdate");
        commentNum = getIntent().getStringExtra("commentnum");
        seeNum = getIntent().getStringExtra("seenum");
        //获取随机值
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        //签名
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});
        // intRecycle must run before setHeadData because it creates headView, and setHeadData
        // silently skips a null header.
        intRecycle();
        initView();
        setHeadData();
        // The comment list is not requested here; onResume runs after initData and loads page 1.
        getP().checkReadHttp(context, articleId);
        im = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        initViewPager();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Applies the immersion bar's title-bar handling to top_ll_parents, with keyboard handling
        // enabled.
        mImmersionBar.titleBar(R.id.top_ll_parents).keyboardEnable(true).init();
    }

    private void initView() {
        topTvTitleMiddle.setText(articleTitle);
        //添加TextWatcher来监听EditText输入的变化
        commentEtStr.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable edittable) {
                contentStr = edittable.toString();
            }
        });
        commentEtStr.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action submits. The listener returns true for every
                // action, so other actions are consumed too.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    //如果输入为空
                    if (StringUtils.isEmpty(contentStr)) {
                        ToastUtils.showShort(CommonUtil.getString(R.string.edit_null_hint));
                    } else {
                        //url编码
                        String contentEncode = EncodeUtils.urlEncode(contentStr);
                        // Posts with an empty first argument, the article id, the encoded text,
                        // and the userId, sign and random current at send time. The input is not
                        // cleared here; clearEdit does that.
                        getP().submitComment(context, "", articleId, contentEncode,userId,sign,random);
                    }
                }
                return true;
            }
        });
    }


    /**
     * 初始化列表
     */
    private void intRecycle() {
        //设置LayoutManager
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);
        // The adapter and error view are created only when null, so running intRecycle again
        // reuses them.
        if (learnCommentListAdapter == null) {
            learnCommentListAdapter = new LearnCommentListAdapter(context);
            learnCommentListAdapter.setRecItemClick(new RecyclerItemCallback<ArticleCommentResult.RowsBean, LearnCommentListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, final ArticleCommentResult.RowsBean model, int tag, LearnCommentListAdapter.ViewHolder holder) {
                    //评论详情
                    if (TagUtils.ITEM_CLICK == tag) {
                        LearnCommDetailActivity.launch(context, model);
                    //删除评论
                    } else if (TagUtils.ITEM_DELETE == tag) {
                        // Deletion runs only from the dialog's right-hand button; the left-hand
                        // listener is null, so that button just closes the dialog.
                        DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.dialog_delete_content), "",
                                "", new AbstractCustomDialogFragment.OnRightClickListener() {
                                    @Override
                                    public void onRightClick(DialogFragment dialog) {
                                        dialog.dismiss();
                                        getP().deleteComment(context, CommonUtil.getString(model.getId()));
                                    }
                                }, null);
                    } else {
                        //点赞
                        getP().setCommentLike(context, CommonUtil.getString(model.getId()),sign,random);
                    }
                }
            });

        }
        //设置adapter
        xRecyclerContentLayout.getRecyclerView().setAdapter(learnCommentListAdapter);
        if (errorView == null) {
            errorView = new StateView(context);
        }
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // The loading view stays until showData or setError switches the layout to content or
        // error.
        xRecyclerContentLayout.showLoading();
        //设置分割线
        xRecyclerContentLayout.getRecyclerView().horizontalDivider(R.color.divider_list, R.dimen.x2);
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh always asks for page 1, while onLoadMore passes the page the list
                // requests. Both are keyed by articleId and createdbyId.
                getP().getArticleCommentList(1, articleId,createdbyId);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getArticleCommentList(page, articleId,createdbyId);
            }
        });
        // The header is added after the adapter is set, and setHeadData relies on it existing.
        headView = new LearnDetailHeadView(context);
        xRecyclerContentLayout.getRecyclerView().addHeaderView(headView);

    }

    private void initViewPager() {
        final EmojiVpAdapter mAdapter = new EmojiVpAdapter(this);
        mEmojiVp.setAdapter(mAdapter);
        mAdapter.setOnEmojiClickListener(new EmojiVpAdapter.OnEmojiClickListener() {
            @Override
            public void onClick(String str) {
                // The "del" entry fakes a backspace key press, so the EditText's own key handling
                // removes text instead of the text being edited directly.
                if ("del".equals(str)) {
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    commentEtStr.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                } else {
                    // Emoji are appended at the end of the text, not at the cursor.
                    commentEtStr.append(str);
                }
            }
        });

        mEmojiVp.setCurrentItem(0);
        mAdapter.setupWithPagerPoint(mEmojiVp, mVpPointLl);

        KeyboardUtils.registerSoftInputChangedListener(context, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A non-zero height means the keyboard opened. If the emoji panel is showing at
                // that moment, it is hidden and the icon reset, so the two never stay open
                // together.
                if (height != 0 && flEmoji.getVisibility() == View.VISIBLE) {
                    commentIvEmoji.setImageResource(R.drawable.biaoqingbar);
                    flEmoji.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setHeadData() {
        if (headView != null) {
            headView.setData(articleId, createDate, commentNum, seeNum);
        }
    }

    @Override
    public PLearnDetail newP() {
        return new PLearnDetail();

    }

    /**
     * Writes the six extras initData reads back. Every value is passed and read as a String.
     */
    public static void launch(FragmentActivity activity, String articleId, String createdById,String articleTitle,String createDate,String commentNum,String seeNum) {
        Router.newIntent(activity)
                .putString("articleId", articleId)
                .putString("createdbyId", createdById)
                .putString("articleTitle", articleTitle)
                .putString("createdate", createDate)
                .putString("commentnum", commentNum)
                .putString("seenum", seeNum)
                .to(LearnDetailActivity.class)
                .launch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The comment list reloads from page 1 on every resume, so returning from the comment
        // detail or login screens shows current comments. userId and sign are read again for the
        // user now logged in.
        userId = SpUtils.getUserId();
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});
        getCommentList();
    }

    public void getCommentList() {
        // Always requests page 1, which makes showData replace the list rather than append to it.
        getP().getArticleCommentList(1, articleId,createdbyId);
    }

    public void clearEdit() {
        // Setting empty text triggers afterTextChanged, which resets contentStr to "", so an
        // immediate send shows the empty-input toast.
        commentEtStr.setText("");
        commentEtStr.setHint(CommonUtil.getString(R.string.comment_reply));
    }

    @OnClick({R.id.comment_iv_emoji, R.id.top_iv_icon_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_iv_emoji:
                //切换输入框及表情
                if (flEmoji.getVisibility() == View.VISIBLE) {
                    commentIvEmoji.setImageResource(R.drawable.biaoqingbar);
                    //显示输入框、隐藏表情
                    im.showSoftInput(commentEtStr, InputMethodManager.SHOW_FORCED);
                    flEmoji.setVisibility(View.GONE);
                } else {
                    commentIvEmoji.setImageResource(R.drawable.icon_keyboard);
                    im.hideSoftInputFromWindow(commentEtStr.getWindowToken(), 0); //隐藏键盘
                    //隐藏输入框、显示表情
                    flEmoji.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.top_iv_icon_left:
                finish();
                break;
        }
    }

    /**
     * Page 1 replaces the list and later pages append to it. An empty or null first page goes to
     * the no-data branch of setError, which clears the whole list; an empty later page keeps it.
     */
    public void showData(List<ArticleCommentResult.RowsBean> rows, int currentPage, int pageNum) {
        // The current page and total page count are passed on before any rows are touched, so
        // load-more knows where it stands even when rows is empty.
        xRecyclerContentLayout.getRecyclerView().setPage(currentPage, pageNum);
        xRecyclerContentLayout.showContent();
        if (rows != null && rows.size() > 0) {
            if (currentPage == 1) {
                learnCommentListAdapter.setData(rows);
            } else {
                learnCommentListAdapter.addData(rows);
            }
        } else if (currentPage == 1) {
            // Type 0 routes to the no-data case of setError.
            setError(new NetError("暂无数据", 0));
        }
    }

    /**
     * Dispatches on NetError.getType(); a null error does nothing.
     */
    public void setError(NetError error) {
        if (null != error) {
            String errorStr = error.getMessage();
            int errorType = error.getType();
            switch (errorType) {
                //未登录
                case -4:
                    LoginActivity.launch(context);
                    break;
                //暂无数据
                case 0:
                    // Empties the adapter and shows the content state, so only the header remains.
                    learnCommentListAdapter.clearData();
                    learnCommentListAdapter.notifyDataSetChanged();
                    xRecyclerContentLayout.showContent();
                    break;
                //网络异常
                case 204:
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {

                        @Override
                        public void onRelodingClick() {
                            getP().getArticleCommentList(1, articleId,createdbyId);
                        }
                    });
                    xRecyclerContentLayout.showError();
                    break;
                //异地登录
                case -5:
                    //清除本地用户信息
                    CommonUtil.clearUserInfo();
                    //登出环信
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "",
                            "", new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment dialog) {
                                    dialog.dismiss();
                                    MainActivity.launch(context);
                                }
                            }, null);
                    break;
                default:
                    // Only the message is replaced, so any retry button set by an earlier
                    // network-error case stays on the view.
                    errorView.setMsg(errorStr);
                    xRecyclerContentLayout.showError();
                    break;
            }
        }
    }
}
