/*
 * Feeds a list view with task items, inflating one row per item and setting its title.
 * notifyRefresh swaps in a new list and asks the view to redraw.
 */
package com.eldero.android.product.jst.dothing;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the "秒批秒办" list, one title each.
 */
public class DothingFastAdapter extends BaseAdapter {

    private Activity mActivity;
    /**
     * Starts empty, so getCount is 0 before the first refresh.
     */
    private List<DoThing> mList = new ArrayList<>();

    public DothingFastAdapter(Activity activity) {
        this.mActivity = activity;
    }

    public void notifyRefresh(List<DoThing> list) {
        // A null list is ignored and the old rows stay. A non-null list is kept by reference, not
        // copied.
        if (list != null) {
            this.mList = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not follow an item across refreshes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and only its title is set again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.dothingfast_item, parent, false);
        }
        TextView titleTv = (TextView) convertView.findViewById(R.id.dothing_item_title);
        titleTv.setText(mList.get(position).getTitle());
        return convertView;
    }
}
