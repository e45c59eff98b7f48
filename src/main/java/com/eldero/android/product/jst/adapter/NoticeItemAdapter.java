/*
 * Lists InfoBean items as rows with a title and a time string, and opens a tapped item through
 * ListIntentMethod.openInfoItem. setItems replaces the whole list and refreshes all rows. Taps are
 * taken on the row's root layout instead of on the item view.
 */
package com.eldero.android.product.jst.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.ArrayList;
import java.util.List;

public class NoticeItemAdapter extends RecyclerView.Adapter<NoticeItemAdapter.ViewHolder> {

    private List<InfoBean> items = new ArrayList<>();

    /**
     * Holds the given list by reference; it must not be null, because getItemCount reads its size.
     */
    public void setItems(List<InfoBean> list) {
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_notice_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(items.get(position).getInfoTitle());
        // The time is shown as stored, without any formatting.
        holder.time.setText(items.get(position).getTime());
        // The listener is set again on each bind with the current position captured, so a recycled
        // holder reports its newest index.
        holder.root.setOnClickListener(v -> onItemClick(holder, position, v));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root)
        RelativeLayout root;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Looks up the item when the tap happens, so pos must still be within items at that moment.
     */
    private void onItemClick(ViewHolder holder, int pos, View v) {
        ListIntentMethod.openInfoItem(holder.itemView.getContext(), items.get(pos), "");
    }
}
