/*
 * Feeds the left-hand category ListView. Every row is a TextView built in code, and the row at
 * selectedPosition is drawn in the theme colour on white. setList and setSelectedPosition both
 * change state and trigger a redraw.
 */
package com.eldero.android.product.component.subscribe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅分类列表（左侧），选中的分类高亮
 */
public class SubscribeClassifyAdapter extends BaseAdapter {

    private final Context context;
    private List<SubscribeClassifyBean> list = new ArrayList<>();
    /**
     * An index into list, not an id. It is 0 until set, so the first row is highlighted by
     * default.
     */
    private int selectedPosition;

    public SubscribeClassifyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list and the highlight in one redraw. The list is kept by reference, not
     * copied, and must be non-null because getCount reads its size.
     */
    public void setList(List<SubscribeClassifyBean> list, int selectedPosition) {
        this.list = list;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list object the adapter draws, so changes to it appear after the next
     * notify.
     */
    public List<SubscribeClassifyBean> getList() {
        return list;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SubscribeClassifyBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are always TextViews this method made, so the cast holds. New rows get
        // centred text and a 48dp height only once, at creation.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(48)));
        }
        // Colours are set on every bind, not only at creation, because a recycled view may still
        // carry the previous row's highlight. For example, with selectedPosition 2, row 2 gets
        // theme text on white and rows 0, 1 and 3 get the fixed text colour on gray.
        boolean selected = position == selectedPosition;
        textView.setText(list.get(position).getClassname());
        textView.setTextColor(selected ? context.getResources().getColor(R.color.app_theme_color) : Color.parseColor("#333333"));
        textView.setBackgroundColor(selected ? Color.WHITE : context.getResources().getColor(R.color.gray_f5f5f5));
        return textView;
    }
}
