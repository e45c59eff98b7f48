/*
 * Feeds the my-subscriptions ListView with the same row layout as the subscribe list, and
 * repurposes the action view as a pin label. The screen edits the list returned by getList
 * directly.
 */
package com.eldero.android.product.component.subscribe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订阅列表，置顶的栏目标有"置顶"
 */
public class SubscribeMyListAdapter extends BaseAdapter {

    private final Context context;
    private List<SubscribeInfoBean> list = new ArrayList<>();

    public SubscribeMyListAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<SubscribeInfoBean> list) {
        // A null list becomes empty, so getCount never fails.
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    /**
     * The live list: the screen removes a deleted row from it.
     */
    public List<SubscribeInfoBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SubscribeInfoBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when given. Every row is the subscribe_item layout, so the lookups
        // below always find their views.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.subscribe_item, parent, false);
        SubscribeInfoBean bean = list.get(position);
        ((TextView) view.findViewById(R.id.subscribe_item_name)).setText(bean.getResourcename());
        TextView top = view.findViewById(R.id.subscribe_item_action);
        top.setText(R.string.subscribe_top);
        // topid 0 means not pinned and hides the label; any other value, including a negative one,
        // shows it.
        top.setVisibility(bean.getTopid() != 0 ? View.VISIBLE : View.GONE);
        return view;
    }
}
