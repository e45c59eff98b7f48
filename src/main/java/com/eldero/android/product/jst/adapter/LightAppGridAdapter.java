/*
 * Renders light apps as grid cells, each with a name and an icon that Glide loads from the app's
 * icon URL. Tapping a cell opens the app's URL in JSTWebViewActivity, passing its name and icon
 * URL along with fixed extras. setItems swaps in a new list and refreshes every cell.
 */
package com.eldero.android.product.jst.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.jst.activity.JSTWebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class LightAppGridAdapter extends RecyclerView.Adapter<LightAppGridAdapter.LightAppViewHolder> {
    private List<LightAppBean> items = new ArrayList<>();

    private void openLightApp(LightAppViewHolder holder, int position, View view) {
        // Only the URL, name and icon URL vary per item; the three middle arguments are the same
        // literals for every app.
        JSTWebViewActivity.openUrlWithExtra(holder.itemView.getContext(), items.get(position).getUrl(),
                items.get(position).getName(), "", "0", "APP_ICON", items.get(position).getIconUrl());
    }

    @Override
    public void onBindViewHolder(LightAppViewHolder holder, int position) {
        // The click target is the bound root layout rather than itemView, so taps outside that
        // layout's bounds are not handled.
        holder.root.setOnClickListener(v -> openLightApp(holder, position, v));

        holder.title.setText(items.get(position).getName());
        // Glide binds the request to the item view's context, and loading into the same ImageView
        // on rebind replaces any earlier request for that view.
        Glide.with(holder.itemView.getContext()).load(items.get(position).getIconUrl()).into(holder.icon);
    }

    @Override
    public LightAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.adapter_life_grid_item, parent, false);
        return new LightAppViewHolder(view);
    }

    public void setItems(List<LightAppBean> items) {
        // A null argument keeps the current list but still triggers a refresh, so getItemCount
        // never sees null.
        if (items != null) {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    static class LightAppViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;
        LinearLayout root;

        public LightAppViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            icon = itemView.findViewById(R.id.image);
            // root is the view that receives the click listener in onBindViewHolder.
            root = itemView.findViewById(R.id.root);

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
