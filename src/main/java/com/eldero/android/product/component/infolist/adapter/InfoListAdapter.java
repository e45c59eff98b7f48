/*
 * Shows a list of InfoBean in a plain ListView. It reuses a recycled row when one is offered and
 * fills in the title, source and formatted time. The picture view of the row layout is always
 * hidden. setData replaces the whole list and redraws it.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息列表 for a ListView: title, source and time of each info.
 */
public class InfoListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty, so getCount is 0 before any setData. setData turns null into a new empty list,
     * so this field is never null.
     */
    private List<InfoBean> mData = new ArrayList<>();

    public InfoListAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<InfoBean> data) {
        // The caller's list is stored, not copied, so later changes the caller makes to it are
        // what the next redraw shows.
        this.mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List<InfoBean> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an info when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.infolist_item_new, parent, false);
        InfoBean info = mData.get(position);
        ((TextView) view.findViewById(R.id.infolist_new_title)).setText(info.getInfoTitle());
        ((TextView) view.findViewById(R.id.infolist_new_source)).setText(info.getSource());
        // The time is a string of a number, read with Long.parseLong and passed to formatDate1. An
        // empty time clears the text so a reused row does not keep the previous row's time.
        if (!StringUtils.isEmpty(info.getTime())) {
            ((TextView) view.findViewById(R.id.infolist_new_time)).setText(TimeUtils.formatDate1(Long.parseLong(info.getTime())));
        } else {
            ((TextView) view.findViewById(R.id.infolist_new_time)).setText("");
        }
        // The row layout carries a picture view that InfoListNewAdapter fills; this list never
        // shows it.
        view.findViewById(R.id.infolist_new_image).setVisibility(View.GONE);
        return view;
    }
}
