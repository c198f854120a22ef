/*
 * Shows one video's detail screen: a header view with the player and share, collect and like
 * controls sits above a paged comment list, and a text box with an emoji panel posts new comments.
 * The video id comes from the launching intent and goes with every presenter request, and the
 * presenter answers through showData, setError, setHeadData, updateHeadData and clearEdit.
 * initData runs initRecycle first because that creates the header view used by setHeadData and the
 * lifecycle methods. The comment list reloads from page 1 on resume, pull to refresh, retry and a
 * bus refresh event, and share results from either SDK come back through onActivityResult or the
 * QQ listener.
 */
package com.example.dudao.guide.activity;

import android.app.Activity;
import android.content.Intent;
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

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.rxbus.RxBus;
import com.example.dudao.R;
import com.example.dudao.base.EmojiVpAdapter;
import com.example.dudao.event.RenYongKuiModularEvent;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.VideoDetailHeadView;
import com.example.dudao.guide.model.VideoResult;
import com.example.dudao.guide.present.PresentVideoDetail;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.personal.model.resultmodel.ShareBean;
import com.example.dudao.reading.adapter.CommentListAdapter;
import com.example.dudao.reading.model.CommentDataResult;
import com.example.dudao.utils.AfterTextWatcher;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EncodeUtils;
import com.example.dudao.utils.KeyboardUtils;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.SharePopwindow;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.List;

public class VideoDetailActivity extends XActivity<PresentVideoDetail> {
    @BindView(R.id.comment_iv_emoji2)
    ImageView commentIvEmoji;

