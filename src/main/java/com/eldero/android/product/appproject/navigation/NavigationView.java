/*
 * Screen side of the navigation presenter, which receives the formatted cache size.
 */
package com.eldero.android.product.appproject.navigation;

import com.eldero.android.complat.base.BaseView;

public interface NavigationView extends BaseView  {

    /**
     * 显示缓存大小
     */
    void showCacheSize(String size);

}
