/*
 * Plays a recorded reading of one book chapter, with optional looping background music, a progress
 * bar, a sleep timer, and a comment box that has an emoji panel. initData asks the presenter for
 * the chapter list, and setChapterData stores it and asks the chapter fragment for the chapter at
 * durChapterPostion. The matching voice record comes back as a bus event in bindEvent, which hands
 * it to setReadingVoiceData to prepare the voice MediaPlayer. The music player starts and stops
 * together with the voice player, and a java.util.Timer pushes playback progress to the UI once a
 * second.
 */
package com.example.dudao.reading.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cafe.adriel.androidaudiorecorder.Util;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.GlideCircleTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.example.dudao.R;
import com.example.dudao.base.EmojiVpAdapter;
import com.example.dudao.event.RenYongKuiModularEvent;
import com.example.dudao.global.BaseApplication;
import com.example.dudao.global.TagUtils;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.personal.model.resultmodel.MyReadsResult;
import com.example.dudao.reading.fragment.ChapterVoiceListFragment;
import com.example.dudao.reading.fragment.FramLayoutDialogFragment;
import com.example.dudao.reading.fragment.TimingDialogFragment;
import com.example.dudao.reading.fragment.VoiceCommentListFragment;
import com.example.dudao.reading.model.ChapterResult;
import com.example.dudao.reading.present.PresentListenAloud;
import com.example.dudao.sociality.view.ChiceReportReasonActivity;
import com.example.dudao.utils.AfterTextWatcher;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EncodeUtils;
import com.example.dudao.utils.KeyboardUtils;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.SoftKeyboardStateHelper;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.NoScrollViewPager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ListenAloudActivity extends XActivity<PresentListenAloud> {
    /**
     * Book id from the launching intent; passed to every chapter, voice and reading-screen
     * request.
     */
    private String eBookId;
    private ChapterVoiceListFragment chapterVoiceListFragment;
    private VoiceCommentListFragment voiceCommentListFragment;
    /**
     * Latest text of the comment box, kept in step by the text watcher so the send action can read
     * it without touching the view.
     */
    private String contentStr;
    /**
     * Full voice URL built in setReadingVoiceData; startPlaying reads it, and togglePlaying
     * refuses to start while it is empty.
     */
    private String voiceUrl;
    /**
     * Full URL of the chosen background track, or empty for no music; startPlaying only starts the
     * music player when this is non-empty.
     */
    private String realMusicUrl;
    /**
     * Id of the voice record currently loaded, set by setReadingVoiceData and used for comment
     * submission and reports; null until the first record arrives.
     */
    private String readId;

    /**
     * player carries the chapter voice and musicPlayer the background track; both are created on
     * first use and released in onDestroy.
     */
    private MediaPlayer player, musicPlayer;
    List<ChapterResult.RowsBean> chapterList;
    /**
     * Index into chapterList of the chapter being listened to; prev and next move it by one, and
     * the bus handler moves it back when the new chapter has no voice.
     */
    private int durChapterPostion;
    @BindView(R.id.ns_vp_content)
    NoScrollViewPager nsVpContent;
    @BindView(R.id.vp_emoji)
    ViewPager mEmojiVp;
    @BindView(R.id.ll_point)
    LinearLayout mVpPointLl;
    @BindView(R.id.fl_emoji)
    FrameLayout flEmoji;
    @BindView(R.id.comment_et_str)
    EditText commentEtStr;
    @BindView(R.id.tv_to_reading)
    TextView tvToReading;
    @BindView(R.id.comment_iv_emoji)
    ImageView commentIvEmoji;
    @BindView(R.id.tl_title)
    TabLayout tabLayoutTitle;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_voice_name)
    TextView tvVoiceName;
    @BindView(R.id.tv_progress_time)
    TextView tvProgressTime;
    @BindView(R.id.tv_voice_max_time)
    TextView tvVoiceMaxTime;
    @BindView(R.id.sb_voice_progress)
    SeekBar sbVoiceProgress;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.iv_user_img)
    ImageView ivUserImg;
    @BindView(R.id.cl_input_layout)
    ConstraintLayout clInputLayout;

    /**
     * Progress ticker; startTimer always cancels the previous one first, so at most one is alive.
     */
    private Timer timer;
    private String[] tabTitles = {"朗读", "评论"};
    private ArrayList<Fragment> fragments;
    private XFragmentAdapter xFragmentAdapter;
    private TimingDialogFragment timingDialogFragment;
    /**
     * Direction of the last prev/next step: -1 for none, 0 for prev, 1 for next. The bus handler
     * reads it to undo a step that found no audio. For example, pressing next at index 3 sets 4;
     * an empty result then puts it back to 3.
     */
    int isAdd = -1;

    //倒计时
    private CountDownTimer countDownTimer;
    private InputMethodManager im;

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        eBookId = CommonUtil.getString(intent.getStringExtra("book_id"));
        durChapterPostion = intent.getIntExtra("listId", 0);
        topTvTitleMiddle.setText("听书");
        topTvRight.setText("查看原文");
        topTvRight.setVisibility(View.VISIBLE);
        // initData may run again on the same instance, so an existing list is emptied rather than
        // duplicated.
        if (null == fragments) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        getP().getChapterList(context, eBookId);

        chapterVoiceListFragment = ChapterVoiceListFragment.newInstance();
        voiceCommentListFragment = VoiceCommentListFragment.newInstance();
        fragments.add(chapterVoiceListFragment);
        fragments.add(voiceCommentListFragment);
        xFragmentAdapter = new XFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
