package com.eldero.android.product.appproject.navigation;

/**
 * Answers of CacheManager, on the main thread.
 */
public interface CacheCallback {

    /**
     * @param cacheSize 格式化后的缓存大小，没有缓存时为 ""
     */
    void onSizeComputed(String cacheSize);

    void onCleared();
}
