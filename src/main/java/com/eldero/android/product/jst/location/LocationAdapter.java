/*
 * Supplies city cells to a grid, one inflated cell per ResourceBean showing its resource name.
 * notifyListChanged swaps in a new list and asks the grid to redraw.
 */
package com.eldero.android.product.jst.location;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid cells of the city picker, one city name each.
 */
public class LocationAdapter extends BaseAdapter {

    /**
     * Starts empty, so the grid shows nothing until the first list arrives.
     */
    private List<ResourceBean> mCities = new ArrayList<>();

    public void notifyListChanged(List<ResourceBean> cities) {
        // A null list is ignored and the current cities stay. A non-null list is held by
        // reference.
        if (cities != null) {
            this.mCities = cities;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mCities.size();
    }

    @Override
    public Object getItem(int position) {
        return mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change meaning when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates from the parent's context, so the adapter needs no activity of its own.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_item, parent, false);
        }
        TextView nameTv = (TextView) convertView.findViewById(R.id.location_name);
        nameTv.setText(mCities.get(position).getResourceName());
        return convertView;
    }
}
