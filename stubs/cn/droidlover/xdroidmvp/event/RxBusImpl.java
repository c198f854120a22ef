// Stand-in for the XDroidMvp library (not served): IBus on com.blankj.rxbus.RxBus.
package cn.droidlover.xdroidmvp.event;

import com.blankj.rxbus.RxBus;

public class RxBusImpl implements IBus {

    @Override
    public void post(AbsEvent event) {
        RxBus.getDefault().post(event);
    }

    public <T> void subscribe(Object subscriber, RxBus.Callback<T> callback) {
        RxBus.getDefault().subscribe(subscriber, callback);
    }

    @Override
    public void unregister(Object subscriber) {
        RxBus.getDefault().unregister(subscriber);
    }
}
