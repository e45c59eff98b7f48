package com.eldero.android.complat.http.observer;

import com.eldero.android.complat.http.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer that hands each item to {@link #onSuccess} and a stream error, as an ApiException,
 * to whichever of onFail / onError(ApiException) the caller overrides (onFail forwards to onError).
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFail(ApiException.from(e));
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T t);

    public void onFail(ApiException e) {
        onError(e);
    }

    public void onError(ApiException e) {
    }
}
