/*
 * Same as BaseObserver: implement onSuccess, and override onFail or onError.
 */
package com.eldero.android.complat.http.observer;

public abstract class ObserverCallback<T> extends BaseObserver<T> {
}
