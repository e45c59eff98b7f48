/*
 * Lists columns as plain rows for the multi-level column screen. setList swaps in a whole new list
 * and redraws everything. Each row shows the column name, plus an arrow when the column reports
 * children. Taps go to the registered listener with the row's position at the moment of the tap.
 */
package com.eldero.android.product.component.column.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 多级栏目: one row per column; a column with children shows an arrow.
 */
public class ColumnMultiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ResourceBean> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public void setList(List<ResourceBean> list) {
        // A null list becomes an empty one, so getItemCount and getDataCount never dereference
        // null.
        this.mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public int getDataCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.column_multi_item, parent, false);
        // ViewHolder is abstract, so an empty anonymous subclass is enough; views are looked up by
        // id on every bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResourceBean bean = mList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.column_multi_name_tv)).setText(bean.getResourceName());
        // The arrow shows only when hasChild is exactly "1". Calling equals on the literal makes a
        // null hasChild hide the arrow instead of throwing.
        holder.itemView.findViewById(R.id.column_multi_arrow_iv)
                .setVisibility("1".equals(bean.getHasChild()) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // getAdapterPosition is used rather than the bound position, which can be stale
                // after a data change.
                mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
