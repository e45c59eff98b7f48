/*
 * Returns RxTransformer's transformer: subscription on io, delivery on the Android main thread.
 */
package com.eldero.android.complat.http.common;

import com.eldero.android.complat.http.transformer.RxTransformer;

import io.reactivex.ObservableTransformer;

public class RxSchedulers {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return RxTransformer.applySchedulers();
    }
}