//        取消滑动
        nsVpContent.setNoScroll(true);
        nsVpContent.setAdapter(xFragmentAdapter);
        tabLayoutTitle.setupWithViewPager(nsVpContent);

        // Tab 0 is the reading list and tab 1 the comments. The shared bottom button changes its
        // text to match, and leaving the comment tab hides the input bar and keyboard.
        tabLayoutTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (0 == tab.getPosition()) {
                    tvToReading.setText("我要朗读");
                    clInputLayout.setVisibility(View.GONE);
                    KeyboardUtils.hideSoftInput(commentEtStr);
                } else {
                    tvToReading.setText("评论");
                }
                hideSoftKeyBoard();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        commentEtStr.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                contentStr = s.toString();
            }
        });

        // Only the IME send action submits. Returning true consumes every editor action, including
        // ones that are not send.
        commentEtStr.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
//                判断是否是“发送”键
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (StringUtils.isEmpty(contentStr)) {
                        ToastUtils.showShort(CommonUtil.getString(R.string.edit_null_hint));
                    } else {
                        // The comment is URL-encoded before it goes to the presenter together with
                        // the current readId.
                        String str = EncodeUtils.urlEncode(contentStr);
                        getP().submitVoiceComment(context, str, readId);
                    }
                }
                return true;
            }
        });

        SoftKeyboardStateHelper softKeyboardStateHelper
                = new SoftKeyboardStateHelper(findViewById(R.id.layout_listen_parents));
        // Ties the input bar to the keyboard. Opening the keyboard shows the bar and closes the
        // emoji panel. Closing it hides the bar and clears the text, except while the emoji panel
        // is showing, because switching to emoji also closes the keyboard.
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {

            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {


                clInputLayout.setVisibility(View.VISIBLE);
                if (flEmoji.getVisibility() == View.VISIBLE) {
                    commentIvEmoji.setImageResource(R.drawable.biaoqingbar);
                    flEmoji.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSoftKeyboardClosed() {
                if (flEmoji.getVisibility() != View.VISIBLE) {
                    clInputLayout.setVisibility(View.GONE);
                    commentEtStr.setText("");
                }
            }
        });
        sbVoiceProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {//SeekBar进度条调节监听器
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // SeekBar progress is in milliseconds because startTimer sets its max to the track
                // duration. The seek only reaches the player while it is playing; otherwise the
                // player position stays where it is.
                int p = seekBar.getProgress();//根据滑动条获取当前进度
                if (null != player && player.isPlaying()) {
                    player.seekTo(p);//调节进度的方法（在ｍｓ中）
                    updateTimer(tvProgressTime, p);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar,
                                          int progress, boolean fromUser) {
            }
        });
        //实例化输入法控制类
        im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initViewPager();
    }

    /**
     * 初始化表情ViewPager
     */
    private void initViewPager() {
        //加载表情列表
        EmojiVpAdapter adapter = new EmojiVpAdapter(this);
        mEmojiVp.setAdapter(adapter);
        // The emoji adapter reports either an emoji string to append, or "del", which is replayed
        // as a delete key press so the box removes one character just as the keyboard would.
        adapter.setOnEmojiClickListener(new EmojiVpAdapter.OnEmojiClickListener() {
            @Override
            public void onClick(String emoji) {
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
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event is always passed on to super, so a touch that
        // hides the keyboard still reaches its target view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，
     * 因为当用户点击EditText时不应该隐藏键盘
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch falls outside its
        // window rectangle. The comparisons are strict, so a touch exactly on the edge counts as
        // outside. A null or non-EditText focus never hides the keyboard.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right &&
                    event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Empties the comment box; the keyboard-closed listener also clears it whenever the emoji
     * panel is hidden.
     */
    public void clearEdit() {
        commentEtStr.setText("");
    }

    @Override
    public PresentListenAloud newP() {
        return new PresentListenAloud();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //设置共同沉浸式样式
        mImmersionBar.titleBar(R.id.top_ll_parents)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_listen_aloud;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Without a stored user id the login screen opens instead. Otherwise the book id and chapter
     * index travel under the keys initData reads back.
     */
    public static void launch(Activity activity, String eBookId, int chapterPosition) {
        if (TextUtils.isEmpty(SpUtils.getUserId())) {
            LoginActivity.launch(activity);
        } else {
            Router.newIntent(activity).
                    putString("book_id", eBookId).
                    putInt("listId", chapterPosition).
                    to(ListenAloudActivity.class).launch();
        }
    }

    @OnClick({R.id.comment_iv_emoji, R.id.top_tv_right, R.id.top_iv_icon_left
            , R.id.iv_prev
            , R.id.iv_play
            , R.id.iv_next
            , R.id.tv_report
            , R.id.tv_to_reading
            , R.id.iv_timing
            , R.id.iv_choose_music})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //音乐选择
            case R.id.iv_choose_music:
                FramLayoutDialogFragment.newInstance().show(getSupportFragmentManager(), "time");
                break;
            //定时
            case R.id.iv_timing:
                // The timing dialog is built once and reused. Its dismiss listener is attached
                // only on creation, so every later dismissal goes through the same callback.
                if (null == timingDialogFragment) {
                    timingDialogFragment = TimingDialogFragment.newInstance();
                    timingDialogFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // The previous choice is read from BaseApplication before it is
                            // overwritten, so startCountDown can compare the new choice with the
                            // old one.
                            int chooseValue = timingDialogFragment.getChooseValue();
                            int clickpositon = BaseApplication.getClickpositon();
                            BaseApplication.setClickpositon(chooseValue);
                            startCountDown(chooseValue, clickpositon);
                        }
                    });
                    timingDialogFragment.show(getSupportFragmentManager(), "time2");
                } else {
                    timingDialogFragment.show(getSupportFragmentManager(), "time2");
                }
                break;
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.top_tv_right:
                // Opens the text of the current chapter, but only once the chapter list has
                // loaded, because the chapter id comes from chapterList.
                if (!Kits.Empty.check(chapterList) && null != chapterVoiceListFragment) {
                    String eChapterId = chapterList.get(durChapterPostion).getId();
                    ReadingBookActivity.launch(context, eBookId, eChapterId);
                    finish();
                }
                break;
            case R.id.tv_report:
                ChiceReportReasonActivity.launch(context, readId, "1");
                break;
            case R.id.tv_to_reading:
                // On the reading tab the button records a new reading for the current chapter once
                // the recording permissions are granted. On the comment tab it opens the input bar
                // and keyboard.
                if (tabLayoutTitle.getSelectedTabPosition() == 0) {
                    if (!Kits.Empty.check(chapterList)) {
                        String listId = chapterList.get(durChapterPostion).getId();
                        getRxPermissions().request(needPermissions).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean b) {
                                if (b) {
                                    ReadingAloudActivity.launch(context, "", "", "", "", eBookId, listId, "1");
                                    finish();
                                } else {
                                    ToastUtils.showLong("未开启权限，无法录音");
                                }
                            }
                        });
                    } else {
                        ToastUtils.showShort("本章数据异常,暂时不可朗读");
                    }
                } else {
                    //评论
                    clInputLayout.setVisibility(View.VISIBLE);
                    KeyboardUtils.showSoftInput(commentEtStr);
                }
                break;
            //语音播放
            case R.id.iv_play:
                togglePlaying(view);
                break;
            case R.id.iv_prev:
                isAdd = 0;
                // Moving back stops at index 0 and moving forward stops at the last index. An
                // empty chapter list shows the boundary message in both directions.
                if (Kits.Empty.check(chapterList) || (0 >= durChapterPostion)) {
                    ToastUtils.showShort("已经是第一章了");
                } else {
                    durChapterPostion = durChapterPostion - 1;
                    getVideoList();
                }
                break;
            case R.id.iv_next:
                isAdd = 1;
                if (Kits.Empty.check(chapterList) || (chapterList.size() - 1) <= durChapterPostion) {
                    ToastUtils.showShort("已经是最后一章了");
                } else {
                    durChapterPostion = durChapterPostion + 1;
                    getVideoList();
                }
                break;
            case R.id.comment_iv_emoji:
                // The emoji icon toggles between the emoji panel and the keyboard and swaps its
                // own image to show what the next tap will bring.
                if (flEmoji.getVisibility() == View.VISIBLE) {
                    flEmoji.setVisibility(View.GONE);
                    commentIvEmoji.setImageResource(R.drawable.biaoqingbar);
                    im.showSoftInput(commentEtStr, InputMethodManager.SHOW_FORCED);
                } else {
                    flEmoji.setVisibility(View.VISIBLE);
                    commentIvEmoji.setImageResource(R.drawable.icon_keyboard);
                    im.hideSoftInputFromWindow(commentEtStr.getWindowToken(), 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 开始/停止循环
     *
     * @param time
     * @param lastTime
     */
    private void startCountDown(int time, int lastTime) {
        // A choice of 0 stops the countdown service. A choice equal to the previous one changes
        // nothing. Any other value restarts the countdown with the new time.
        if (time == 0) {
            stopTime();
        } else if (time == lastTime) {
            return;
        } else {
            startTime(time);
        }
    }

    /**
     * 开始计时服务
     *
     * @param time
     */
    private void startTime(int time) {
        // Sends the start action and time to CountDownTimerServer. From Android O on it uses
        // startForegroundService, which background starts require there.
        Intent intent = new Intent(this, CountDownTimerServer.class);
        intent.setAction("com.play.ACTION_START");
        intent.putExtra("time", time);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
            return;
        }
        startService(intent);
    }

    /**
     * 结束计时服务
     */
    private void stopTime() {
        // Stopping is also sent as an intent to the same service, with a stop action, so the
        // service ends its own countdown.
        Intent intent = new Intent(this, CountDownTimerServer.class);
        intent.setAction("com.play.ACTION_STOP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
            return;
        }
        startService(intent);
    }

    @Override
    public void bindEvent() {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RenYongKuiModularEvent>() {
            @Override
            public void onEvent(RenYongKuiModularEvent event) {
                // The voice record for the requested chapter. A non-empty record is loaded; an
                // empty one undoes the last prev/next step as isAdd records it.
                if (TagUtils.EVENT_READING_GET_ID_SUCCESS == event.getTag()) {
                        MyReadsResult.RowsBean bean = event.getReadingVoiceRowsBean();
                        boolean isAutoPlay = event.isAutoPlay();
                        if (!Kits.Empty.check(bean)) {
                            setReadingVoiceData(bean, isAutoPlay);
                        } else {
                            if (-1 != isAdd) {
                                if (1 == isAdd) {
                                    durChapterPostion = durChapterPostion - 1;
                                } else {
                                    durChapterPostion = durChapterPostion + 1;
                                }
                            }
                            ToastUtils.showShort("暂无可播放音频");
                        }
                        // The step is settled; a later empty event leaves the chapter as it is.
                        isAdd = -1;
                        // A total of -1 leaves the reading tab title unchanged; any other value is
                        // formatted into both the tab and the adapter's title list so they match.
                        int listenAloudTotal = event.getVoiceTotal();
                        if (-1 != listenAloudTotal) {
                            String str = String.format(CommonUtil.getString(R.string.reading_aloud_has_count), listenAloudTotal + "");
                            tabLayoutTitle.getTabAt(0).setText(str);
                            xFragmentAdapter.upDataTitles(0, str);
                        }
                } else if (TagUtils.EVENT_LISTEN_GET_COMMENT_SUCCESS == event.getTag()) {
                    // Writes the comment count into the second tab title the same way.
                    String str = String.format(CommonUtil.getString(R.string.comment_num), event.getVoiceTotal() + "");
                    tabLayoutTitle.getTabAt(1).setText(str);
                    xFragmentAdapter.upDataTitles(1, str);
                } else if (TagUtils.EVENT_UNDERSTAND_CHOOSE_MUSIC == event.getTag()) {
                    // An empty track id clears the music choice and silences any music. A new
                    // track is stored as a full URL built from the first piece of cutString with a
                    // fixed server base, and it starts at once only while the voice is playing.
                    String musicUrl = CommonUtil.getString(event.getMusicUrl());
                    if (Kits.Empty.check(musicUrl)) {
                        realMusicUrl = "";
                        if (isPlaying()) {
                            stopPlayingMusic();
                        }
                    } else {
                        String[] curImg = CommonUtil.cutString(musicUrl);
                        String audioFile = "https://books.example:9090/bookscity" + curImg[0];
                        realMusicUrl = audioFile;
                        if (isPlaying()) {
                            startPlayingMusic();
                        }
                    }
                } else if (TagUtils.EVENT_COUNT_DOWN_FINISH == event.getTag()) {
                    stopPlaying();
                    finish();
                }
            }
        });
    }

    /**
     * The music player is created once. Its completion listener restarts the track, so the music
     * loops until stopPlayingMusic. Each call resets it and prepares the current realMusicUrl,
     * then starts it at 30% volume on both channels.
     */
    private void startPlayingMusic() {
        try {
            if (null == musicPlayer) {
                musicPlayer = new MediaPlayer();
                musicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.start();
                    }
                });
            }

            musicPlayer.reset();
            musicPlayer.setDataSource(realMusicUrl);
            musicPlayer.prepareAsync();
            musicPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    mp.setVolume(0.3f, 0.3f);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stop and reset are wrapped because they can throw in some player states; a failure there is
     * ignored.
     */
    private void stopPlayingMusic() {
        if (null != musicPlayer) {
            try {
                musicPlayer.stop();
                musicPlayer.reset();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 组装音频数据和相关信息
     *
     * @param bean
     */
    private void setReadingVoiceData(MyReadsResult.RowsBean bean, boolean isAutoPlay) {
        // Fills the header (avatar, author, book and chapter title) from the record, then prepares
        // the voice file. A loading indicator shows until the player is prepared.
        readId = bean.getId();
        String userUmg = CommonUtil.getImgUrl(CommonUtil.getString(bean.getUserimg()));
        ILFactory.getLoader().loadNet(ivUserImg, userUmg, new ILoader.Options(new GlideCircleTransform(context)));
        String username = String.format(CommonUtil.getString(R.string.voice_author), CommonUtil.getString(bean.getNickname()));
        tvUsername.setText(username);
        tvBookName.setText(CommonUtil.getString(bean.getEbookname()));
        String chapterTile = String.format(CommonUtil.getString(R.string.chapter_title_info), CommonUtil.getString(bean.getListsort())
                , CommonUtil.getString(bean.getListtitle()));
        tvVoiceName.setText(chapterTile);
        tvProgressTime.setText("00:00");
        // The voice path is the first piece of cutString, prefixed with the fixed server base.
        String[] curImg = CommonUtil.cutString(bean.getFileurl());
        String audioFile = "https://books.example:9090" + curImg[0];
        voiceUrl = audioFile;
        try {
            if (null == player) {
                player = new MediaPlayer();
                // When the voice ends, the music stops, the ticker stops, and the play icon and
                // elapsed time reset.
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        stopPlayingMusic();
                        stopTimer();
                        ivPlay.setImageResource(R.drawable.langdubofang1);
                        tvProgressTime.setText("00:00");
                    }
                });
            }
            player.reset();
            player.setDataSource(voiceUrl);
            player.prepareAsync();
            LoadingUtil.show(context);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    LoadingUtil.close();
                    // Once prepared, the total duration is shown. Auto-play goes through
                    // togglePlaying, which prepares the source again inside startPlaying. Without
                    // auto-play the player is stopped and reset, leaving only the displayed
                    // duration.
                    int maxTime = mp.getDuration();
                    updateTimer(tvVoiceMaxTime, maxTime);
                    if (isAutoPlay) {
                        togglePlaying(null);
                    } else {
                        stopPlaying();
                    }
                }
            });
        } catch (Exception e) {
            // A bad source closes the loading indicator, shows an error and stops both players, so
            // the screen is left idle instead of half-loaded.
            LoadingUtil.close();
            ToastUtils.showShort(CommonUtil.getString(R.string.voice_error));
            e.printStackTrace();
            stopPlaying();
        }
    }

    /**
     * Permissions requested before opening the recording screen; the reading-aloud launch runs
     * only if every one is granted.
     */
    protected String[] needPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WAKE_LOCK,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases both players and stops the progress timer so nothing keeps playing
        // or ticking after the screen is gone.
        stopPlaying();
        if (null != player) {
            player.release();
            player = null;
        }
        if (null != musicPlayer) {
            musicPlayer.release();
            musicPlayer = null;
        }
        // Also drops the soft keyboard in case the comment box still holds it.
        hideETSoftKeyBoard();
    }

    /**
     * 隐藏软键盘
     */
    public void hideETSoftKeyBoard() {
        KeyboardUtils.hideSoftInput(commentEtStr);
    }

    /**
     * The view argument is unused, so null is passed from code. The play/stop decision is made
     * inside Util.wait with a 100 delay: it stops if the voice is playing, starts if a voice URL
     * exists, and otherwise shows a no-audio message.
     */
    public void togglePlaying(View view) {
        Util.wait(100, new Runnable() {
            @Override
            public void run() {
                if (isPlaying()) {
                    stopPlaying();
                } else if (!Kits.Empty.check(voiceUrl)) {
                    startPlaying();
                } else {
                    ToastUtils.showShort(CommonUtil.getString(R.string.voice_null));
                }
            }
        });
    }

    /**
     * MediaPlayer.isPlaying throws IllegalStateException in some states, so any exception counts
     * as not playing.
     */
    private boolean isPlaying() {
        try {
            if (null != player && player.isPlaying()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Starts the music first when one is chosen. Then it resets and prepares voiceUrl again, so
     * every start plays from the beginning of the track, not from where the last stop left it.
     */
    private void startPlaying() {
        if (!Kits.Empty.check(realMusicUrl)) {
            startPlayingMusic();
        }
        try {
            if (null == player) {
                player = new MediaPlayer();
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        stopPlayingMusic();
                        stopTimer();
                        tvProgressTime.setText("00:00");
                        ivPlay.setImageResource(R.drawable.langdubofang1);
                    }
                });
            }
            player.reset();
            player.setDataSource(voiceUrl);
            player.prepareAsync();
            LoadingUtil.show(context);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                // Only after preparation does the voice start, the icon switch to pause and the
                // progress ticker begin.
                public void onPrepared(MediaPlayer mp) {
                    LoadingUtil.close();
                    mp.start();
                    ivPlay.setImageResource(R.drawable.deacon_audition_pause);
                    startTimer();
                }
            });

        } catch (Exception e) {
            LoadingUtil.close();
            e.printStackTrace();
            ToastUtils.showShort(CommonUtil.getString(R.string.voice_error));
        }
    }

    /**
     * Stops the music, then stops and resets the voice, which discards its position, then stops
     * the ticker. It is safe to call when nothing has played yet.
     */
    private void stopPlaying() {
        stopPlayingMusic();
        if (player != null) {
            try {
                player.stop();
                player.reset();
                ivPlay.setImageResource(R.drawable.langdubofang1);
            } catch (Exception e) {
            }
        }
        stopTimer();
    }

    /**
     * Ticks immediately and then every 1000 ms on the Timer's own thread. Each tick reads position
     * and duration in milliseconds, sets them as the seek bar's max and progress, and sends the
     * elapsed time to the UI thread.
     */
    private void startTimer() {
        stopTimer();
        timer = new Timer();
        //设置进度条地方
        timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                int position = player.getCurrentPosition();//Milis秒为单位
                int total = player.getDuration();
                sbVoiceProgress.setMax(total);
                //进度条的进度
                sbVoiceProgress.setProgress(position);//获取当前歌曲播放的位置
                updateTimer(tvProgressTime, position);
            }
        }, 0, 1000);
    }

    /**
     * Cancel stops future ticks, and purge drops the cancelled task from the queue. Clearing the
     * field lets startTimer and the null check know no ticker exists.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    //在主线程进行更新UI的操作
    private void updateTimer(final TextView textView, final int millisecond) {
        runOnUiThread(new Runnable() {
            public void run() {
                // Integer division drops the milliseconds. Hours appear only when non-zero:
                // 3725000 ms is 3725 s, giving 1 h, 2 min, 5 s and "01:02:05", while 65000 ms
                // gives "01:05".
                int second = millisecond / 1000;
                int hh = second / 3600;
                int mm = second % 3600 / 60;
                int ss = second % 60;
                String strTemp = null;
                if (hh != 0) {
                    strTemp = String.format("%02d:%02d:%02d", hh, mm, ss);
                } else {
                    strTemp = String.format("%02d:%02d", mm, ss);
                }
                textView.setText(strTemp);
            }
        });
    }


    /**
     * Stores the chapter list from the presenter and fetches the voice for the chapter at
     * durChapterPostion.
     */
    public void setChapterData(List<ChapterResult.RowsBean> rows) {
        this.chapterList = rows;
        getVideoList();
    }

    /**
     * Asks the chapter fragment for the voice of the current chapter. The result arrives through
     * the bus event handled in bindEvent. It does nothing when the list is empty or the fragment
     * is missing.
     */
    private void getVideoList() {
        if (!Kits.Empty.check(chapterList) && null != chapterVoiceListFragment) {
            String eChapterId = chapterList.get(durChapterPostion).getId();
            chapterVoiceListFragment.getChapterInfo(eBookId, eChapterId);
        }
    }

    /**
     * Shown when the chapter list could not be loaded; chapterList keeps whatever it held before.
     */
    public void setNoChapterData() {
        ToastUtils.showShort("数据异常,请稍后重试");
    }
}
