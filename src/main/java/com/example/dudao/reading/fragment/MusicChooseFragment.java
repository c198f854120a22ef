/*
 * Lists background-music tracks page by page and lets the user preview a track and choose one. A
 * choice posts the track's file URL on the event bus and calls the optional OnMusicChooseListener.
 * clearChoose posts an empty URL and clears the adapter's mark. Previews use one MediaPlayer that
 * is created lazily, stopped on pause and released on destroy. Loading starts by itself from page
 * 1 in initData.
 */
package com.example.dudao.reading.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.event.RenYongKuiModularEvent;
import com.example.dudao.global.TagUtils;
import com.example.dudao.reading.adapter.MusicChooseAdapter;
import com.example.dudao.reading.model.MusicResultModel;
import com.example.dudao.reading.present.PresentMusicChoose;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.StateView;

import java.util.List;

public class MusicChooseFragment extends XFragment<PresentMusicChoose> {
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    private MusicChooseAdapter musicChooseAdapter;

    private StateView errorView;
    private MediaPlayer musicPlayer;
    /**
     * This may be null; choices are still posted on the bus, but no host is told.
     */
    private OnMusicChooseListener onMusicChooseListener;

    public void setOnMusicChooseListener(OnMusicChooseListener onMusicChooseListener) {
        this.onMusicChooseListener = onMusicChooseListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_xrecyclercontent_content;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initRecycle();
        // No caller input is needed, so page 1 is fetched as soon as the list is set up.
        getP().getDataFromServer(1);
    }

    /**
     * 初始化列表
     */
    private void initRecycle() {
        xRecyclerContentLayout.getRecyclerView().setBackgroundColor(CommonUtil.getColor(R.color.white));
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);
        if (musicChooseAdapter == null) {
            musicChooseAdapter = new MusicChooseAdapter(context);
            musicChooseAdapter.setRecItemClick(new RecyclerItemCallback<MusicResultModel.RowsBean, MusicChooseAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, MusicResultModel.RowsBean model, int tag, MusicChooseAdapter.ViewHolder holder) {
                    // A choice posts the row's stored file URL as it is. A preview instead builds
                    // a full address from the first piece that cutString returns.
                    if (TagUtils.ITEM_CLICK == tag) {
                        String fileurl = CommonUtil.getString(model.getFileurl());
                        BusProvider.getBus().post(RenYongKuiModularEvent.getInstance()
                                .setMusicUrl(fileurl)
                                .tag(TagUtils.EVENT_UNDERSTAND_CHOOSE_MUSIC));
                        if (onMusicChooseListener != null) {
                            onMusicChooseListener.onMucicChoose();
                        }
                    } else if (30002 == tag) {
                        if (model.isPlay()) {//播放
                            String fileurl = CommonUtil.getString(model.getFileurl());
                            // An empty URL gets the same damaged-audio toast as a failed start,
                            // and nothing plays.
                            if (Kits.Empty.check(fileurl)) {
                                ToastUtils.showShort("该音频已损坏,无法试听");
                            } else {
                                String[] cutStrin = CommonUtil.cutString(fileurl);
                                String finalUrl = "https://media-host.example:9090/bookscity" + cutStrin[0];
                                startPlayingMusic(finalUrl);//播放远处歌曲
                            }
                        } else {
                            stopPlayingMusic();
                        }
                    }
                }
            });
        }
        xRecyclerContentLayout.getRecyclerView().setAdapter(musicChooseAdapter);
        if (errorView == null) {
            errorView = new StateView(context);
        }
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        xRecyclerContentLayout.showLoading();
        xRecyclerContentLayout.getRecyclerView().horizontalDivider(R.color.color_ececec, R.dimen.y2);
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getDataFromServer(1);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getDataFromServer(page);
            }
        });
    }

    /**
     * stop is not valid in every MediaPlayer state, for example right after reset, so a failure is
     * ignored here. If stop throws, the reset that would return the player to idle is skipped as
     * well.
     */
    private void stopPlayingMusic() {
        try {
            if (musicPlayer != null) {
                musicPlayer.stop();
                musicPlayer.reset();
            }
        } catch (Exception e) {
            // 播放器状态异常时忽略
        }

    }

    private void startPlayingMusic(String realPath) {
        try {
            // One player is reused for every preview. Its completion listener starts the player
            // again, so a preview loops until it is stopped.
            if (null == musicPlayer) {
                musicPlayer = new MediaPlayer();
                musicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        player.start();
                    }
                });
            }
            // reset clears the previous source so that setDataSource can be called again.
            // Preparation is asynchronous, and playback begins only in the prepared callback.
            musicPlayer.reset();
            musicPlayer.setDataSource(realPath);
            musicPlayer.prepareAsync();
            musicPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("该音频已损坏,无法试听");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is stopped, then released, and the field is cleared so that a later start
        // would build a new player.
        stopPlayingMusic();
        if (musicPlayer != null) {
            musicPlayer.release();
        }
        musicPlayer = null;
    }

    @Override
    public void onPause() {
        // Leaving the screen stops any preview but keeps the player for reuse.
        super.onPause();
        stopPlayingMusic();
    }

    @Override
    public PresentMusicChoose newP() {
        return new PresentMusicChoose();
    }

    /**
     * Page 1 replaces the rows and later pages append. Unlike the chapter list, an empty page 1
     * has no separate path here; the list is passed to the adapter without checks.
     */
    public void showData(List<MusicResultModel.RowsBean> entityList, int page, int totalPage) {
        xRecyclerContentLayout.getRecyclerView().setPage(page, totalPage);
        xRecyclerContentLayout.showContent();
        if (page == 1) {
            musicChooseAdapter.setData(entityList);
        } else {
            musicChooseAdapter.addData(entityList);
        }
    }

    public void setError(NetError e) {
        if (e != null) {
            String msg = e.getMessage();
            // Type 0 shows a no-data message with a retry button. Types -5 and -4 are ignored
            // here. Type 204 and every other type show a network error. Every retry reloads page
            // 1, and unlike the chapter list no event is posted.
            switch (e.getType()) {
                case 0:
                    errorView.setMsg("暂无数据");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            getP().getDataFromServer(1);
                        }
                    });
                    xRecyclerContentLayout.showError();
                    break;
                case -5:
                case -4:

                    break;
                case 204:
                default:

                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            getP().getDataFromServer(1);
                        }
                    });
                    xRecyclerContentLayout.showError();
                    break;
            }
        }
    }

    /**
     * 清除选中的音乐
     */
    public void clearChoose() {
        // The empty URL is posted first so that receivers drop the chosen music, and then the mark
        // is cleared in the adapter. The adapter exists only after initData, so this must not be
        // called before then.
        BusProvider.getBus().post(RenYongKuiModularEvent.getInstance()
                .setMusicUrl("")
                .tag(TagUtils.EVENT_UNDERSTAND_CHOOSE_MUSIC));
        musicChooseAdapter.clearChoose();
    }

    /**
     * The callback has no arguments; the chosen URL itself goes out on the event bus.
     */
    public interface OnMusicChooseListener {
        void onMucicChoose();
    }
}
