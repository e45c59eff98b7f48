/*
 * Lists site categories with the same row layout as the site list. Clicking a row moves the single
 * selection to that category, redraws the list, and then hands the click to the caller's listener.
 */
package com.eldero.android.product.component.site.adapter;

import android.view.View;
import android.widget.TextView;

import com.eldero.android.complat.base.BaseHolder;
import com.eldero.android.complat.base.BaseRecyclerViewAdapter;
import com.eldero.android.product.R;
import com.eldero.android.product.component.site.bean.SiteSort;

import java.util.List;

/**
 * 站点分类列表；点击的分类成为选中的分类
 */
public class SiteSortListAdapter extends BaseRecyclerViewAdapter<SiteSort> {

    public void setList(List<SiteSort> list) {
        notifyRefresh(list);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Wraps the caller's listener so the selection is updated before the caller reacts to the
        // click.
        super.setOnItemClickListener((item, position) -> {
            for (SiteSort sort : mInfos) {
                // Uses an identity comparison, so exactly one category ends up selected even if
                // two have equal fields.
                sort.setSelected(sort == item);
            }
            notifyDataSetChanged();
            // The listener is called without a null check, so callers must pass a non-null one.
            listener.onItemClick(item, position);
        });
    }

    @Override
    public BaseHolder<SiteSort> getHolder(View itemView, int viewType) {
        return new BaseHolder<SiteSort>(itemView) {
            @Override
            public void setData(SiteSort data, int position) {
                TextView name = itemView.findViewById(R.id.site_item_name);
                name.setText(data.getName());
                name.setSelected(data.isSelected());
            }
        };
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.site_item;
    }
}
