/*
 * Pairs an empty presenter interface with a view that receives resource lists, either in full or
 * filtered by show flag.
 */
package com.eldero.android.product.component.column;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

public class ColumnContract {

    public interface Presenter {
    }

    public interface View extends BaseView {

        void showResources(List<ResourceBean> resources);

        void showFilteredResources(List<ResourceBean> resources);
    }
}
