/*
 * View contract that receives a fully parsed column.
 */
package com.eldero.android.product.column.view;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.column.ColumnEntity;

public interface ColumnView extends IView {

    void showColumn(ColumnEntity entity);

}
