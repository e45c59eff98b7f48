/*
 * View contract that ColumnDataPresenter drives with cached resources, the subscription list,
 * request errors and order outcomes.
 */
package com.eldero.android.product.column.view;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.jst.bean.MySubscribeEntity;

import java.util.List;

public interface SubscribeView extends IView {

    void showResources(List<ResourceBean> cateBeans);

    void showSubscribes(List<MySubscribeEntity.DataBean> subscribeBeans);

    void showError(String error);

    /**
     * ColumnDataPresenter passes only 200 (success) or 500 (every kind of failure).
     */
    void showOrderResult(int orderCode);
}
