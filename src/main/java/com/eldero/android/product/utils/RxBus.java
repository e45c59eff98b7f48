package com.eldero.android.product.utils;

import com.eldero.android.product.common.LoginEvent;

import io.reactivex.Observable;

/**
 * The app's event bus under the names the jst screens use. It is the same bus as
 * {@link com.eldero.android.product.common.RxBus}: what one side posts with a tag, the other side's
 * observers of that tag receive.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    private RxBus() {
    }

    public static RxBus getInstace() {
        return INSTANCE;
    }

    public Observable<LoginEvent> toObservable(String tag) {
        return com.eldero.android.product.common.RxBus.getInstance().observeTag(tag);
    }

    public <T> void post(String tag, T evt) {
        com.eldero.android.product.common.RxBus.getInstance().postWithTag(tag, evt);
    }
}
