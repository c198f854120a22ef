// Stand-in for the XDroidMvp library (not served): the application's network settings for XApi.
package cn.droidlover.xdroidmvp.net;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public interface NetProvider {
    Interceptor[] configInterceptors();

    void configHttps(OkHttpClient.Builder builder);

    CookieJar configCookie();

    RequestHandler configHandler();

    // 0: XApi's default
    long configConnectTimeoutMills();

    // 0: XApi's default
    long configReadTimeoutMills();

    boolean configLogEnable();

    // true: the error is handled here and ApiSubscriber.onFail is not called
    boolean handleError(NetError error);

    boolean dispatchProgressEnable();
}
