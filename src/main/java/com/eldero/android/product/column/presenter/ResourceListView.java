/*
 * View contract that receives a column's components together with the menu entries gathered from
 * all of their contentConfigs.
 */
package com.eldero.android.product.column.presenter;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.List;

public interface ResourceListView extends IView {
    void showResources(List<ResourceBean> components, List<ResourceBean> contentConfigs);
}
