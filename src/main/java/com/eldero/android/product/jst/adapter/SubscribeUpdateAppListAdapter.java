/*
 * Lists resource categories, each row showing a title above a four-column grid of that category's
 * apps. The grid is driven by a SubscribeGridAdapter owned by the row's holder. On bind, that grid
 * adapter first receives the subscribed items and then the category's apps, so already-subscribed
 * apps are filtered out. Taps in any nested grid are forwarded to this adapter's
 * OnAppClickListener.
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
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.jst.bean.MySubscribeEntity;

import java.util.ArrayList;
import java.util.List;

public class SubscribeUpdateAppListAdapter extends RecyclerView.Adapter<SubscribeUpdateAppListAdapter.AppViewHolder> {
    private OnAppClickListener listener;
    private List<ResourceBean> apps = new ArrayList<>();
    private List<MySubscribeEntity.DataBean> subscribedItems = new ArrayList<>();

    private void notifyAppClick(LightAppBean app) {
        if (listener != null) {
            listener.onAppClick(app);
        }
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        holder.title.setText(apps.get(position).getResourceName());
        if (apps.size() > 0) {
            // Must come before setApps, since SubscribeGridAdapter filters only when its apps are
            // set.
            holder.gridAdapter.setSubscribedItems(subscribedItems);
            // SubscribeGridAdapter.setApps removes subscribed apps from the list object it
            // receives.
            holder.gridAdapter.setApps(apps.get(position).getAppList());
            // Reattaching the adapter on each bind points a recycled row's grid at its holder's
            // adapter, which now holds the new category.
            holder.grid.setAdapter(holder.gridAdapter);
        }
        // Reassigned on every bind so a recycled row forwards to this adapter's current listener.
        holder.gridAdapter.setListener(app -> notifyAppClick(app));


    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.adapter_subscribe_update_app_item, parent, false);
        return new AppViewHolder(view);
    }

    public void setApps(List<ResourceBean> apps) {
        this.apps = apps;
        notifyDataSetChanged();
    }

    public void setOnAppClickListener(OnAppClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class AppViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.grid)
        RecyclerView grid;
        /**
         * Each row holder owns one grid adapter, created with the holder and reused when the row
         * is rebound to another category.
         */
        SubscribeGridAdapter gridAdapter = new SubscribeGridAdapter();

        AppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            grid.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
        }
    }

    public void setSubscribedItems(List<MySubscribeEntity.DataBean> subscribedItems) {
        this.subscribedItems = subscribedItems;
        // The refresh rebinds all rows, so each nested grid refilters against the new
        // subscriptions.
        notifyDataSetChanged();
    }

    public interface OnAppClickListener {
        void onAppClick(LightAppBean app);
    }
}
