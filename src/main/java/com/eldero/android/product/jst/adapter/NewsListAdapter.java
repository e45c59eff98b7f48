/*
 * Shows InfoBean items as title-only rows and opens a tapped item through
 * ListIntentMethod.openInfoItem with that item. setItems swaps in a new list, while addItems
 * appends to whichever list is currently held. Each change refreshes the whole list.
 */
package com.eldero.android.product.jst.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.ViewHolder> {

    private List<InfoBean> items = new ArrayList<>();

    /**
     * Keeps the caller's list object itself, so it must be mutable: addItems later appends into
     * this same list.
     */
    public void setItems(List<InfoBean> list) {
        items = list;
        notifyDataSetChanged();
    }

    /**
     * Appends the next page.
     */
    public void addItems(List<InfoBean> list) {
        // Refreshes every row, not only the inserted range.
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.infolist_item_onlytitle, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(items.get(position).getInfoTitle());
        // The handler captures the position at bind time and reads the item from items only when
        // tapped, so the list must still hold that index when the tap happens.
        holder.itemView.setOnClickListener(v -> onItemClick(holder, position, v));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.infolist_item_title)
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void onItemClick(ViewHolder holder, int pos, View v) {
        ListIntentMethod.openInfoItem(holder.itemView.getContext(), items.get(pos), "");
    }
}
