/*
 * Wraps one MediaPlayer and a SeekBar. From construction, a daemon Timer fires each second and
 * posts updateProgress to the main thread, which maps the playback position onto the bar. stop()
 * ends the object's use: it cancels the Timer for good and releases and nulls mediaPlayer.
 */
package com.example.dudao.author.util;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 音频播放：MediaPlayer播放网络音频，每秒把播放进度同步到进度条
 */
public class Player {
	public MediaPlayer mediaPlayer;
	public TimerTask mTimerTask;
	private SeekBar skbProgress;
	private Timer mTimer = new Timer(true);
	/**
	 * Uses the main looper because the SeekBar must be touched on the UI thread, while the
	 * TimerTask runs on the timer's own thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public Player(SeekBar skbProgress) {
		this.skbProgress = skbProgress;
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mTimerTask = new TimerTask() {
			@Override
			public void run() {
				handler.post(updateProgress);
			}
		};
		mTimer.schedule(mTimerTask, 0, 1000);
	}

	private Runnable updateProgress = new Runnable() {
		@Override
		public void run() {
			// 播放器被外部释放后停止同步
			try {
				// The bar is left alone while the user is pressing it, so a drag is not
				// overwritten mid-gesture.
				if (mediaPlayer != null && mediaPlayer.isPlaying() && !skbProgress.isPressed()) {
					int duration = mediaPlayer.getDuration();
					if (duration > 0) {
						// Multiplies before dividing so that integer math keeps precision: max
						// 100, position 30000 ms and duration 120000 ms give 3000000 / 120000 =
						// 25.
						skbProgress.setProgress(skbProgress.getMax() * mediaPlayer.getCurrentPosition() / duration);
					}
				}
			} catch (IllegalStateException e) {
				mTimerTask.cancel();
			}
		}
	};

	public void play() {
		mediaPlayer.start();
	}

	/**
	 * 同步准备后开始播放，调用方随即读取时长
	 */
	public void playUrl(String url) {
		try {
			// reset returns the player to the idle state, the only state in which setDataSource is
			// allowed.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(url);
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (IOException | IllegalStateException | IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	public void pause() {
		mediaPlayer.pause();
	}

	public void stop() {
		mTimer.cancel();
		if (mediaPlayer != null) {
			try {
				mediaPlayer.stop();
			} catch (IllegalStateException e) {
				// 播放完成时已被释放
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
}
