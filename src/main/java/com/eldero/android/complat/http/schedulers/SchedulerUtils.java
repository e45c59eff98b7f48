/*
 * Delegates to RxTransformer: upstream runs on io, and observers run on the main thread.
 */
package com.eldero.android.complat.http.schedulers;

import com.eldero.android.complat.http.transformer.RxTransformer;

import io.reactivex.ObservableTransformer;

public class SchedulerUtils {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return RxTransformer.applySchedulers();
    }
}
