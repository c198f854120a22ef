/*
 * Runs one countdown per start command and, when it ends, posts an event tagged
 * EVENT_COUNT_DOWN_FINISH on the bus and stops itself. Each onStartCommand first cancels any
 * running timer. It starts a new timer only for the action com.play.ACTION_START, reading the int
 * extra time as seconds, and stops the service for any other intent. On API 26 and above it first
 * enters the foreground with a low-importance channel notification. onDestroy cancels the timer so
 * that no finish event fires later.
 */
package com.example.dudao.reading.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.example.dudao.R;
import com.example.dudao.event.RenYongKuiModularEvent;
import com.example.dudao.global.TagUtils;

/**
 * 听书定时：ACTION_START 带 time(秒) 开始倒计时，到点发 EVENT_COUNT_DOWN_FINISH；ACTION_STOP 取消
 */
public class CountDownTimerServer extends Service {
    /**
     * Null whenever no countdown is running. Only the latest timer is kept.
     */
    private CountDownTimer countDownTimer;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service works only through start commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 以 startForegroundService 启动时需要尽快调用 startForeground
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Android updates rather than duplicates a channel with the same id, so this can run
            // on every command.
            manager.createNotificationChannel(new NotificationChannel("count_down", "count_down", NotificationManager.IMPORTANCE_LOW));
            startForeground(1, new Notification.Builder(this, "count_down")
                    .setSmallIcon(R.mipmap.ic_launcher).build());
        }
        // Cancelling first makes a new start replace the old countdown instead of running two side
        // by side.
        cancel();
        if (intent != null && "com.play.ACTION_START".equals(intent.getAction())) {
            // Converts seconds to milliseconds. The 1000L makes this long arithmetic; for example,
            // 1800 gives 1,800,000. A missing extra gives 0, and CountDownTimer then calls
            // onFinish as soon as start is called.
            long time = intent.getIntExtra("time", 0) * 1000L;
            // Ticks every 1000 ms, but onTick is empty, so only onFinish has an effect.
            countDownTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    BusProvider.getBus().post(new RenYongKuiModularEvent().tag(TagUtils.EVENT_COUNT_DOWN_FINISH));
                    // Ending the service triggers onDestroy, which finds the timer already
                    // finished.
                    stopSelf();
                }
            };
            countDownTimer.start();
        } else {
            stopSelf();
        }
        // If the system kills the service it is not restarted, so the countdown is lost.
        return START_NOT_STICKY;
    }

    private void cancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Nulling the field makes a second cancel a no-op.
            countDownTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        cancel();
        super.onDestroy();
    }
}
