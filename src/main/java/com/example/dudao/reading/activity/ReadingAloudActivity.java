/*
 * Records a spoken reading of a text passage, plays it back, converts it to MP3 and hands it to
 * the presenter for upload. initData shows the passage with the selected line highlighted, or asks
 * the presenter for a chapter when from is "1"; the presenter answers through setData or setError.
 * The middle, left and right buttons move a state held in isRecording and isFinishiRecorder: the
 * first tap starts a WAV take at filePath, the middle button then pauses and resumes, left
 * finishes, and right restarts. After finishing, left plays the take back and middle opens the
 * publish dialog that starts conversion. A single Timer ticks once a second for both recording and
 * playback, so timer, recorder and player changes must stay in step.
 */
package com.example.dudao.reading.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;
import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;
import cafe.adriel.androidaudiorecorder.Util;
import cafe.adriel.androidaudiorecorder.model.AudioChannel;
import cafe.adriel.androidaudiorecorder.model.AudioSampleRate;
import cafe.adriel.androidaudiorecorder.model.AudioSource;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.author.util.FileUtils;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.reading.model.ChapterResult;
import com.example.dudao.reading.present.PresentReadingAloud;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.SpanUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogCustomForBookCity;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import omrecorder.OmRecorder;
import omrecorder.PullTransport;
import omrecorder.Recorder;

/**
 * 朗读录制
 */
