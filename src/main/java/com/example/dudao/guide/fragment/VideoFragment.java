/*
 * Shows a paged, pull-to-refresh list of videos and routes each row action to the presenter or to
 * another screen. Row actions are item click, like, collect, inline play and share, and all but
 * inline play first require a stored user id. The presenter loads data and calls back into
 * showData or setError. A share popup for QQ or Weibo is built per video, and both share-success
 * paths report the video id held in videoId. Video playback follows the fragment's visibility and
 * lifecycle, and a scroll listener releases a playing item once it leaves the visible range.
 */
package com.example.dudao.guide.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.rxbus.RxBus;
import com.example.dudao.R;
import com.example.dudao.event.RenYongKuiModularEvent;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.VideoDetailActivity;
import com.example.dudao.guide.adapter.VideoAdapter;
import com.example.dudao.guide.model.VideoResult;
import com.example.dudao.guide.present.PresentVideo;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.personal.model.resultmodel.ShareBean;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.SharePopwindow;
import com.example.dudao.widget.StateView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.List;

/**
 * Lazy-loading MVP fragment bound to PresentVideo through newP(), with its layout taken from
 * getLayoutId().
 */
public class VideoFragment extends XLazyFragment<PresentVideo> {

    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    /**
     * Built once in initRecycle and reused by every setError branch, which only changes its text
     * and retry action.
     */
    private StateView errorView;
    private VideoAdapter videoAdapter;

    /**
     * Cached share popup, rebuilt only when the shared video changes (see the ITEM_SHARE branch).
     */
    private SharePopwindow shareP;
    private WbShareHandler mWeiBoShare;
    /**
     * Id of the video whose share popup was last built; the QQ listener and Weibo callback read it
     * when reporting a successful share.
     */
    private String videoId;

    //qq分享回调
    private IUiListener mQQShareListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            // Reports the share for the video the popup was built for, not for whatever row was
            // tapped last.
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

    @Override
    public void initData(Bundle bundle) {
        initRecycle();
        // The SDK is installed before the share handler is created and registered, since the
        // handler depends on it.
        WbSdk.install(getActivity(), new AuthInfo(getActivity(), "YOUR_WEIBO_APP_KEY", "http://www.baidu.com", null));
        mWeiBoShare = new WbShareHandler(getActivity());
        mWeiBoShare.registerApp();

        // Without a network only a toast appears, and the loading view shown in initRecycle stays
        // on screen.
        if (NetworkUtils.isNetworkAvailable(context))
            getP().getVideoData(1);
        else ToastUtils.showShort(R.string.no_network);
    }

