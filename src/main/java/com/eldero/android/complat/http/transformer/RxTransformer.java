/*
 * The scheduler transformer that the other scheduler helper classes return.
 */
package com.eldero.android.complat.http.transformer;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Work on the io scheduler, results on the main thread.
 */
public class RxTransformer {

    /**
     * subscribeOn moves subscription and upstream work to io; observeOn moves each delivery after
     * it to the main thread.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> transformer() {
        return applySchedulers();
    }
}
