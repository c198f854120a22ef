/*
 * Shows one community post with its comment thread: the post header, an optional note or reading
 * excerpt, and a paged comment list with a comment box and emoji panel. initData reads the post
 * ids from the launching intent, computes the signing values and wires the views. onResume then
 * asks the presenter for the post, the linked note or reading, a read-count update and the first
 * comment page. The presenter answers through the public show and setError methods, which store
 * values in fields and redraw the header or the list. The c-prefixed fields and the note and
 * reading fields are shared state, so whichever response comes last redraws the header with
 * everything received so far.
 */
package com.example.dudao.sociality.view;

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
import com.example.dudao.base.EmojiVpAdapter;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.reading.model.ReadingAndNotesResult;
import com.example.dudao.sociality.AssociationDtDetailHeadView;
import com.example.dudao.sociality.adapter.CommuntiyDtCommentListAdapter;
import com.example.dudao.sociality.bean.resultmodel.AssociationDtResult;
import com.example.dudao.sociality.bean.resultmodel.CommuntiyDtCommentsResult;
import com.example.dudao.sociality.present.PCommunityItemDetails;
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

public class CommunityItemDetailsActivity extends XActivity<PCommunityItemDetails> {

    /**
     * First comment page number; the initial load, pull-to-refresh and the error retry all request
     * this page, while load-more passes its own page number.
     */
    private static final int PAGE = 1;
    /**
     * Number of comments requested per page, for every comment request.
     */
    private static final int ROWS = 10;
    @BindView(R.id.comment_iv_emoji)
    ImageView commentIvEmoji;
    @BindView(R.id.comment_et_str)
    EditText commentEtStr;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_iv_icon_left)
    ImageView topIvIconLeft;
    @BindView(R.id.top_tv_left)
    TextView topTvLeft;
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
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    @BindView(R.id.fl_emoji)
    FrameLayout flEmoji;
    @BindView(R.id.vp_emoji)
    ViewPager mEmojiVp;
    @BindView(R.id.ll_point)
    LinearLayout mVpPointLl;
    /**
     * Read from the intent extras written by launch; dynamicId identifies the post in the detail,
     * read-count, comment-list and comment-submit requests.
     */
    private String dynamicId;
    private String userId;
    /**
     * Computed once per activity instance in initData, so the comment, like and read-count
     * requests all reuse the same random and sign pair.
     */
    private String random;
    private String sign;
    private CommuntiyDtCommentListAdapter commentListAdapter;
    private StateView errorView;
    private AssociationDtDetailHeadView headView;
    /**
     * Latest text of the comment box, kept in step by the text watcher so the send action does not
     * need to read the EditText.
     */
    private String contentStr;
    private InputMethodManager im;
    private String targetId;
    /**
     * In onResume, "1" loads a note for targetId and "2" loads a reading; any other value loads
     * neither, and the note and reading fields stay null.
     */
    private String type;
    private String cTitle;
    private String cId;
    private String cType;
    private String cTargetId;
    private String cLinecontent;
    private String cImgurl;
    private String cContent;
    private String cNotecontent;
    private String cCreatedate;
    private String cIselite;
    private String cNickname;
    private String cImageurl;
    private String cIslike;
    private String cLikenum;
    private String cSeenum;
    private String cCommentnum;
    private String cRemarks;
    /**
     * Filled by showNoteData or showReadData and passed with the post fields on every header
     * refresh; each stays null until its response arrives.
     */
    private String linecontent;
    private String eBookImg;
    private String ebookname;
    private String ebookauthor;
    private String readFileUrl;

    @Override
    public void initData(Bundle savedInstanceState) {
        dynamicId = getIntent().getStringExtra("dynamicId");
        targetId = getIntent().getStringExtra("targetId");
        type = getIntent().getStringExtra("type");
        // The sign is built from the user id, the stored key and this random value, in that order.
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});
        // headView is created inside initRecycle, and network loading only starts in onResume
        // after initData, so the views and the sign exist before any response reaches the show
        // methods.
        initView();
        initRecycle();
        im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        initViewPager();
    }

    private void initView() {
        topIvIconRight02.setVisibility(View.VISIBLE);
        // Turns the second right icon into the report button that onViewClicked handles.
        topIvIconRight02.setBackground(getResources().getDrawable(R.drawable.zhishuhuiyou_report));
        commentEtStr.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                contentStr = s.toString();
            }
        });
        commentEtStr.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action submits; returning true for every action
                // consumes it. For example, sending with an empty box shows a toast and no request
                // is made.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (StringUtils.isEmpty(contentStr)) {
                        ToastUtils.showShort(CommonUtil.getString(R.string.edit_null_hint));
                    } else {
                        // The text is URL-encoded before it goes to the presenter.
                        String content = EncodeUtils.urlEncode(contentStr);
                        getP().submitComment(context, "", dynamicId, content, userId, sign, random);
                    }
                }
                return true;
            }
        });
    }

    private void initViewPager() {
        EmojiVpAdapter adapter = new EmojiVpAdapter(this);
        mEmojiVp.setAdapter(adapter);
        adapter.setOnEmojiClickListener(new EmojiVpAdapter.OnEmojiClickListener() {
            @Override
            public void onClick(String emoji) {
                // "del" behaves as backspace: a synthetic DEL key-down makes the EditText remove
                // the character before the cursor, as the keyboard's delete key would. Any other
                // emoji string is appended to the end of the text, not inserted at the cursor.
                if ("del".equals(emoji)) {
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    commentEtStr.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                } else {
                    commentEtStr.append(emoji);
                }
            }
        });
        mEmojiVp.setCurrentItem(0);
        adapter.setupWithPagerPoint(mEmojiVp, mVpPointLl);
        //软键盘监听
        KeyboardUtils.registerSoftInputChangedListener(context, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // When the soft keyboard opens (height non-zero) while the emoji panel is visible,
                // the panel is hidden and the icon reset to the same image the emoji button uses
                // when it closes the panel, so the two never show together.
                if (height != 0 && flEmoji.getVisibility() == View.VISIBLE) {
                    commentIvEmoji.setImageResource(R.drawable.biaoqingbar);
                    flEmoji.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Setting the text also fires the watcher, so contentStr becomes empty and a following send
     * shows the empty-input toast.
     */
    public void clearEdit() {
        commentEtStr.setText("");
        commentEtStr.setHint(CommonUtil.getString(R.string.comment_reply));
    }

    private void initRecycle() {
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);
        // The adapter and the error view are created only once; a second call to initRecycle
        // reuses them.
        if (commentListAdapter == null) {
            commentListAdapter = new CommuntiyDtCommentListAdapter(context);
            commentListAdapter.setRecItemClick(new RecyclerItemCallback<CommuntiyDtCommentsResult.RowsBean, CommuntiyDtCommentListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, final CommuntiyDtCommentsResult.RowsBean model, int tag, CommuntiyDtCommentListAdapter.ViewHolder holder) {
                    // The tag decides the action: the item tag opens the comment detail, the
                    // delete tag asks for confirmation first, and any other tag sends a like.
                    if (TagUtils.ITEM_CLICK == tag) {//点击评论条目
                        CommuntiyCommDetailActivity.launch(context, model);
                    } else if (TagUtils.ITEM_DELETE == tag) {//删除
                        DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.dialog_delete_content), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                            @Override
                            public void onRightClick(DialogFragment dialogFragment) {
                                // The comment is deleted only after the dialog's right button is
                                // pressed; the dialog is dismissed before the request is sent.
                                dialogFragment.dismiss();
                                getP().deleteComment(context, CommonUtil.getString(model.getId()));
                            }
                        }, null);
                    } else { //点赞
                        getP().setCommentLike(context, CommonUtil.getString(model.getId()), sign, random);
                    }
                }
            });
        }
        xRecyclerContentLayout.getRecyclerView().setAdapter(commentListAdapter);
        //自定义错误显示的view
        if (errorView == null) {
            errorView = new StateView(context);
        }
        xRecyclerContentLayout.errorView(errorView);
        //自定义loading显示view
        View loadingView = View.inflate(context, R.layout.view_loading, null);
        xRecyclerContentLayout.loadingView(loadingView);
        // The loading view stays until showData or setError switches the layout to content or
        // error.
        xRecyclerContentLayout.showLoading();
        xRecyclerContentLayout.getRecyclerView().horizontalDivider(R.color.divider_list, R.dimen.x2);
        //加载更多的View
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        // Pull-to-refresh reloads page 1, which replaces the adapter data in showData; load-more
        // passes the page the recycler computes, and those rows are appended.
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getCommunityComment(PAGE, ROWS, dynamicId, userId);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getCommunityComment(page, ROWS, dynamicId, userId);
            }
        });
        //设置头部
        headView = new AssociationDtDetailHeadView(context);
        xRecyclerContentLayout.getRecyclerView().addHeaderView(headView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the comment detail or report screen reloads
        // the post, the linked note or reading and page 1 of comments, and sends the read-count
        // request again. Without network only a toast is shown and the loading view stays.
        if (NetworkUtils.isNetworkAvailable(context)) {
            getP().getCommunityItemDetailData(dynamicId);
            if ("1".equals(type)) {
                getP().getNoteDetail(targetId, userId);
            } else if ("2".equals(type)) {
                getP().getReadDetail(targetId, userId);
            }
            //阅读数加一
            getP().getCommunitydtRead(sign, random, dynamicId);
            //获取文章评论列表
            getP().getCommunityComment(PAGE, ROWS, dynamicId, userId);
        } else {
            ToastUtils.showShort(R.string.no_network);
        }
    }

    @Override
    protected void onDestroy() {
        // The header's player is released before the activity is torn down; headView is null only
        // if initRecycle never ran.
        if (headView != null) {
            headView.releasePlayer();
        }
        super.onDestroy();
    }

    /**
     * Reloads the first comment page only; the network-error view's retry button calls this.
     */
    public void getCommunityCommentList() {
        getP().getCommunityComment(PAGE, ROWS, dynamicId, userId);
    }

    @Override
    public PCommunityItemDetails newP() {
        return new PCommunityItemDetails();
    }

    @Override
    public int getLayoutId() {
        return R.layout.community_item_details_activity;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Registers the top bar as the title bar for status-bar handling and turns on keyboard
        // handling for the window.
        mImmersionBar.titleBar(R.id.top_ll_parents)
                .keyboardEnable(true)
                .init();
    }

    /**
     * The extra keys must match the ones read in initData; type chooses the note or reading
     * request in onResume.
     */
    public static void launch(Activity activity, String dynamicId, String targetId, String type) {
        Router.newIntent(activity)
                .putString("dynamicId", dynamicId)
                .putString("targetId", targetId)
                .putString("type", type)
                .to(CommunityItemDetailsActivity.class)
                .launch();
    }

    @OnClick({R.id.top_iv_icon_left, R.id.top_iv_icon_right02, R.id.comment_iv_emoji})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.top_iv_icon_right02://举报
                ChiceReportReasonActivity.launch(context, dynamicId, "0");
                break;
            case R.id.comment_iv_emoji:
                // The emoji button toggles between panel and keyboard: with the panel open it
                // shows the keyboard and hides the panel, otherwise it hides the keyboard and
                // opens the panel, swapping the icon to match each state.
                if (flEmoji.getVisibility() == View.VISIBLE) {
                    commentIvEmoji.setImageResource(R.drawable.biaoqingbar);
                    im.showSoftInput(commentEtStr, InputMethodManager.SHOW_FORCED);
                    //隐藏表情界面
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

    public void showAssDtDetailData(List<AssociationDtResult.RowsBean> results) {
        // Only the first row is used, and an empty list makes get(0) throw. The values are cached
        // in fields so that later note or reading responses can redraw the header with them.
        cTitle = results.get(0).getTitle();
        cId = results.get(0).getId();
        cType = results.get(0).getType();
        cTargetId = results.get(0).getTargetId();
        cLinecontent = results.get(0).getLinecontent();
        cImgurl = results.get(0).getImgurl();
        cContent = CommonUtil.getString(results.get(0).getContent());
        cCreatedate = results.get(0).getCreatedate();
        cIselite = CommonUtil.getString(results.get(0).getIselite());
        cNickname = results.get(0).getNickname();
        cImageurl = results.get(0).getImageurl();
        cIslike = results.get(0).getIslike();
        cLikenum = results.get(0).getLikenum();
        cSeenum = results.get(0).getSeenum();
        cCommentnum = results.get(0).getCommentnum();
        cRemarks = results.get(0).getRemarks();
        topTvTitleMiddle.setText(cTitle);
        if (headView != null) {
            // All three show methods pass the same full field set, so values from responses that
            // have not arrived yet are still null here.
            headView.setData(context, cId, cType, cTargetId, cLinecontent, cNotecontent, cNotecontent,
                    readFileUrl, cImgurl, cCreatedate, cTitle, cIselite,
                    cNickname, cImageurl, cIslike, cLikenum, cSeenum,
                    cCommentnum, cRemarks, linecontent, eBookImg, ebookname, ebookauthor);
        }
    }

    public void showData(List<CommuntiyDtCommentsResult.RowsBean> rows, int page, int totle) {
        //设置加载完成的页数和总得页数
        xRecyclerContentLayout.getRecyclerView().setPage(page, totle);
        xRecyclerContentLayout.showContent();
        if (rows != null && rows.size() > 0) {//有数据
            // Page 1 replaces the list, for example after a refresh; later pages are appended to
            // it.
            if (page == 1) {
                commentListAdapter.setData(rows);
            } else {
                commentListAdapter.addData(rows);
            }
        } else if (page == 1) {
            // An empty first page goes through code 0 of setError, which clears the adapter; an
            // empty later page keeps the rows already shown.
            setError(new NetError("暂无数据", 0));
        }
    }

    public void setError(NetError error) {
        if (error != null) {

            String errorMsg = error.getMessage();
            int errorCode = error.getType();
            // Only code 0, code 204 and the default case change the list layout; codes -5 and -4
            // leave the list showing whatever it showed before.
            switch (errorCode) {
                case 0: // 无数据 加载空布局
                    commentListAdapter.clearData();
                    commentListAdapter.notifyDataSetChanged();
                    xRecyclerContentLayout.showContent();
                    break;
                case -5:// 异地登陆 清空数据
                    // The local user data is cleared before the dialog opens, so it is gone
                    // however the dialog ends; only the right button leads on to the main screen.
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                        @Override
                        public void onRightClick(DialogFragment dialogFragment) {
                            dialogFragment.dismiss();
                            MainActivity.launch(context);
                        }
                    }, null);
                    break;
                case 204: // 网络加载错误
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    // Retry reloads page 1 of the comments only, not the post details.
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            getCommunityCommentList();
                        }
                    });
                    xRecyclerContentLayout.showError();
                    break;
                case -4: // 跳转登录
                    LoginActivity.launch(context);
                    break;
                default: // 提示错误信息
                    // errorView is one reused instance, so settings made in an earlier 204 case
                    // stay on it here.
                    errorView.setMsg(errorMsg);
                    xRecyclerContentLayout.showError();
                    break;
            }
        }
    }

    public void showNoteData(ReadingAndNotesResult.RowsBean.ResultBean data) {
        // The note response supplies the note text and book details and leaves readFileUrl as it
        // was.
        cNotecontent = data.getNotecontent();
        linecontent = data.getLinecontent();
        eBookImg = data.getEbookimg();
        ebookname = data.getEbookname();
        ebookauthor = data.getEbookauthor();
        if (headView != null) {
            headView.setData(context, cId, cType, cTargetId, cLinecontent, cNotecontent, cNotecontent,
                    readFileUrl, cImgurl, cCreatedate, cTitle, cIselite,
                    cNickname, cImageurl, cIslike, cLikenum, cSeenum,
                    cCommentnum, cRemarks, linecontent, eBookImg, ebookname, ebookauthor);
        }
    }

    public void showReadData(ReadingAndNotesResult.RowsBean.ResultBean data) {
        linecontent = data.getLinecontent();
        eBookImg = data.getEbookimg();
        ebookname = data.getEbookname();
        ebookauthor = data.getEbookauthor();
        // The reading response sets the file URL and leaves cNotecontent as it was.
        readFileUrl = data.getFileurl();
        if (headView != null) {
            headView.setData(context, cId, cType, cTargetId, cLinecontent, cNotecontent, cNotecontent,
                    readFileUrl, cImgurl, cCreatedate, cTitle, cIselite,
                    cNickname, cImageurl, cIslike, cLikenum, cSeenum,
                    cCommentnum, cRemarks, linecontent, eBookImg, ebookname, ebookauthor);
        }
    }
}
