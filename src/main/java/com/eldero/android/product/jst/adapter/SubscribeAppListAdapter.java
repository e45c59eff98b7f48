/*
 * Shows groups of resources as titled sections, each with its own four-column grid of that group's
 * resources. The outer adapter sets the section title and hands the group's resource list to a
 * nested LightAppGridAdapter owned by the row holder. setItems replaces the group list and
 * refreshes every section.
 */
package com.eldero.android.product.jst.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.ArrayList;
import java.util.List;

public class SubscribeAppListAdapter extends RecyclerView.Adapter<SubscribeAppListAdapter.AppViewHolder> {

    private List<ResourceBean> items = new ArrayList<>();

    public void setItems(List<ResourceBean> list) {
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AppViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_subscribe_app_list, viewGroup, false));
    }

    /**
     * A recycled holder keeps its nested adapter and only receives new items, so no grid adapter
     * is created per bind.
     */
    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        holder.title.setText(items.get(position).getResourceName());
        holder.adapter.setItems(items.get(position).getResourceList());
    }

    static class AppViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.grid)
        RecyclerView grid;

        /**
         * One nested adapter per holder. It is created with the holder and attached to the grid in
         * the constructor.
         */
        LightAppGridAdapter adapter = new LightAppGridAdapter();

        AppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Four columns: a group of 10 resources fills rows of 4, 4 and 2.
            grid.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
            grid.setAdapter(adapter);
        }
    }

}
