/*
 * Observer base that ignores subscription and completion, leaving subclasses only onNext and
 * onError.
 */
package com.example.dudao.widget.reading;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class SimpleObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }

}
