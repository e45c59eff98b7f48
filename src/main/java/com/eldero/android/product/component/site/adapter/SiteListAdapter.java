/*
 * Shows one category's sites in a RecyclerView, one site_item row per site, holding its name.
 * setList replaces the data through notifyRefresh, and the holder from getHolder draws each row.
 */
package com.eldero.android.product.component.site.adapter;

import android.view.View;
import android.widget.TextView;

import com.eldero.android.complat.base.BaseHolder;
import com.eldero.android.complat.base.BaseRecyclerViewAdapter;
import com.eldero.android.product.R;
import com.eldero.android.product.component.site.bean.Site;

import java.util.List;

/**
 * 分类下的站点列表，当前站点高亮
 */
public class SiteListAdapter extends BaseRecyclerViewAdapter<Site> {

    public void setList(List<Site> list) {
        notifyRefresh(list);
    }

    @Override
    public BaseHolder<Site> getHolder(View itemView, int viewType) {
        return new BaseHolder<Site>(itemView) {
            @Override
            public void setData(Site data, int position) {
                TextView name = itemView.findViewById(R.id.site_item_name);
                name.setText(data.getName());
                // The selected state lets the row's styling mark the current site. The flag itself
                // is set on the Site elsewhere, not by this adapter.
                name.setSelected(data.isSelected());
            }
        };
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.site_item;
    }
}
