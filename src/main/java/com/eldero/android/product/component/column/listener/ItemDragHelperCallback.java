package com.eldero.android.product.component.column.listener;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.eldero.android.product.component.column.adapter.ColumnManagerAdapter;

/**
 * Drag reordering of the user's columns: rows move in the grid only while the adapter is in edit
 * mode, and a drag is started by the adapter (OnStartDragListener), not by a long press here.
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    private ColumnManagerAdapter mAdapter;

    public ItemDragHelperCallback(ColumnManagerAdapter adapter) {
        this.mAdapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (!mAdapter.isEditMode()) {
            return makeMovementFlags(0, 0);
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        mAdapter.moveItem(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
}
