/*
 * Backs both lists of the column manager with one adapter class, switched by the type passed in: 0
 * picks the grid layout and enables edit-mode selection and drag, any other value picks the list
 * layout. The caller's list is kept and changed in place by addItem, removeItem and moveItem, each
 * followed by the matching notify call. Clicks are forwarded with the holder's current position. A
 * long press in edit mode hands the holder to OnStartDragListener, whose owner drives
 * ItemDragHelperCallback, which calls back into moveItem.
 */
package com.eldero.android.product.component.column.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.listener.ItemDragHelperCallback;
import com.eldero.android.product.component.column.listener.OnStartDragListener;

import java.util.List;

/**
 * Columns of the column manager: type 0 is the user's columns (a grid; in edit mode a long press
 * drags a column and a tap removes it, as the fragment decides), type 1 the other columns (a list;
 * a tap adds one).
 */
public class ColumnManagerAdapter extends RecyclerView.Adapter<ColumnManagerAdapter.ColumnHolder> {

    /**
     * The list given to the constructor, not a copy, so the caller sees every add, remove and move
     * made here.
     */
    private List<ResourceBean> mList;
    private int mType;
    private OnStartDragListener mDragListener;
    private ItemDragHelperCallback mDragHelperCallback;
    private boolean editMode;
    private OnItemClickListener mOnItemClickListener;
    private OnItemMoveListener mOnItemMoveListener;

    public ColumnManagerAdapter(List<ResourceBean> list, int type, OnStartDragListener dragListener) {
        this.mList = list;
        this.mType = type;
        this.mDragListener = dragListener;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Rebinds every row so the selected state set in onBindViewHolder follows the new mode.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemMoveListener(OnItemMoveListener listener) {
        this.mOnItemMoveListener = listener;
    }

    public void setItemDragHelperCallback(ItemDragHelperCallback callback) {
        this.mDragHelperCallback = callback;
    }

    public List<ResourceBean> getList() {
        return mList;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void addItem(int position, ResourceBean bean) {
        mList.add(position, bean);
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one are rebound too. For example, removing position 2 from six
        // items leaves five, so the range is positions 2 to 4 (5 - 2 = 3 rows).
        notifyItemRangeChanged(position, mList.size() - position);
    }

    /**
     * One step of a drag: the column moves from one place to the other and the listener is told.
     */
    public void moveItem(int fromPosition, int toPosition) {
        // getAdapterPosition returns -1 (NO_POSITION) while the layout is changing; such a step is
        // skipped instead of indexing the list with -1.
        if (fromPosition < 0 || toPosition < 0) {
            return;
        }
        // Remove-then-insert shifts the rows in between. For example, moving 1 to 3 in [A,B,C,D,E]
        // gives [A,C,D,B,E].
        mList.add(toPosition, mList.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
        if (mOnItemMoveListener != null) {
            mOnItemMoveListener.onItemMove(fromPosition, toPosition);
        }
    }

    @Override
    public ColumnHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout depends on the adapter's type, not on viewType, so all rows of one adapter
        // look alike.
        int layout = mType == 0 ? R.layout.column_manage_mine_item : R.layout.column_manage_more_item;
        return new ColumnHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ColumnHolder holder, int position) {
        holder.nameTv.setText(mList.get(position).getResourceName());
        holder.nameTv.setSelected(mType == 0 && editMode);
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position is read at click time, because the position the row was bound at
                // goes stale after moves and removals.
                mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            // Returning false outside a drag lets the long press fall through to default handling.
            if (mType == 0 && editMode && mDragListener != null) {
                mDragListener.startDrag(holder);
                return true;
            }
            return false;
        });
    }

    static class ColumnHolder extends RecyclerView.ViewHolder {
        TextView nameTv;

        ColumnHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.column_manage_name_tv);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemMoveListener {
        void onItemMove(int fromPosition, int toPosition);
    }
}
