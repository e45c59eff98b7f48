/*
 * Builds a main-thread countdown stream that counts from the given number of seconds down to zero.
 */
package com.eldero.android.product.common;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class CountdownHelper {
    /**
     * 倒计时
     * @param duration 倒计时时长，单位是秒
     * @return 倒计时值，每秒发射一次，在主线程中使用
     * 用完记得取消订阅释放资源
     */
    public static io.reactivex.Observable<Integer> countdown(int duration) {
        if (duration < 0) {
            duration = 0;
        }

        final int startSecond = duration;

        // interval emits 0, 1, 2… starting at once, and take(n+1) with start minus tick gives 3,
        // 2, 1, 0 for a duration of 3 before completing; a negative duration becomes 0 and emits a
        // single 0.
        return io.reactivex.Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .take(startSecond + 1)
                .map(aLong -> startSecond - aLong.intValue())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
