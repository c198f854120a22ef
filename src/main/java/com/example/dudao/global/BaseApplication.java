/*
 * Application subclass that sets up app-wide services once at process start and keeps a static
 * reference to itself plus a static click position. onCreate stores the instance first, then
 * registers the network provider, initialises the chat UI, loads the audio converter, starts the
 * share SDK, hands the instance to Utils and sets image-loader placeholder drawables in
 * XDroidConf. It also offers a static check for any connected network.
 */
package com.example.dudao.global;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.multidex.MultiDexApplication;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;
import cafe.adriel.androidaudioconverter.callback.ILoadCallback;

import cn.droidlover.xdroidmvp.XDroidConf;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NetProvider;
import cn.droidlover.xdroidmvp.net.RequestHandler;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.sharesdk.framework.ShareSDK;

import com.example.dudao.R;
import com.example.dudao.utils.Utils;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class BaseApplication extends MultiDexApplication {

  private static final String TAG = "BaseApplication";
  /**
   * Set in onCreate; getInstance returns null before then.
   */
  private static BaseApplication mInstance;
  /**
   * Static int any caller can set and read through the accessors; it starts at 0 and lives only as
   * long as the process.
   */
  private static int clickpositon;


  public static BaseApplication getInstance() {
    return mInstance;
  }

  public static int getClickpositon() {
    return clickpositon;
  }

  public static void setClickpositon(int clickpositon) {
    BaseApplication.clickpositon = clickpositon;
  }

  @Override public void onCreate() {
    super.onCreate();
    // Assigned before the helpers below, since intHyphenateChat and Utils.init receive mInstance
    // and would get null otherwise.
    mInstance = BaseApplication.this;

    intNetProvider();

    intHyphenateChat();
    //ffmpeg
    initFfmpeg();

    ShareSDK.initSDK(this);

    Utils.init(mInstance);


    // Loading and error placeholders get the same drawable within each of the plain, corner and
    // circle variants.
    XDroidConf.IL_LOADING_RES=R.drawable.shape_bg_readbook_yellow;
    XDroidConf.IL_ERROR_RES=R.drawable.shape_bg_readbook_yellow;
    XDroidConf.IL_LOADING_RES_CORNER=R.drawable.shape_corner_yellow_btn_bg;
    XDroidConf.IL_ERROR_RES_CORNER=R.drawable.shape_corner_yellow_btn_bg;

    XDroidConf.IL_LOADING_RES_CIRCLE=R.drawable.shape_oval_white;
    XDroidConf.IL_ERROR_RES_CIRCLE=R.drawable.shape_oval_white;


  }
  private void initFfmpeg() {
    // Both callback outcomes are empty, so startup carries on whether or not the converter loads.
    AndroidAudioConverter.load(this, new ILoadCallback() {
      @Override
      public void onSuccess() {
      }

      @Override
      public void onFailure(Exception error) {
        // FFmpeg is not supported by device
      }
    });

  }

  private void intHyphenateChat() {
    EMOptions options = new EMOptions();
    // Do not accept contact invitations automatically
    options.setAcceptInvitationAlways(false);
    EaseUI.getInstance().init(mInstance, options);
  }


  private void intNetProvider() {
    // Provider returning no interceptors, a null cookie jar and handler, 0 for both timeouts,
    // logging on, progress dispatch off and false from handleError.
    XApi.registerProvider(new NetProvider() {
      @Override public Interceptor[] configInterceptors() {
        return new Interceptor[0];
      }

      @Override public void configHttps(OkHttpClient.Builder builder) {

      }

      @Override public CookieJar configCookie() {
        return null;
      }

      @Override public long configConnectTimeoutMills() {
        return 0;
      }

      @Override public long configReadTimeoutMills() {
        return 0;
      }

      @Override public boolean configLogEnable() {
        return true;
      }

      @Override public RequestHandler configHandler() {
        return null;
      }

      @Override public boolean handleError(NetError error) {
        return false;
      }

      @Override public boolean dispatchProgressEnable() {
        return false;
      }
    });
  }

  /**
   * Whether any network is connected.
   */
  public static boolean isNetworkAvailable(Context context) {
    // Walks every NetworkInfo the manager reports and returns true at the first one in CONNECTED
    // state; a null manager, a null array or no connected entry gives false.
    ConnectivityManager manager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (manager != null) {
      NetworkInfo[] info = manager.getAllNetworkInfo();
      if (info != null) {
        for (int i = 0; i < info.length; i++) {
          if (info[i].getState() == NetworkInfo.State.CONNECTED) {
            return true;
          }
        }
      }
    }
    return false;
  }
}
