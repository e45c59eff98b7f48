package com.eldero.android.product.component.column.listener;

import android.support.v7.widget.RecyclerView;

/**
 * Asked by the column adapter to start dragging a row.
 */
public interface OnStartDragListener {

    void startDrag(RecyclerView.ViewHolder holder);
}
