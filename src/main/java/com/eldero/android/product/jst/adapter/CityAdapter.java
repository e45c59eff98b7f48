/*
 * Shows resource entries as a list of city rows, each displaying the resource name. Tapping a row
 * opens CountyHomeActivity with that entry's id and name. setItems replaces the backing list and
 * refreshes. RecyclerView then inflates rows in onCreateViewHolder and fills each one's text and
 * tap handler in onBindViewHolder.
 */
package com.eldero.android.product.jst.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.jst.activity.CountyHomeActivity;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 before setItems is called; setItems replaces this
     * reference rather than copying into it.
     */
    private List<ResourceBean> items = new ArrayList<>();

    private void openCity(CityViewHolder holder, int position, View view) {
        // Reads id and name at the position captured when the row was last bound.
        CountyHomeActivity.start(holder.itemView.getContext(), items.get(position).getResourceId(),
                items.get(position).getResourceName());
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        holder.nameView.setText(items.get(position).getResourceName());

        // The listener is reassigned on every bind, so a recycled row never keeps the handler of
        // the entry it showed before.
        holder.itemView.setOnClickListener(v -> openCity(holder, position, v));
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.home_city_item, parent, false);
        return new CityViewHolder(view);
    }

    public void setItems(List<ResourceBean> items) {
        // Callers must pass a non-null list, because getItemCount calls size() on it directly.
        this.items = items;
        notifyDataSetChanged();
    }

    static class CityViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public CityViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tv_location);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position){
        // The id equals the adapter position, so an entry's id changes whenever entries before it
        // are added or removed.
        return position;
    }
}
