/*
 * The same io-then-main transformer as RxTransformer under another class name; both methods return
 * RxTransformer.applySchedulers().
 */
package com.eldero.android.complat.http.transformer;

import io.reactivex.ObservableTransformer;

public class RxTransformers {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return RxTransformer.applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> transformer() {
        return RxTransformer.applySchedulers();
    }
}
