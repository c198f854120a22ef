// Stand-in for the RxBus library (not served): a process-wide event bus on RxJava. A subscriber
// receives the events of its callback's type, on the main thread.
package com.blankj.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * A process-wide event bus that hands each subscriber the events of its callback's type. The
 * library emits on the caller's thread and switches to the main thread inside subscribe; this stub
 * instead moves the emission itself to the main thread in post, and has no tags or sticky events.
 */
public final class RxBus {
    private static final RxBus DEFAULT = new RxBus();

    private final FlowableProcessor<Object> bus = PublishProcessor.create().toSerialized();
    private final Map<Object, List<Disposable>> subscriptions = new HashMap<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bus.onNext(event);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    bus.onNext(event);
                }
            });
        }
    }

    public <T> void subscribe(Object subscriber, final Callback<T> callback) {
        final Class<T> type = eventType(callback);
        Disposable disposable = bus.ofType(type).subscribe(new Consumer<T>() {
            @Override
            public void accept(T event) {
                callback.onEvent(event);
            }
        });
        synchronized (subscriptions) {
            List<Disposable> list = subscriptions.get(subscriber);
            if (list == null) {
                list = new ArrayList<>();
                subscriptions.put(subscriber, list);
            }
            list.add(disposable);
        }
    }

    public void unregister(Object subscriber) {
        List<Disposable> list;
        synchronized (subscriptions) {
            list = subscriptions.remove(subscriber);
        }
        if (list != null) {
            for (Disposable d : list) {
                d.dispose();
            }
        }
    }

    // the T of an anonymous "new Callback<T>() {...}"
    @SuppressWarnings("unchecked")
    private static <T> Class<T> eventType(Callback<T> callback) {
        Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (type instanceof ParameterizedType) {
            type = ((ParameterizedType) type).getRawType();
        }
        return (Class<T>) type;
    }

    public abstract static class Callback<T> {
        public abstract void onEvent(T t);
    }
}
