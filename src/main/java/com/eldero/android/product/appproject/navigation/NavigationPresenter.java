/*
 * Connects the navigation screen to CacheManager. Clearing the cache is followed by a size refresh
 * and a success toast, and each computed size goes to the view if it is still attached.
 */
package com.eldero.android.product.appproject.navigation;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class NavigationPresenter extends BasePresenter<NavigationView, FragmentEvent> {

    private CacheManager cacheManager;

    public NavigationPresenter() {
        this.cacheManager = new CacheManager();
    }

    public void clearCache() {
        cacheManager.clearCache(new CacheCallback() {
            @Override
            public void onSizeComputed(String cacheSize) {
            }

            @Override
            public void onCleared() {
                // The refresh sends the new size to the view, which also closes the clearing
                // progress dialog.
                refreshCacheSize();
                ToastUtils.showToast(R.string.navigation_clearcache_success);
            }
        });
    }

    public void refreshCacheSize() {
        cacheManager.computeCacheSize(new CacheCallback() {
            @Override
            public void onSizeComputed(String cacheSize) {
                // The view can detach while the background task is running.
                if (getView() != null) {
                    getView().showCacheSize(cacheSize);
                }
            }

            @Override
            public void onCleared() {

            }
        });
    }

}
