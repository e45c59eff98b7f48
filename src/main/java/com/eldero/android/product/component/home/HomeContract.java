/*
 * Declares the home view callback that receives ordered resource sections to render, plus an empty
 * presenter role.
 */
package com.eldero.android.product.component.home;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.List;

public class HomeContract {
    public interface View extends BaseView {
        void showResources(List<ResourceBean> resources);
    }

    public interface Presenter {

    }
}
