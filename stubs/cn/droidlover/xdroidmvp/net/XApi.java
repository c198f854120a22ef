// Stand-in for the XDroidMvp library (not served): Retrofit on OkHttp, set up from the registered
// NetProvider, plus the transformers the presenters compose.
package cn.droidlover.xdroidmvp.net;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class XApi {
    private static final String TAG = "XApi";
    private static final long DEFAULT_TIMEOUT_MILLS = 15 * 1000L;
    private static final long LOG_BODY_MAX = 64 * 1024L;

    private static NetProvider commonProvider;
    private static final XApi INSTANCE = new XApi();

    private final Map<String, Retrofit> retrofitMap = new HashMap<>();

    public static XApi getInstance() {
        return INSTANCE;
    }

    public static void registerProvider(NetProvider provider) {
        commonProvider = provider;
    }

    public static NetProvider getCommonProvider() {
        return commonProvider;
    }

    public synchronized Retrofit getRetrofit(String baseUrl, boolean useRx) {
        String key = baseUrl + "|" + useRx;
        Retrofit retrofit = retrofitMap.get(key);
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(newClient(commonProvider))
                    .addConverterFactory(GsonConverterFactory.create());
            if (useRx) {
                builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            }
            retrofit = builder.build();
            retrofitMap.put(key, retrofit);
        }
        return retrofit;
    }

    private static OkHttpClient newClient(NetProvider provider) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        long connect = provider == null ? 0 : provider.configConnectTimeoutMills();
        long read = provider == null ? 0 : provider.configReadTimeoutMills();
        builder.connectTimeout(connect > 0 ? connect : DEFAULT_TIMEOUT_MILLS, TimeUnit.MILLISECONDS);
        builder.readTimeout(read > 0 ? read : DEFAULT_TIMEOUT_MILLS, TimeUnit.MILLISECONDS);
        if (provider != null) {
            CookieJar cookieJar = provider.configCookie();
            if (cookieJar != null) {
                builder.cookieJar(cookieJar);
            }
            provider.configHttps(builder);
            final RequestHandler handler = provider.configHandler();
            if (handler != null) {
                builder.addInterceptor(chain -> handler.onAfterRequest(
                        chain.proceed(handler.onBeforeRequest(chain.request(), chain)), chain));
            }
            Interceptor[] interceptors = provider.configInterceptors();
            if (interceptors != null) {
                for (Interceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
            }
            if (provider.configLogEnable()) {
                builder.addInterceptor(chain -> {
                    Request request = chain.request();
                    Log.d(TAG, "--> " + request.method() + " " + request.url());
                    long start = System.nanoTime();
                    Response response = chain.proceed(request);
                    Log.d(TAG, "<-- " + response.code() + " " + request.url() + " ("
                            + (System.nanoTime() - start) / 1000000 + "ms) "
                            + response.peekBody(LOG_BODY_MAX).string());
                    return response;
                });
            }
        }
        return builder.build();
    }

    // the failure states of a model become a NetError; every other state reaches onNext
    public static <T extends IModel> FlowableTransformer<T, T> getApiTransformer() {
        return upstream -> upstream.flatMap(model -> {
            NetError error = toError(model);
            return error == null ? Flowable.just(model) : Flowable.<T>error(error);
        });
    }

    private static NetError toError(IModel model) {
        if (model.isNull()) {
            return new NetError(model.getErrorMsg(), NetError.NoDataError);
        } else if (model.notLoggedIn()) {
            return new NetError(model.getErrorMsg(), NetError.AuthError);
        } else if (model.otherLoggedIn()) {
            return new NetError(model.getErrorMsg(), NetError.OtherLoginError);
        } else if (model.checkFailed()) {
            return new NetError(model.getErrorMsg(), NetError.CheckFailedError);
        } else if (model.operationFailed()) {
            return new NetError(model.getErrorMsg(), NetError.OperationFailedError);
        } else if (model.parsingError()) {
            return new NetError(model.getErrorMsg(), NetError.ParseError);
        }
        return null;
    }

    public static <T> FlowableTransformer<T, T> getScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
