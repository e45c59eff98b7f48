/*
 * Editable list of subscribed items. Entries can be reordered with moveItem, removed with the
 * delete button shown on entries after the first three, or appended with addItem. Deletions pass
 * the updated list to OnListChangeListener. Moves only set the public moved flag, which callers
 * can read along with getItems to save the new order.
 */
package com.eldero.android.product.jst.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.eldero.android.product.R;
import com.eldero.android.product.jst.bean.MySubscribeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SubscribeUpdateTopAdapter extends RecyclerView.Adapter<SubscribeUpdateTopAdapter.ViewHolder> {
    private List<MySubscribeEntity.DataBean> items = new ArrayList<>();
    private OnListChangeListener listener;
    /**
     * Set to true by moveItem and never reset here, so it records whether any move happened since
     * construction.
     */
    public boolean moved = false;

    private void onDeleteClick(ViewHolder holder, View v) {
        removeItem(holder);
    }

    private boolean onRootLongClick(View v) {
        // Returning true consumes the long press, so no click is delivered after it.
        notifyDataSetChanged();
        return true;
    }

    private void removeItem(ViewHolder holder) {
        // The layout position is read at click time, not captured at bind time, so the right entry
        // is removed even after moves.
        int position = holder.getLayoutPosition();
        holder.delete.setVisibility(View.GONE);
        notifyItemRemoved(position);
        items.remove(position);
        if (listener != null) {
            // The listener receives the live list, not a copy, after the removal.
            listener.onListChanged(items);
        }
        // The full refresh rebinds every row so delete-button visibility follows the new
        // positions; e.g. removing index 3 of five moves the old index 4 to 3, which keeps its
        // button.
        notifyDataSetChanged();
    }

    public List<MySubscribeEntity.DataBean> getItems() {
        return items;
    }

    /**
     * Adjacent swaps carry one entry to its target: moveItem(0, 3) on [A, B, C, D] swaps (0,1),
     * (1,2), (2,3), giving [B, C, D, A]. This equals removing at from and inserting at to, and
     * notifyItemMoved animates that single move.
     */
    public void moveItem(int fromPosition, int toPosition) {
        moved = true;
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public int getItemCount() {
        // Guards against setItems having been given null.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        // The first three entries cannot be deleted
        holder.delete.setVisibility(pos > 2 ? View.VISIBLE : View.GONE);
        Glide.with(holder.itemView.getContext()).load(items.get(pos).getIconUrl()).into(holder.image);
        holder.text.setText(items.get(pos).getName());
        // The holder is passed instead of the position, so removeItem resolves the position when
        // the click happens.
        holder.delete.setOnClickListener(v -> onDeleteClick(holder, v));
        holder.root.setOnLongClickListener(v -> onRootLongClick(v));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.adapter_subscribe_update_top, parent, false);
        return new ViewHolder(view);
    }

    public void addItem(MySubscribeEntity.DataBean s) {
        // Appends to the stored list, which may be the list the caller passed to setItems.
        items.add(s);
        notifyDataSetChanged();
    }

    public void setItems(List<MySubscribeEntity.DataBean> items) {
        // Stored by reference, so moves and deletions change the caller's list too.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(OnListChangeListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.root)
        RelativeLayout root;
        @BindView(R.id.delete)
        public ImageView delete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnListChangeListener {
        void onListChanged(List<MySubscribeEntity.DataBean> items);
    }
}