public class ReadingAloudActivity extends XActivity<PresentReadingAloud> implements MediaPlayer.OnCompletionListener {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.iv_midele_button)
    ImageView ivMideleButton;
    @BindView(R.id.tv_midele_button_text)
    TextView tvMideleButtonText;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_left_button)
    ImageView ivLeftButton;
    @BindView(R.id.tv_left_button_text)
    TextView tvLeftButtonText;
    @BindView(R.id.iv_right_button)
    ImageView ivRightButton;
    @BindView(R.id.tv_right_button_text)
    TextView tvRightButtonText;
    @BindView(R.id.seekBar)
    SeekBar sbVoiceProgress;


    /**
     * Null when no take is open; resumeRecording creates it on demand and stopRecording stops and
     * nulls it, so the next resume starts a new file.
     */
    private Recorder recorder;
    private Timer timer;
    /**
     * True only while audio is being captured; updateTimer uses it to pick which counter to
     * advance, and isPlaying returns false while it is set.
     */
    private boolean isRecording;
    /**
     * Seconds counted by timer ticks while recording; stopRecording copies it into remarks and
     * then resets it to zero.
     */
    private int recorderSecondsElapsed;
    /**
     * Playback seconds, advanced only by the fallback path in updateTimer and reset to zero by
     * startPlaying.
     */
    private int playerSecondsElapsed;
    /**
     * Length in seconds of the last stopped take, sent along with the upload.
     */
    private int remarks;
    /**
     * Text of tvTime captured when a take stops, shown by the publish dialog.
     */
    private String dialogShowTime;

    /**
     * False while a take is in progress (middle pauses or resumes, left finishes); true once
     * finished (middle opens publish, left plays back); the restart confirmation sets it back to
     * false.
     */
    boolean isFinishiRecorder;
    private MediaPlayer player;

    @Override
    public void initData(Bundle savedInstanceState) {
        String model = CommonUtil.getString(getIntent().getStringExtra("model"));
        String lineContent = CommonUtil.getString(getIntent().getStringExtra("linecontent"));
        if (!Kits.Empty.check(lineContent) && !Kits.Empty.check(model)) {

            // Only the first occurrence is highlighted. Example: model "abcde" and lineContent
            // "cd" give index 2, so "ab" is plain, "cd" yellow and "e" plain; index -1 appends
            // nothing.
            int index = model.indexOf(lineContent);
            if (index > 0) {
                SpanUtils.with(tvContent).append(model.substring(0, index))
                        .append(lineContent)
                        .setBackgroundColor(CommonUtil.getColor(R.color.tv_yellow))
                        .append(model.substring(index + lineContent.length()))
                        .create();
            } else if (index == 0) {
                // Selected line sits at the very start, so there is no plain prefix.
                SpanUtils.with(tvContent)
                        .append(lineContent)
                        .setBackgroundColor(CommonUtil.getColor(R.color.tv_yellow))
                        .append(model.substring(lineContent.length()))
                        .create();

            }
        }
        topTvTitleMiddle.setText("朗读");
        tvTime.setText("00:00:00");
        tvMideleButtonText.setText("朗读");


        ivLeftButton.setVisibility(View.GONE);
        tvLeftButtonText.setVisibility(View.GONE);
        ivRightButton.setVisibility(View.GONE);
        tvRightButtonText.setVisibility(View.GONE);
        // Removes files left from an earlier session before a new take is made.
        if (FileUtils.isFileExist(wavFileName)) {
            FileUtils.delFile(wavFileName);
        }
        if (FileUtils.isFileExist(mp3FileName)) {
            FileUtils.delFile(mp3FileName);
        }

        // filePath is set once; the recorder writes to it, the player reads from it and deCode2Mp3
        // converts it.
        if (Kits.Empty.check(filePath)) {
            filePath = FileUtils.SDPATH + wavFileName;
        }

        String from = CommonUtil.getString(getIntent().getStringExtra("from"));
        String book_id = CommonUtil.getString(getIntent().getStringExtra("book_id"));
        String listId = CommonUtil.getString(getIntent().getStringExtra("listId"));
        // from 为 "1" 时获取章节内容
        if ("1".equals(from)) {
            // The chapter arrives later through setData or setError and replaces the passage text.
            getP().getChapterContent(context, book_id, listId);
        }
        sbVoiceProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int process, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Seeks only when the thumb is released and only while playing; progress is in
            // milliseconds because startTimer sets the bar's max to the player's duration.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                if (player != null && player.isPlaying()) {
                    player.seekTo(progress);
                    updateTimer(tvTime, progress);
                }
            }
        });

    }

    @Override
    public PresentReadingAloud newP() {
        return new PresentReadingAloud();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reading_aloud;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    /**
     * With no stored user id the login screen opens instead. The extra keys here, including the
     * lower-case "endindex", must match the ones deCode2Mp3 reads back.
     */
    public static void launch(Activity activity, String startIndex, String endIndex, String linecontent, String model,
                              String book_id, String listId, String from) {
        if (TextUtils.isEmpty(SpUtils.getUserId())) {
            LoginActivity.launch(activity);
        } else {
            Router.newIntent(activity).putString("book_id", book_id).putString("startIndex", startIndex)
                    .putString("linecontent", linecontent).putString("endindex", endIndex).putString("listId", listId)
                    .putString("model", model).putString("from", from)
                    .to(ReadingAloudActivity.class).launch();
        }

    }

    @Override
    protected void onPause() {
        // A take is left as it is; only its own buttons pause, finish or restart it.
        super.onPause();
    }

    /**
     * Stops any take and playback, releases the player and deletes both files, so no take survives
     * leaving the screen.
     */
    @Override
    protected void onDestroy() {
        stopRecording();
        stopPlaying();
        if (player != null) {
            player.release();
            player = null;
        }
        if (FileUtils.isFileExist(wavFileName)) {
            FileUtils.delFile(wavFileName);
        }
        if (FileUtils.isFileExist(mp3FileName)) {
            FileUtils.delFile(mp3FileName);
        }
        super.onDestroy();
    }

    /**
     * Dispatches the four bound click targets; the middle and left buttons act differently before
     * and after a take is finished.
     */
    @SuppressLint("CheckResult")
    @OnClick({R.id.iv_midele_button, R.id.iv_left_button, R.id.iv_right_button, R.id.top_iv_icon_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_midele_button:
                if (isFinishiRecorder) {
                    // Submitting converts the WAV to MP3, and the publication flag the dialog
                    // reports is passed through to the upload.
                    DialogUtils.showPublicationReadingDialog(getSupportFragmentManager(), dialogShowTime, new DialogCustomForBookCity.OnPlayVoiceClickListener() {
                        @Override
                        public void onPlayVoiceClick() {

                        }
                    }, new DialogCustomForBookCity.OnSubmitClickListener() {
                        @Override
                        public void onSubmitClick(DialogFragment dialog, boolean publication) {
                            deCode2Mp3(publication);
                        }
                    });
                } else {
                    toggleRecording(view);
                }
                break;
            case R.id.iv_left_button:
                if (isFinishiRecorder) {
                    togglePlaying(view);
                } else {
                    // The flag is set before stopRecording, which stores the duration in remarks
                    // and the clock text in dialogShowTime for the publish dialog.
                    isFinishiRecorder = true;
                    stopRecording();
                    ivMideleButton.setImageResource(R.drawable.langdufabu);
                    tvMideleButtonText.setText("发布");
                    ivLeftButton.setImageResource(R.drawable.deacon_audition);
                    tvLeftButtonText.setText("试听");
                }

                break;
            case R.id.iv_right_button:
                // Restart runs only after the user confirms in the dialog.
                DialogUtils.showContentDouble(getSupportFragmentManager(), "是否要重新录制朗读", "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                    @Override
                    public void onRightClick(DialogFragment dialog) {
                        dialog.dismiss();
                        isFinishiRecorder = false;
                        restartRecording(view);
                    }
                }, null);
                break;
            case R.id.top_iv_icon_left:
                finish();
                break;
        }
    }

    String filePath;
    String wavFileName = "recorded_audio.wav";
    String mp3FileName = "recorded_audio.mp3";

    /**
     * //wav转mp3
     */
    private void deCode2Mp3(final boolean publication) {
        // The loading indicator stays up until the converter calls back with success or failure.
        File wavFile = new File(filePath);
        LoadingUtil.show(context);
        final IConvertCallback callback = new IConvertCallback() {
            @Override
            public void onSuccess(File convertedFile) {
                LoadingUtil.close();
                Intent intent = getIntent();
                String book_id = CommonUtil.getString(intent.getStringExtra("book_id"));
                String startIndex = CommonUtil.getString(intent.getStringExtra("startIndex"));
                String linecontent = CommonUtil.getString(intent.getStringExtra("linecontent"));
                String endindex = CommonUtil.getString(intent.getStringExtra("endindex"));
                String listId = CommonUtil.getString(intent.getStringExtra("listId"));
                String from = CommonUtil.getString(intent.getStringExtra("from"));
                // In chapter mode only the book and chapter ids go up; otherwise the line range
                // and text from the intent are sent as well, with publication mapped to "1" or
                // "0".
                if ("1".equals(from)) {
                    getP().submitReadingAloud(context, convertedFile, book_id, listId, publication ? "1" : "0", remarks);
                } else {
                    getP().submitReadingAloud(context, convertedFile, startIndex, endindex, linecontent, book_id, listId, from, publication ? "1" : "0", remarks);
                }

            }

            @Override
            public void onFailure(Exception error) {
                LoadingUtil.close();
                ToastUtils.showShort(error.getMessage());
            }
        };
        // Conversion finishes asynchronously; the result is handled in the callback above.
        AndroidAudioConverter.with(this)
                .setFile(wavFile)
                .setFormat(AudioFormat.MP3)
                .setCallback(callback)
                .convert();
    }


    /**
     * Playback is stopped first, and the state flip runs after a 100 ms delay through Util.wait.
     * Starting or resuming also reveals the left and right buttons.
     */
    public void toggleRecording(View view) {
        stopPlaying();
        Util.wait(100, new Runnable() {
            @Override
            public void run() {
                if (isRecording) {
                    ivMideleButton.setImageResource(R.drawable.langdujixu);
                    tvMideleButtonText.setText("继续");
                    pauseRecording();
                } else {
                    ivLeftButton.setImageResource(R.drawable.langdutingzhi);
                    tvLeftButtonText.setText("完成");
                    ivLeftButton.setVisibility(View.VISIBLE);
                    tvLeftButtonText.setVisibility(View.VISIBLE);
                    ivRightButton.setVisibility(View.VISIBLE);
                    tvRightButtonText.setVisibility(View.VISIBLE);
                    ivMideleButton.setImageResource(R.drawable.langduzanting);
                    tvMideleButtonText.setText("暂停");
                    resumeRecording();
                }
            }
        });
    }

    private void resumeRecording() {
        // Set before the recorder exists; an IOException resets it and returns without starting
        // the timer.
        isRecording = true;
        // A new recorder captures 48 kHz stereo from the mic into a WAV at filePath; an existing
        // one just resumes, so pause and resume extend the same take.
        if (recorder == null) {
            tvTime.setText("00:00:00");
            if (!FileUtils.isFileExist("")) {
                try {
                    FileUtils.createSDDir("");
                    recorder = OmRecorder.wav(
                            new PullTransport.Default(Util.getMic(AudioSource.MIC, AudioChannel.STEREO, AudioSampleRate.HZ_48000)),
                            new File(filePath));
                } catch (IOException e) {
                    e.printStackTrace();
                    isRecording = false;
                    return;
                }
            } else {
                recorder = OmRecorder.wav(
                        new PullTransport.Default(Util.getMic(AudioSource.MIC, AudioChannel.STEREO, AudioSampleRate.HZ_48000)),
                        new File(filePath));
            }

        }
        recorder.resumeRecording();
        // startTimer cancels any running timer, so resuming never leaves two timers ticking.
        startTimer();
    }

    public void togglePlaying(View view) {
        // Pausing clears isRecording, which isPlaying needs before it can report true.
        pauseRecording();
        Util.wait(100, new Runnable() {
            @Override
            public void run() {
                if (isPlaying()) {
                    ivLeftButton.setImageResource(R.drawable.deacon_audition);
                    tvLeftButtonText.setText("试听");
                    stopPlaying();
                } else {
                    startPlaying();
                }
            }
        });
    }

    private void stopPlaying() {
        // stop then reset returns the player to idle so startPlaying can set the data source
        // again; exceptions from those calls are ignored.
        sbVoiceProgress.setVisibility(View.GONE);
        if (player != null) {
            try {
                player.stop();
                player.reset();
            } catch (Exception unused) {
            }
        }
        stopTimer();
    }

    private void startPlaying() {
        try {
            // Closes the WAV first when a take is still open, so the player reads a finished file.
            if (recorder != null) {
                stopRecording();
            }
            if (player == null) {
                player = new MediaPlayer();
            }
            player.setOnCompletionListener(this);
            player.setDataSource(filePath);
            // prepare is synchronous; any failure here is only printed and the buttons keep their
            // previous state.
            player.prepare();
            player.start();
            ivLeftButton.setImageResource(R.drawable.deacon_audition_pause);
            tvLeftButtonText.setText("暂停");
            sbVoiceProgress.setVisibility(View.VISIBLE);
            tvTime.setText("00:00:00");
            playerSecondsElapsed = 0;
            startTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopRecording() {
        // Duration and clock text are captured before the counter is reset, since the publish
        // dialog and upload read them afterwards.
        remarks = recorderSecondsElapsed;
        dialogShowTime = tvTime.getText().toString();
        recorderSecondsElapsed = 0;
        if (recorder != null) {
            recorder.stopRecording();
            recorder = null;
        }
        stopTimer();
    }

    private void pauseRecording() {
        isRecording = false;
        if (recorder != null) {
            recorder.pauseRecording();
        }
        stopTimer();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        ivLeftButton.setImageResource(R.drawable.deacon_audition);
        tvLeftButtonText.setText("试听");
        tvTime.setText("00:00");
        stopPlaying();
    }

    /**
     * Ticks at once and then every 1000 ms on the timer's thread. While the player is playing it
     * feeds position and duration into the seek bar; otherwise it falls back to counting seconds
     * in updateTimer().
     */
    private void startTimer() {
        stopTimer();
        timer = new Timer();
        timer.scheduleAtFixedRate(
                new TimerTask() {
                    @Override
                    public void run() {
                        if (player != null && player.isPlaying()) {
                            int progress = player.getCurrentPosition();
                            int max = player.getDuration();
                            sbVoiceProgress.setMax(max);
                            sbVoiceProgress.setProgress(progress);
                            updateTimer(tvTime, progress);
                        } else {
                            updateTimer();
                        }
                    }
                },
                0, 1000
        );
    }

    /**
     * Example: 3 725 000 ms gives 3725 s, so h=1, m=2, s=5 and "01:02:05"; 65 000 ms gives 65 s,
     * and with h=0 the text is "01:05".
     */
    private void updateTimer(final TextView tv, final int millisecond) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int second = millisecond / 1000;
                int h = second / 3600;
                int m = second % 3600 / 60;
                int s = second % 60;
                String shms;
                if (h != 0) {
                    shms = String.format("%02d:%02d:%02d", h, m, s);
                } else {
                    shms = String.format("%02d:%02d", m, s);
                }
                tv.setText(shms);
            }
        });
    }

    /**
     * Cancels and drops the timer; safe to call when none is running because of the null check.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Each tick advances whichever counter matches the current state by one second, and neither
     * when the screen is idle.
     */
    private void updateTimer() {
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (isRecording) {
                            recorderSecondsElapsed++;
                            tvTime.setText(Util.formatSeconds(recorderSecondsElapsed));
                        } else if (isPlaying()) {
                            playerSecondsElapsed++;
                            tvTime.setText(Util.formatSeconds(playerSecondsElapsed));
                        }
                    }
                }
        );
    }

    private boolean isPlaying() {
        try {
            // Reports false while recording even if the player is still running, and false if the
            // player throws.
            return player != null && player.isPlaying() && !isRecording;
        } catch (Exception e) {
            return false;
        }
    }

    public void restartRecording(View view) {
        // A running or paused take is stopped, which clears the recorder, so resumeRecording
        // starts a new file at filePath.
        if (isRecording || recorder != null) {
            stopRecording();
        } else if (isPlaying()) {
            stopPlaying();
        }
        // Buttons are set back to the recording state and both counters restart, so the clock
        // begins at zero.
        tvLeftButtonText.setText("完成");
        tvMideleButtonText.setText("暂停");
        ivLeftButton.setImageResource(R.drawable.langdutingzhi);
        ivMideleButton.setImageResource(R.drawable.langduzanting);
        recorderSecondsElapsed = 0;
        playerSecondsElapsed = 0;
        resumeRecording();
    }

    /**
     * Shows the chapter title on its own line at font size 20, followed by the content.
     */
    public void setData(ChapterResult.RowsBean data) {
        String title = data.getTitle();
        String content = data.getContent();

        SpanUtils.with(tvContent)
                .append(CommonUtil.getString(title) + "\n")
                .setFontSize(20, true)
                .append(CommonUtil.getString(content))
                .create();
    }

    public void setError(NetError error) {
        // Types -5 and -4 both clear the user info, exit Hx and open login; 204 shows the network
        // message; any other type replaces the passage with the data error text.
        switch (error.getType()) {
            case 204:
                ToastUtils.showShort(CommonUtil.getString(R.string.net_error));
                break;
            case -5:
                CommonUtil.clearUserInfo();
                CommonUtil.exitHx();
                ToastUtils.showShort("请先登录");
                LoginActivity.launch(context);
                break;
            case -4:
                CommonUtil.clearUserInfo();
                CommonUtil.exitHx();
                ToastUtils.showShort("请先登录");
                LoginActivity.launch(context);
                break;
            default:
                tvContent.setText(CommonUtil.getString(R.string.data_error));
                break;
        }
    }
}
