/*
 * Shows a grid of light apps the user has not subscribed to. Tapping one reports it to
 * OnAppRemoveListener and then removes it from this grid. The filtering against subscriptions
 * happens only inside setApps, so setSubscribedItems must be called first.
 * SubscribeUpdateAppListAdapter keeps that order when it binds each category row's grid.
 */
package com.eldero.android.product.jst.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.jst.bean.MySubscribeEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SubscribeGridAdapter extends RecyclerView.Adapter<SubscribeGridAdapter.SubscribeGridViewHolder> {
    private OnAppRemoveListener listener;
    private List<LightAppBean> apps = new ArrayList<>();
    private List<MySubscribeEntity.DataBean> subscribedItems = new ArrayList<>();

    /**
     * The listener is called before the removal so it receives the bean while it is still at that
     * position.
     */
    private void removeApp(int position, View v) {
        if (listener != null) {
            listener.onAppRemove(apps.get(position));
        }
        apps.remove(position);
        // A full refresh rather than notifyItemRemoved makes every remaining cell rebind, which
        // updates the position each click lambda captured; otherwise a later tap would remove the
        // wrong app.
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(SubscribeGridViewHolder holder, int position) {
        holder.title.setText(apps.get(position).getName()+"\n");
        Glide.with(holder.itemView.getContext()).load(apps.get(position).getIconUrl()).into(holder.icon);
        // The position is fixed at bind time and kept current only because removeApp refreshes the
        // whole grid.
        holder.root.setOnClickListener(v -> removeApp(position, v));
    }

    @Override
    public SubscribeGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.adapter_subscribe_update_grid, parent, false);
        return new SubscribeGridViewHolder(view);
    }

    public void setApps(List<LightAppBean> apps) {
        // Drop apps that are already subscribed
        if (subscribedItems.size() > 0) {
            for (MySubscribeEntity.DataBean subscribed : subscribedItems) {
                // Removes every app whose name exactly equals any subscribed name, e.g. subscribed
                // [A] and apps [A, B, A] leave [B]. Removal goes through the iterator to avoid
                // ConcurrentModificationException, and it changes the caller's list in place.
                for (Iterator<LightAppBean> it = apps.iterator(); it.hasNext(); ) {
                    LightAppBean app = it.next();
                    // Every subscribed entry needs a non-null name, since equals is called on it.
                    if (subscribed.getName().equals(app.getName())) {
                        it.remove();
                    }
                }
            }
        }

        // The caller's list is kept by reference, so later changes made through that reference
        // also show here.
        this.apps = apps;
        notifyDataSetChanged();
    }

    void setListener(OnAppRemoveListener listener) {
        // Package-private; SubscribeUpdateAppListAdapter sets it on each bind to forward taps
        // upward.
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class SubscribeGridViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;
        RelativeLayout root;

        public SubscribeGridViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            icon = itemView.findViewById(R.id.image);
            root = itemView.findViewById(R.id.root);
        }
    }

    public interface OnAppRemoveListener {
        void onAppRemove(LightAppBean app);
    }

    void setSubscribedItems(List<MySubscribeEntity.DataBean> subscribedItems) {
        // Only stores the list; apps already shown are not refiltered until setApps is called
        // again.
        this.subscribedItems = subscribedItems;
        notifyDataSetChanged();
    }
}
