/*
 * Builds a repeating millisecond tick stream that counts on a computation thread and is delivered
 * on the Android main thread.
 */
package com.example.dudao.travel.util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 三方工具类
 *
 */

public class RxJavaUtils {

    /**
     * Emits 0, 1, 2, … with the first value after time ms and the next ones every totalTime ms; a
     * negative totalTime is clamped to 0.
     */
    public static Observable<Long> timeTimer(long time, long totalTime) {
        return Observable.interval(time,
                totalTime < 0 ? 0 : totalTime, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
