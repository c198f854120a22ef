/*
 * Shows a splash layout and, each time it resumes, schedules a delayed message on a main-thread
 * Handler. That message opens either the guide screen or the main screen and then finishes this
 * activity. A boolean read from the "driving" preferences chooses the target: a missing or true
 * value sends the user to the guide, and false sends them to the main screen. Pausing or
 * destroying removes pending messages, so leaving before the delay cancels the jump, and returning
 * schedules it again. A static helper also returns the first non-loopback IPv4 address of the
 * device.
 */
package com.example.dudao.guide.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.example.dudao.R;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * 启动页
 */
public class SplashActivity extends Activity {

    // 启动页延时时间
    public static final long SPLASH_DELAY_MILLIS = 2000;
    /**
     * Reused for whichever screen the handler opens.
     */
    Intent intent = null;
    /**
     * GO_GUIDE and DOWNLOAD_COMPLETE are the two message codes mHandler acts on.
     */
    public static final int GO_GUIDE = 1001;
    
	private static final int DOWNLOAD_COMPLETE1 = 0x01;
	private static final int DOWNLOAD_FAIL3 = 0x02;
	/**
	 * The what value 0 routes to MainActivity.
	 */
	public static final int DOWNLOAD_COMPLETE = 0x00;

    private AsyncTask<Void, Void, String> task = null;
    /**
     * 是否第一次进入
     */
    private boolean isFirstIn;
    String id;
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
	/**
	 * Static flag that is true between onResume and onPause of this activity, readable without an
	 * instance.
	 */
	public static boolean isForeground = false;
    /**
     * Created while the activity is constructed on the main thread, so its messages run there and
     * may start activities. Both the delayed messages from init and the message from the thread in
     * gotoHomeActivity arrive here.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Any other what code is ignored apart from the super call.
            switch (msg.what) {
                case GO_GUIDE:
                    // 跳转到引导页
                    intent = new Intent(SplashActivity.this, GuidesActivity.class);
                    startActivity(intent);
                    // Finishing removes the splash from the back stack, so Back does not return to
                    // it.
                    finish();
                    break;

                case DOWNLOAD_COMPLETE:
                    //跳转到  首页....
                    intent = new Intent(SplashActivity.this,MainActivity.class);
                    startActivity(intent);
                    finish();
                    break;
            }
            super.handleMessage(msg);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        setStatusBar();
    }

    protected void setStatusBar() {
        /**
         * Android 6.0（M）及以上：白色状态栏，
         * 全屏布局并使用深色状态栏图标
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only on API 23 and above, where the light status bar flag exists; older versions
            // keep the theme's status bar.
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            // LAYOUT_FULLSCREEN draws the content behind the status bar, and LIGHT_STATUS_BAR
            // makes its icons dark so they stay visible on white.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Walks every network interface and each of its addresses and returns the first one that is
     * IPv4 and not loopback, skipping IPv6. Returns an empty string when none is found or the
     * enumeration throws.
     */
    public static String getPsdnIp() {

        String address = "";
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && inetAddress instanceof Inet4Address) {
                        address = inetAddress.getHostAddress().toString();
                        return address;
                    }
                }
            }
        } catch (Exception e) {

        }
        return address;
    }

    /**
     * 跳转到主页
     */
    private void gotoHomeActivity() {
        // Sleeps off the main thread for SPLASH_DELAY_MILLIS (2000 ms), then posts
        // DOWNLOAD_COMPLETE to mHandler, so the switch to MainActivity happens on the main thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(SPLASH_DELAY_MILLIS);
                    Message msg = mHandler.obtainMessage();
                    msg.what = DOWNLOAD_COMPLETE;
                    mHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }).start();

    }

    private void init() {
        // The preferences file is private to this app.
        SharedPreferences preferences = getSharedPreferences("driving", MODE_PRIVATE);
        // 取得相应的值，如果没有该值，说明还未写入，用true作为默认值
        isFirstIn = preferences.getBoolean("isFirstIn", true);
        // Example: a stored false sends DOWNLOAD_COMPLETE after 2000 ms and MainActivity opens. A
        // missing key reads as true, so GuidesActivity opens instead.
        if (!isFirstIn) {
            // 如果不是第一次启动app，则正常显示启动屏
            mHandler.sendEmptyMessageDelayed(DOWNLOAD_COMPLETE, SPLASH_DELAY_MILLIS);
        } else {
            // 如果是第一次启动，则先进入功能引导页
            mHandler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);

        }
    }

    @Override
    protected void onResume() {
		// init runs on every resume, not only on create, because onPause cancels the pending
		// message; returning to the screen restarts the full delay.
		isForeground = true;
        init();
		registerMessageReceiver();
        super.onResume();
    }

    /**
     * 获取通知默认的intent，根据不同需求，重写该方法。
     */
    public PendingIntent getDefalutIntent(int flags) {
        // Wraps an empty Intent with request code 1; flags pass straight through to
        // PendingIntent.getActivity.
        return PendingIntent.getActivity(this, 1, new Intent(),
                flags);
    }

    @Override
    protected void onPause() {
		isForeground = false;
        // Passing null removes all callbacks and messages, cancelling any scheduled navigation.
        mHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

	@Override
	protected void onDestroy() {
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	public void registerMessageReceiver() {
		// Builds a filter for MESSAGE_RECEIVED_ACTION with priority 1000.
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
	}
}
