/*
 * Supplies a one-row section of a vlayout DelegateAdapter that shows a fixed title. The layout
 * helper and title are fixed at construction, and the single row binds the title text.
 */
package com.eldero.android.product.component.column.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;

/**
 * 栏目标题: one row with a section's title.
 */
public class ColumnTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private LayoutHelper mLayoutHelper;
    private String mTitle;

    public ColumnTitleAdapter(LayoutHelper layoutHelper, String title) {
        this.mLayoutHelper = layoutHelper;
        this.mTitle = title;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // vlayout asks each sub-adapter for its helper to place this section; the instance passed
        // to the constructor is returned unchanged.
        return mLayoutHelper;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whatever the title, even when it is null or empty.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.column_title_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.column_title_tv)).setText(mTitle);
    }
}