    private void initRecycle() {
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);
        // The guard keeps one adapter and one click callback across repeated calls; the view
        // wiring below still runs every time.
        if (videoAdapter == null) {
            videoAdapter = new VideoAdapter(context);
            videoAdapter.setRecItemClick(new RecyclerItemCallback<VideoResult.RowsBean, VideoAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, VideoResult.RowsBean model, int tag, VideoAdapter.ViewHolder holder) {
                    // The tag tells which part of the row was tapped, so one callback serves
                    // click, like, collect, play and share.
                    switch (tag) {
                        case TagUtils.ITEM_CLICK:
                            // An empty stored user id means not logged in, so the login screen
                            // opens instead of the detail page.
                            if (TextUtils.isEmpty(SpUtils.getUserId())) {
                                LoginActivity.launch(context);
                            } else {
                                VideoDetailActivity.launch(context, model.getId());
                            }
                            break;
                        case TagUtils.ITEM_LIKE:
                            if (TextUtils.isEmpty(SpUtils.getUserId())) {
                                LoginActivity.launch(context);
                            } else {
                                // The presenter gets the adapter and the like icon so it can
                                // update the row itself when the request returns.
                                getP().submitLike(context, model, videoAdapter, holder.itlemIvLike);
                            }
                            break;
                        case TagUtils.ITEM_COLLECT:
                            // The collect icon is disabled before the request to block repeated
                            // taps while it is in flight.
                            holder.itemIvCollect.setEnabled(false);
                            if (TextUtils.isEmpty(SpUtils.getUserId())) {
                                LoginActivity.launch(context);
                            } else {
                                // A collect flag of "1" toggles the item off; any other value,
                                // including null, submits a new collect.
                                if ("1".equals(model.getIscollect()))
                                    getP().cancelCollect(context, model, videoAdapter, holder.itemIvCollect);
                                else
                                    getP().submitCollect(context, model, videoAdapter, holder.itemIvCollect);
                            }
                            break;
                        case TagUtils.ITEM_PLAY_PLAYER:
                            // Inline play needs no login and only notifies the presenter with the
                            // video id.
                            getP().videoExamine(model.getId());
                            break;
                        case TagUtils.ITEM_SHARE:
                            if (StringUtils.isEmpty(SpUtils.getUserId())) {
                                LoginActivity.launch(getActivity());
                                return;
                            }
                            // Example: tapping share on video A, then A again, reuses the popup;
                            // tapping video B next rebuilds it and sets videoId to B.
                            if (shareP == null || !TextUtils.equals(videoId, model.getId())) {
                                videoId = model.getId();
                                String webUrl = "https://video-share.example:9090/bookscity/app/mainservice/share_video/%s.html";
                                // The row id fills the %s in the page template to form the shared
                                // link.
                                webUrl = String.format(webUrl, model.getId());
                                ShareBean shareBean = new ShareBean()
                                        .setSort(2)
                                        .setTitle(model.getTitle())
                                        .setWebUrl(webUrl)
                                        .setGoodsType("")
                                        .setGoodsId(model.getId())
                                        .setGoodsName(model.getTitle())
                                        .setGoodsPic(model.getImgurl())
                                        .setGoodsDes(model.getVideourl())
                                        .setWhichModel("2");
                                shareP = new SharePopwindow(getActivity(), shareBean, mWeiBoShare, mQQShareListener);
                            }
                            // The list layout is passed as the anchor view for the popup.
                            shareP.show(xRecyclerContentLayout, true);
                            break;
                    }
                }
            });
        }
        xRecyclerContentLayout.getRecyclerView().setAdapter(videoAdapter);
        // The error view is attached once here, so setError only has to call showError.
        if (errorView == null) errorView = new StateView(context);
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // Loading stays visible until showData or setError switches the layout to content or
        // error.
        xRecyclerContentLayout.showLoading();
        xRecyclerContentLayout.getRecyclerView().horizontalDivider(R.color.color_ececec, R.dimen.y32);
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        // Refresh always asks for page 1; load-more passes on the page number the recycler view
        // supplies.
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getVideoData(1);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getVideoData(page);
            }
        });

        xRecyclerContentLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast relies on verticalLayoutManager having set a LinearLayoutManager above.
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) xRecyclerContentLayout.getRecyclerView().getLayoutManager();
                firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                // A negative play position means nothing is playing, so the check only runs while
                // a video plays.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("ListNormalAdapter")
                            && (position < firstVisibleItem || position > lastVisibleItem)) {

                        // In full screen the playing item may scroll out of the list without being
                        // released.
                        if (GSYVideoManager.isFullState(context)) {
                            return;
                        }

                        //播放项滑出可见范围后释放播放
                        GSYVideoManager.releaseAllVideos();
                        // Example: a playing item at position 2 with items 5 to 9 visible gives 2
                        // < 5, so playback is released and rows are rebound to reset their
                        // players.
                        videoAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }


    /**
     * Hiding or showing this fragment, for instance among tabs, pauses or resumes the shared
     * player.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden)
            GSYVideoManager.onPause();
        else GSYVideoManager.onResume();
    }

    /**
     * Returns true only when the player left full screen, so the caller should stop back handling
     * there.
     */
    public boolean onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(getActivity())) {
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    /**
     * Releases every video after the super call so no player outlives the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public PresentVideo newP() {
        return new PresentVideo();
    }

    /**
     * Arguments are an empty bundle; initData reads nothing from them.
     */
    public static VideoFragment newInstance() {
        Bundle args = new Bundle();
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called by the presenter with a page of rows plus current and total page numbers, which the
     * recycler view uses for its load-more state.
     */
    public void showData(List<VideoResult.RowsBean> model, int page, int countPage) {
        xRecyclerContentLayout.getRecyclerView().setPage(page, countPage);
        xRecyclerContentLayout.showContent();
        // Example: page 1 from a refresh replaces the list, while page 3 from load-more appends
        // its rows.
        if (page == 1) {
            videoAdapter.setData(model);
        } else {
            videoAdapter.addData(model);
        }
    }


    /**
     * Routes a returning share result to both SDKs; each one acts only on results meant for it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A QQ result reaches mQQShareListener, which reports the share on success.
        Tencent.onActivityResultData(requestCode, resultCode, data, mQQShareListener);
        if (mWeiBoShare != null) {
            // A Weibo success reports the share for videoId just as the QQ path does.
            mWeiBoShare.doResultIntent(data, new WbShareCallback() {
                @Override
                public void onWbShareSuccess() {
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
     * A null error is ignored and the current view is left as it is.
     */
    public void setError(NetError error) {
        if (error != null) {
            error.getMessage();
            // Types 0 and 204, and any other type apart from -4 and -5, show the error view with a
            // retry that reloads page 1; type 0 uses its own message.
            switch (error.getType()) {
                case 0:
                    errorView.setMsg("暂无视频数据");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            getP().getVideoData(1);
                        }
                    });
                    xRecyclerContentLayout.showError();
                    break;
                // Types -4 and -5 change nothing, so the current content or loading view stays.
                case -4:
                case -5:
                    break;
                case 204:
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            getP().getVideoData(1);
                        }
                    });
                    xRecyclerContentLayout.showError();
                    break;
                default:
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            getP().getVideoData(1);
                        }
                    });
                    xRecyclerContentLayout.showError();
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_xrecyclercontent_content;
    }

    /**
     * Returning true makes the base fragment call bindEvent to set up the subscription below.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void bindEvent() {
        // Any other screen can post a refresh-tagged event to make this list reload from page 1.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RenYongKuiModularEvent>() {
            @Override
            public void onEvent(RenYongKuiModularEvent model) {
                if (TagUtils.EVENT_VIDEO_DATA_REFRESH == model.getTag()) {
                    getP().getVideoData(1);
                }
            }
        });
    }
}
