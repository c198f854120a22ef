// Stand-in for the XDroidMvp library (not served): a subscriber that turns every failure into a
// NetError and hands it to onFail (unless the NetProvider handles it).
package cn.droidlover.xdroidmvp.net;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;

import io.reactivex.subscribers.ResourceSubscriber;
import retrofit2.HttpException;

public abstract class ApiSubscriber<T> extends ResourceSubscriber<T> {

    @Override
    public void onError(Throwable e) {
        NetError error;
        if (e instanceof NetError) {
            error = (NetError) e;
        } else if (e instanceof JsonParseException || e instanceof MalformedJsonException) {
            error = new NetError(e, NetError.ParseError);
        } else if (e instanceof IOException || e instanceof HttpException) {
            error = new NetError(e, NetError.NoConnectError);
        } else {
            error = new NetError(e, NetError.OtherError);
        }
        NetProvider provider = XApi.getCommonProvider();
        if (provider == null || !provider.handleError(error)) {
            onFail(error);
        }
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onFail(NetError error);
}