    @BindView(R.id.comment_et_str2)
    EditText commentEtStr;
    private CommentListAdapter commentListAdapter;
    private StateView errorView;
    private View emptyView;
    /**
     * Copy of the comment box text, refreshed after every edit; the send action reads this field
     * rather than the EditText, so after clearEdit empties the box the watcher sets it to an empty
     * string and a repeated send is rejected.
     */
    private String contentStr;
    private InputMethodManager im;
    /**
     * Read from the "book_id" extra that launch writes; every presenter call on this screen is
     * keyed by it, and a missing extra leaves it null.
     */
    private String videoId;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    private WbShareHandler mWeiBoShare;
    /**
     * First row of the detail response, set by setHeadData; a share click does nothing until it is
     * non-null.
     */
    private VideoResult.RowsBean videoBean;
    private VideoDetailHeadView videoDetailHeadView;
    /**
     * Built on the first share click and then reused, so its ShareBean keeps the title, id and
     * image of videoBean as they were at that moment.
     */
    private SharePopwindow shareP;
    /**
     * Used both by the share popup and by Tencent.onActivityResultData; only onComplete reports
     * the share to the presenter, with the code "0700", while error and cancel just show a toast.
     */
    private IUiListener mQQShareListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            getP().shareContent(videoId, "0700");
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.showShort("分享失败");
        }

        @Override
        public void onCancel() {
            ToastUtils.showShort("分享取消");
        }
    };
    @BindView(R.id.fl_emoji)
    FrameLayout flEmoji;
    @BindView(R.id.vp_emoji)
    ViewPager mEmojiVp;
    @BindView(R.id.ll_point)
    LinearLayout mVpPointLl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        videoId = getIntent().getStringExtra("book_id");
        // Runs before the detail request so videoDetailHeadView already exists when the response
        // reaches setHeadData.
        initRecycle();
        mWeiBoShare = new WbShareHandler(context);
        // The registered handler is handed to the share popup, and onActivityResult later feeds
        // result intents back into it.
        mWeiBoShare.registerApp();
        getP().getVideoDetail(videoId, null);
        commentEtStr.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                contentStr = s.toString();

            }
        });
        // Only the send action submits, but returning true consumes every editor action, so the
        // keyboard's default handling never runs for this box.
        commentEtStr.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {//处理发送
                    if (StringUtils.isEmpty(contentStr)) {
                        ToastUtils.showShort(CommonUtil.getString(R.string.edit_null_hint));
                    } else {
                        // The text is URL-encoded before it goes to the presenter; nothing here
                        // clears the box, which clearEdit does.
                        String encodedContent = EncodeUtils.urlEncode(contentStr);
                        getP().submitVideoComment(context, videoId, encodedContent);
                    }
                }
                return true;
            }
        });
        // Kept for onViewClicked, which shows or hides the soft keyboard against the emoji panel.
        im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        initViewPager();
    }

    /**
     * 初始化表情vp
     */
    private void initViewPager() {
        // Each emoji tap appends the emoji at the end of the comment box; the "del" item sends a
        // delete key-down instead, so it removes text the same way the keyboard's delete key
        // would.
        EmojiVpAdapter emojiVpAdapter = new EmojiVpAdapter(this);
        mEmojiVp.setAdapter(emojiVpAdapter);
        emojiVpAdapter.setOnEmojiClickListener(new EmojiVpAdapter.OnEmojiClickListener() {
            @Override
            public void onClick(String emoji) {
                // 把表情添加到输入框，"del" 表示删除
                if ("del".equals(emoji)) {
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    commentEtStr.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                } else {
                    commentEtStr.append(emoji);
                }
            }
        });
        mEmojiVp.setCurrentItem(0);
        // Links the dot row in mVpPointLl to the pager, after the pager has been set to its first
        // page.
        emojiVpAdapter.setupWithPagerPoint(mEmojiVp, mVpPointLl);
        // Keeps the keyboard and emoji panel from showing together: any non-zero keyboard height
        // hides a visible panel and restores the emoji icon, matching the first branch of
        // onViewClicked.
        KeyboardUtils.registerSoftInputChangedListener(context, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // 软键盘弹出时隐藏表情面板
                if (height != 0) {
                    if (flEmoji.getVisibility() == View.VISIBLE) {
                        commentIvEmoji.setImageResource(R.drawable.biaoqingbar);
                        flEmoji.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both SDKs see the same result: Tencent routes QQ results to mQQShareListener, and the
        // Weibo handler parses the intent for its own callback.
        Tencent.onActivityResultData(requestCode, resultCode, data, mQQShareListener);
        if (mWeiBoShare != null) {
            mWeiBoShare.doResultIntent(data, new WbShareCallback() {
                @Override
                public void onWbShareSuccess() {
                    // A Weibo success reports the share with the same code as the QQ path, so both
                    // count the same way.
                    getP().shareContent(videoId, "0700");
                    ToastUtils.showShort("分享成功");
                }

                @Override
                public void onWbShareCancel() {
                    ToastUtils.showShort("分享取消");
                }

                @Override
                public void onWbShareFail() {
                    ToastUtils.showShort("分享失败");
                }
            });
        }
    }

    /**
     * Called after a comment is sent; the hint switches to the reply text, and setText("") also
     * resets contentStr through the watcher.
     */
    public void clearEdit() {
        commentEtStr.setText("");
        commentEtStr.setHint(CommonUtil.getString(R.string.comment_reply));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page 1 is fetched on every resume, including the first one right after initData, so
        // coming back from the reply or login screen shows current comments.
        if (NetworkUtils.isNetworkAvailable(context)) {
            getP().getCommentList(1, videoId);
        } else {
            ToastUtils.showShort(R.string.no_network);
        }
        // Undoes onPause: playback resumes and the header's paused flag is cleared.
        if (videoDetailHeadView != null) {
            videoDetailHeadView.getCurPlay().onVideoResume(false);
            videoDetailHeadView.setPause(false);
        }
    }

    /**
     * The adapter and error view are created only once, while the empty and loading views are
     * inflated again on each call.
     */
    private void initRecycle() {
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);
        if (commentListAdapter == null) {
            commentListAdapter = new CommentListAdapter(context);
            // Item clicks are routed by tag: ITEM_CLICK opens the reply list for that comment,
            // ITEM_DELETE asks for confirmation first, and any other tag sends a like.
            commentListAdapter.setRecItemClick(new RecyclerItemCallback<CommentDataResult.RowsBean, CommentListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, final CommentDataResult.RowsBean model, int tag, CommentListAdapter.ViewHolder holder) {

                    if (TagUtils.ITEM_CLICK == tag) {//回复列表
                        VideoCommentListDetailActivity.launch(context, model);
                    } else if (TagUtils.ITEM_DELETE == tag) {//删除
                        DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.dialog_delete_content), "", "",
                                new AbstractCustomDialogFragment.OnRightClickListener() {
                                    @Override
                                    public void onRightClick(DialogFragment dialog) {
                                        dialog.dismiss();
                                        // Deletion runs only from the dialog's right button; the
                                        // left listener is null. The comment id is passed through
                                        // CommonUtil.getString before it is sent.
                                        getP().deleteComment(context, CommonUtil.getString(model.getId()), videoId);
                                    }
                                }, null);
                    } else {
                        getP().setCommentLike(context, CommonUtil.getString(model.getId()), videoId);
                    }
                }
            });
        }
        xRecyclerContentLayout.getRecyclerView().setAdapter(commentListAdapter);
        //显示错误空白页面
        if (errorView == null) {
            errorView = new StateView(context);
        }
        xRecyclerContentLayout.errorView(errorView);
        emptyView = View.inflate(context, R.layout.comment_emety_view, null);
        xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // The loading view stays up until showData or setError switches the layout to content or
        // error.
        xRecyclerContentLayout.showLoading();
        xRecyclerContentLayout.getRecyclerView().horizontalDivider(R.color.divider_list, R.dimen.x2);

        // Refresh always asks for page 1; load-more passes the page number the recycler view
        // tracks from setPage in showData.
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getCommentList(1, videoId);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getCommentList(page, videoId);
            }
        });
        // Added as a header row, the video player scrolls together with the comments, and its
        // clicks are handed to the presenter.
        videoDetailHeadView = new VideoDetailHeadView(context);
        xRecyclerContentLayout.getRecyclerView().addHeaderView(videoDetailHeadView);
        videoDetailHeadView.setOnHeadViewClickListener(new VideoDetailHeadView.OnHeadViewClickListener() {
            @Override
            public void onShareClick(View v) {
                // Sharing needs a stored user id; without one the login screen opens instead.
                if (StringUtils.isEmpty(SpUtils.getUserId())) {
                    LoginActivity.launch(context);
                } else {

                    if (videoBean == null) {
                        return;
                    }
                    if (shareP == null) {
                        // The share page URL is built from videoId, and the popup is cached
                        // together with this bean, so later clicks reuse both.
                        String webUrl = "https://share.example:9090/bookscity/app/mainservice/share_video/" + videoId + ".html";
                        ShareBean shareBean = new ShareBean().setSort(2)
                                .setTitle(videoBean.getTitle())
                                .setWebUrl(webUrl)
                                .setGoodsType("")
                                .setGoodsId(videoBean.getId())
                                .setGoodsName(videoBean.getTitle())
                                .setGoodsPic(videoBean.getImgurl())
                                .setGoodsDes(videoBean.getVideourl())
                                .setWhichModel("2");
                        shareP = new SharePopwindow(context, shareBean, mWeiBoShare, mQQShareListener);
                    }
                    shareP.show(xRecyclerContentLayout, true);
                }
            }

            @Override
            public void onCollectClick(boolean isCollect, View ivCollect) {
                // Disabling the view first blocks repeated taps while the request runs; the view
                // goes to the presenter with the request.
                ivCollect.setEnabled(false);
                // isCollect is the current state, so an item that is already collected is
                // un-collected and any other item is collected.
                if (isCollect) {
                    getP().cancelCollect(context, videoId, ivCollect);
                } else {
                    getP().submitCollect(context, videoId, ivCollect);
                }

            }

            @Override
            public void onLikeClick(View ivLike) {
                ivLike.setEnabled(false);
                getP().submitLike(context, videoId, ivLike);
            }

            @Override
            public void onVideoPlay() {
                // Each play start reports the video to the presenter through videoExamine.
                getP().videoExamine(videoId);
            }
        });
    }

    /**
     * 填充内容数据
     *
     * @param pageList
     */
    public void showData(List<CommentDataResult.RowsBean> pageList, int page, int total) {
        // setPage gives the recycler view the page and total that load-more uses. For example,
        // page 1 with 10 rows calls setData and replaces the list, and page 2 with 10 rows calls
        // addData and appends.
        xRecyclerContentLayout.getRecyclerView().setPage(page, total);
        xRecyclerContentLayout.showContent();
        if (pageList != null && pageList.size() > 0) {
            // A non-empty page takes out the empty footer that setError type 0 may have added and
            // puts back the default load-more view.
            xRecyclerContentLayout.getRecyclerView().removeAllFootView();
            xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
            if (page == 1) {
                commentListAdapter.setData(pageList);
            } else {
                commentListAdapter.addData(pageList);
            }
        } else if (page == 1) {
            // An empty first page goes to the type-0 branch, which clears the list and
            // shows the empty footer. An empty later page keeps the comments already shown.
            setError(new NetError("暂无数据", 0));
        }
    }

    /**
     * 加载失败时调用
     *
     * @param error
     */
    public void setError(NetError error) {
        // The error type picks the screen state; a null error changes nothing.
        if (error != null) {
            String errorMsg = error.getMessage();
            int errorType = error.getType();
            switch (errorType) {
                case 0:
                    // 无数据：显示空白 footer
                    xRecyclerContentLayout.getRecyclerView().removeAllFootView();
                    xRecyclerContentLayout.getRecyclerView().addFooterView(emptyView);
                    // Clearing and notifying keeps comments from an earlier page 1 from staying
                    // under the empty footer.
                    commentListAdapter.clearData();
                    commentListAdapter.notifyDataSetChanged();
                    xRecyclerContentLayout.showContent();
                    break;
                // Type 204 shows the error view with a retry button that reloads page 1; the retry
                // listener is set again on each such error.
                case 204:
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            getP().getCommentList(1, videoId);
                        }
                    });
                    xRecyclerContentLayout.showError();
                    break;
                // Types -4 and -5 both clear the stored user info and call exitHx, then offer a
                // dialog whose right button opens login; they differ only in the message shown.
                case -4:
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.no_login_message), "", "",
                            new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment dialog) {
                                    dialog.dismiss();
                                    LoginActivity.launch(context);
                                }
                            }, null);
                    break;
                case -5:
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "",
                            new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment dialog) {
                                    dialog.dismiss();
                                    LoginActivity.launch(context);
                                }
                            }, null);
                    break;
                // Any other type shows the error's own message in the error view.
                default:
                    errorView.setMsg(errorMsg);
                    xRecyclerContentLayout.showError();
                    break;
            }
        }
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable lets the immersion bar adjust the layout for the soft keyboard, so the
        // comment box stays above it.
        mImmersionBar.keyboardEnable(true).init();
    }

    @Override
    public PresentVideoDetail newP() {
        return new PresentVideoDetail();
    }

    /**
     * The id is stored under "book_id", the key that initData reads back.
     */
    public static void launch(Activity activity, String bookId) {
        Router.newIntent(activity).to(VideoDetailActivity.class)
                .putString("book_id", bookId)
                .launch();
    }

    @Override
    public void bindEvent() {
        // Only events tagged EVENT_VIDEO_COMMENT_DATA_REFRESH reload the list from page 1; other
        // tags are ignored.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RenYongKuiModularEvent>() {
            @Override
            public void onEvent(RenYongKuiModularEvent renYongKuiModularEvent) {
                if (TagUtils.EVENT_VIDEO_COMMENT_DATA_REFRESH == renYongKuiModularEvent.getTag()) {
                    getP().getCommentList(1, videoId);
                }
            }
        });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    /**
     * Only the first row of the detail result is used; a null or empty list leaves videoBean as it
     * was, so sharing stays blocked until a row arrives.
     */
    public void setHeadData(List<VideoResult.RowsBean> pageList) {
        if (!Kits.Empty.check(pageList)) {
            videoBean = pageList.get(0);
            videoDetailHeadView.setHeadData(videoBean);
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released only if it is playing, the orientation listener is released, and
        // the header reference is dropped so later callbacks skip it.
        super.onDestroy();
        if (videoDetailHeadView != null) {
            if (videoDetailHeadView != null && videoDetailHeadView.isPlay()) {
                videoDetailHeadView.getCurPlay().release();
            }
            if (videoDetailHeadView.getOrientationUtils() != null) {
                videoDetailHeadView.getOrientationUtils().releaseListener();
            }
            videoDetailHeadView = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Returns to portrait first, then lets GSYVideoManager leave full-screen; if it did, the
        // back press is consumed and the activity stays open.
        if (videoDetailHeadView != null) {
            if (videoDetailHeadView.getOrientationUtils() != null) {
                videoDetailHeadView.getOrientationUtils().backToProtVideo();
            }
            if (GSYVideoManager.backFromWindowFull(this)) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        if (videoDetailHeadView != null) {
            // The player is paused and the header is flagged as paused; onResume undoes both.
            videoDetailHeadView.getCurPlay().onVideoPause();
            super.onPause();
            videoDetailHeadView.setPause(true);
        }
    }

    /**
     * Refreshes one part of the header from the first row of a result, chosen by updateType; a
     * null or empty list or a missing header is ignored.
     */
    public void updateHeadData(List<VideoResult.RowsBean> list, VideoDetailHeadView.UpdateType updateType) {
        switch (updateType) {
            case LIKE:
                if (videoDetailHeadView != null && !Kits.Empty.check(list)) {
                    videoDetailHeadView.updateLike(list.get(0));
                }
                break;
            case COLLECT:
                if (videoDetailHeadView != null && !Kits.Empty.check(list)) {
                    videoDetailHeadView.setCollect(list.get(0));
                }
                break;
            case COMMENT:
                if (videoDetailHeadView != null && !Kits.Empty.check(list)) {
                    // For COMMENT only the comment count is read from the row.
                    videoDetailHeadView.updateCommentNum(list.get(0).getCommentnum());
                }
                break;
            default:
                break;
        }

    }

    @OnClick(R.id.comment_iv_emoji2)
    public void onViewClicked() {
        if (flEmoji.getVisibility() == View.VISIBLE) {
            commentIvEmoji.setImageResource(R.drawable.biaoqingbar);
            im.showSoftInput(commentEtStr, InputMethodManager.SHOW_FORCED);
            flEmoji.setVisibility(View.GONE);
        } else {
            commentIvEmoji.setImageResource(R.drawable.icon_keyboard);
            im.hideSoftInputFromWindow(commentEtStr.getWindowToken(), 0);
            flEmoji.setVisibility(View.VISIBLE);
        }
    }
}
