/*
 * Builds the header for an association post's detail screen. setData fills in the author, time and
 * counters, then picks one content panel by type: "0" loads the post's web page, "1" shows a note
 * with its book, and any other value shows a voice clip panel. Tapping the like icon sends a
 * signed request through goLike, and on success the icon and count are updated. The voice panel
 * toggles one shared MediaPlayer together with a one-second Timer that drives the time label.
 * likeId, sIslike and likeNum are shared by setData, the like listener and goLike.
 */
package com.example.dudao.sociality;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cafe.adriel.androidaudiorecorder.Util;

import cn.droidlover.xdroidmvp.imageloader.GlideRoundTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.sociality.bean.submitmodel.SocGroupDtLikeSubmit;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EncodeUtils;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 社群动态详情
 */
public class AssociationDtDetailHeadView extends LinearLayout implements View.OnClickListener {

    private Activity activity;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.avator)
    ImageView avator;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.linearLayout_like)
    RelativeLayout linearLayoutLike;
    @BindView(R.id.linearLayout_comment)
    RelativeLayout linearLayoutComment;
    @BindView(R.id.linearLayout_attention)
    RelativeLayout linearLayoutAttention;
    @BindView(R.id.relativeLayout2)
    RelativeLayout relativeLayout2;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_attention_num)
    TextView tvAttentionNum;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.rel_content)
    RelativeLayout relContent;
    //笔记
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_note_author)
    TextView tvNoteAuthor;
    @BindView(R.id.tv_note_name)
    TextView tvNoteName;
    @BindView(R.id.tv_book_name_note)
    TextView tvBookNameNote;
    @BindView(R.id.img_book_note)
    ImageView imgBookNote;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rel_note)
    RelativeLayout relNote;
    @BindView(R.id.relativeLayout_soung)
    RelativeLayout relativeLayoutSoung;
    //语音
    @BindView(R.id.img_soung)
    ImageView imgSoung;
    @BindView(R.id.tv_sound_time)
    TextView tvSoundTime;
    @BindView(R.id.tv_sound_des)
    TextView tvSoundDes;
    @BindView(R.id.tv_ass_name)
    TextView tvAssName;
    @BindView(R.id.tv_play)
    TextView tvPlay;
    @BindView(R.id.tv_shop_name)
    TextView tvBookName;
    @BindView(R.id.rel_soung)
    RelativeLayout relSoung;
    @BindView(R.id.img_book)
    ImageView imgBook;
    @BindView(R.id.tv_comm_total_num)
    TextView tvCommTotalNum;

    private String likeId;//点赞的id
    private int likeNum;//点赞的数量

    /**
     * Reset to 0 on each start and raised once per timer tick while the player reports playing.
     */
    private int playerSecondsElapsed;
    private String mEbookImg;
    private String mEbookname;
    private String mEbookauthor;
    private String mReadFileUrl;
    private String mLinecontent;
    /**
     * "1" marks the post as liked; goLike sets it after a successful request.
     */
    public String sIslike;
    /**
     * Created lazily on the first play, reset and reused after that, and null again after
     * releasePlayer.
     */
    private MediaPlayer player;

    public AssociationDtDetailHeadView(Activity activity) {
        super(activity);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(
                R.layout.association_detail_head_view, this);
        KnifeKit.bind(this, view);
    }

    /**
     * type is compared with equals, so it must be non-null.
     */
    public void setData(final Activity context, String likeId, String type, String remarks, String rcontent, String mPcontent,
                        String mLinecontentt, String mReadFileUrl, String mEbookUrl, String time, String mEcomment,
                        String mEbookId, String mUname, String mAvatar, String sIslike, String mIsGood,
                        String mIsConsistent, String cMs, String cRemarks, String mLinecontent, String mEbookImg,
                        String mEbookname, String mEbookauthor) {
        // The same id builds the web page address and fills the like request.
        this.likeId = likeId;
        this.sIslike = sIslike;
        this.title.setText(mEcomment);
        name.setText(mUname);
        tvTime.setText(time);
        tvAttentionNum.setText(mIsConsistent);
        tvLikeNum.setText(mIsGood);
        tvCommentNum.setText(cMs);
        tvCommTotalNum.setText("评论(" + cMs + ")");
        this.mReadFileUrl = mReadFileUrl;
        this.mLinecontent = mLinecontent;
        this.mEbookImg = mEbookImg;
        this.mEbookname = mEbookname;
        this.mEbookauthor = mEbookauthor;
        // An empty avatar string skips loading and leaves the layout's default image.
        if (!"".equals(mAvatar)) {
            String imgurl = CommonUtil.getImgUrl(CommonUtil.getString(mAvatar));
            ILFactory.getLoader().loadNet(avator, imgurl, new ILoader.Options(new GlideRoundTransform()));
        }
        // Only "1" shows the liked icon; any other value, null included, shows the normal one.
        if ("1".equals(sIslike)) {
            img1.setBackgroundResource(R.drawable.yidianzanlangdu);
        } else {
            img1.setBackgroundResource(R.drawable.like_normal);
        }
        img1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reads the field rather than the parameter, so once goLike stores "1" later
                // taps do nothing; values other than "0" are ignored too.
                if ("0".equals(AssociationDtDetailHeadView.this.sIslike)) {
                    goLike();
                }
            }
        });
        // If mIsGood is empty or fails isNumeric, likeNum keeps its previous value. The next
        // line then replaces the text set from mIsGood above.
        String isGood = CommonUtil.getString(mIsGood);
        // For example, "12" sets likeNum to 12, while "abc" is skipped.
        if (!StringUtils.isEmpty(isGood)) {
            if (StringUtils.isNumeric(isGood)) {
                likeNum = Integer.parseInt(isGood);
            }
        }
        tvLikeNum.setText("" + likeNum);
        if (type.equals("0")) {
            relativeLayoutSoung.setVisibility(View.GONE);
            relNote.setVisibility(View.GONE);
            // The page address is built from likeId with an .html suffix.
            webview.loadUrl("https://books.example:9090/bookscity/app/mainservice/dynamic/" + likeId + ".html");
            //设置是否允许WebView使用File协议
            webview.getSettings().setAllowFileAccess(true);
            //是否支持缩放
            webview.getSettings().setSupportZoom(true);
            webview.getSettings().setUseWideViewPort(false);
            webview.getSettings().setLoadWithOverviewMode(true);
            //设置是否加载网络图片
            webview.getSettings().setBlockNetworkImage(false);
            // Mixed-content mode only exists from API 21 on.
            if (Build.VERSION.SDK_INT >= 21) {
                webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            //拦截页面内跳转，只显示当前页面
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true cancels every navigation started inside the page, so the
                    // WebView stays on the loaded post.
                    return true;
                }
            });
        } else if (type.equals("1")) {
            relContent.setVisibility(View.GONE);
            relNote.setVisibility(View.VISIBLE);
            // The note arrives URL-encoded and is decoded before it is shown.
            String note = EncodeUtils.urlDecode(CommonUtil.getString(mPcontent));
            tvNote.setText(note);
            tvNoteName.setText(CommonUtil.getString(rcontent));
            ILFactory.getLoader().loadNet(imgBookNote, CommonUtil.getImgUrl(CommonUtil.getString(mEbookImg)), null);
            tvBookNameNote.setText(CommonUtil.getString(this.mEbookname));
            tvNoteAuthor.setText(CommonUtil.getString(this.mEbookauthor));
            relativeLayoutSoung.setVisibility(View.GONE);
        } else {
            ILFactory.getLoader().loadNet(imgBook, CommonUtil.getImgUrl(mEbookImg), null);
            tvSoundTime.setText(cRemarks + "'");
            tvAssName.setText(CommonUtil.getString(mLinecontent));
            tvBookName.setText(CommonUtil.getString(mEbookname));
            tvSoundDes.setText(CommonUtil.getString(mEbookauthor));
            relContent.setVisibility(View.GONE);
            relNote.setVisibility(View.GONE);
            relativeLayoutSoung.setVisibility(View.VISIBLE);
        }
        // The listener is attached for every type, though the voice panel is only visible in the
        // last branch.
        relSoung.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(mReadFileUrl)) {
                    ToastUtils.showShort("此文件暂时无法播放");
                } else {
                    // Only the first piece returned by cutString is played, prefixed with the
                    // server origin.
                    togglePlaying("https://books.example:9090" + CommonUtil.cutString(CommonUtil.getString(mReadFileUrl))[0]);
                }
            }

            private void togglePlaying(final String voiceUrl) {
                // The play-or-stop choice is made inside the Runnable given to Util.wait, so the
                // playing state is read when it runs.
                Util.wait(100, new Runnable() {
                    @Override
                    public void run() {
                        if (isPlaying()) {
                            stopPlaying();
                        } else {
                            if (!Kits.Empty.check(voiceUrl)) {
                                startPlaying(voiceUrl);
                            } else {
                                ToastUtils.showShort(CommonUtil.getString(R.string.voice_null));
                            }
                        }
                    }
                });
            }

            private boolean isPlaying() {
                try {
                    // isPlaying can throw IllegalStateException in some player states, so a
                    // failure counts as not playing.
                    return player != null && player.isPlaying();
                } catch (Exception e) {
                    return false;
                }
            }

            private void startPlaying(String voiceUrl) {
                try {
                    // The completion listener is registered once along with the player, and on
                    // completion it stops the timer and restores the labels.
                    if (player == null) {
                        player = new MediaPlayer();
                        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(final MediaPlayer mp) {
                                stopTimer();
                                tvPlay.setText("点击播放");
                                tvSoundTime.setText(CommonUtil.getString(cRemarks + "'"));
                            }
                        });
                    }

                    // reset returns a reused player to the idle state, because setDataSource is
                    // only allowed there.
                    player.reset();
                    player.setDataSource(voiceUrl);
                    // prepare is synchronous, so it blocks the calling thread while the remote
                    // stream is opened.
                    player.prepare();
                    player.start();
                    tvPlay.setText("点击暂停");
                    tvSoundTime.setText("00:00:00");

                    // The counter restarts so the label counts from zero for each new play.
                    playerSecondsElapsed = 0;

                    startTimer();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(CommonUtil.getString(R.string.voice_error));
                }
            }

            private void stopPlaying() {
                if (player != null) {
                    try {
                        // stop then reset leaves the player idle and ready for the next
                        // startPlaying; errors here are ignored, and the timer is stopped either
                        // way.
                        player.stop();
                        player.reset();
                        tvPlay.setText("点击播放");
                    } catch (Exception e) {
                    }
                }
                stopTimer();
            }

            private void startTimer() {
                // Cancelling first means two timers never tick the same counter.
                stopTimer();

                timer = new Timer();
                // The first tick runs at once, then one runs every 1000 ms on the timer's own
                // thread.
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        updateTimer();
                    }
                }, 0, 1000);
            }

            private void stopTimer() {
                if (timer != null) {
                    timer.cancel();
                    // purge drops the cancelled tasks, and nulling the field lets the next start
                    // and stop calls see that no timer is running.
                    timer.purge();
                    timer = null;
                }
            }

            private void updateTimer() {
                // Ticks run on the timer thread, so the label is updated on the UI thread. The
                // counter only advances while the player is playing, so a tick after completion
                // does not count. After three ticks the label shows formatSeconds(3).
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isPlaying()) {
                            playerSecondsElapsed++;
                            tvSoundTime.setText(Util.formatSeconds(playerSecondsElapsed));
                        }
                    }
                });
            }
        });

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Stops the timer and releases the player. The screen calls it when it is destroyed; a
     * header scrolled out of the list keeps playing.
     */
    public void releasePlayer() {
        // After this the next play builds a new player, since the field is null.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (player != null) {
            player.release();
            player = null;
            tvPlay.setText("点击播放");
        }
    }

    /**
     * Null whenever no timer is running; startTimer and stopTimer use it to track the single
     * active timer.
     */
    public Timer timer;

    /**
     * 点赞：提交动态id及签名
     */
    private void goLike() {
        // The signature covers the user id, the stored key and a fresh 32-character nonce, and the
        // nonce and signature go into the request with likeId.
        String nonce = CommonRandom.createRandom(false, 32);//自定义长度，如32位
        String pfkey = SpUtils.getPfkey();
        String sign = RSAUtils.getSign(new String[]{SpUtils.getUserId(), pfkey, nonce});
        SocGroupDtLikeSubmit model = new SocGroupDtLikeSubmit(new SocGroupDtLikeSubmit.DataBean(likeId), sign, nonce);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(model);
        Api.getGankService().socGroupDtLike(jsonStr)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // On failure only the message is shown and sIslike stays unchanged, so the
                        // user can tap again.
                        ToastUtils.showShort(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        // Setting "1" blocks further like taps, and the count is raised by one
                        // locally, for example from 4 to 5.
                        sIslike = "1";
                        img1.setBackgroundResource(R.drawable.yidianzanlangdu);
                        tvLikeNum.setText("" + (likeNum = likeNum + 1));
                        ToastUtils.showShort(CommonUtil.getString(R.string.like_success));
                    }
                });
    }
}
