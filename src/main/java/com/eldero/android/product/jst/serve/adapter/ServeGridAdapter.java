/*
 * Backs a plain GridView with LightAppBean cells showing a name and an icon, using the same cell
 * layout as ServeAppAdapter. notifyRefresh swaps in the caller's list and redraws. getView
 * inflates a cell only when no recycled view is offered; it stores a new ServeGridHolder as that
 * view's tag and reuses it for later positions. The resources field is cached on inflation because
 * the holder constructor reads it.
 */
package com.eldero.android.product.jst.serve.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.ArrayList;
import java.util.List;

public class ServeGridAdapter extends BaseAdapter {
    private List<LightAppBean> list;
    private Resources resources;

    public ServeGridAdapter() {
        list = new ArrayList<>();
    }

    public void notifyRefresh(List<LightAppBean> beans) {
        this.list = beans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions rather than staying tied to a
        // bean across refreshes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServeGridHolder serveGridHolder;
        // A null convertView means no recycled cell is available; otherwise the tag is taken to
        // hold the ServeGridHolder attached when that view was first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_dtgrid_item, parent, false);
            // This must be set before the ServeGridHolder constructor reads it to compute the cell
            // height.
            resources = parent.getContext().getResources();
            serveGridHolder = new ServeGridHolder(convertView);
            convertView.setTag(serveGridHolder);
        } else {
            serveGridHolder = (ServeGridHolder) convertView.getTag();
        }
        serveGridHolder.setData(list.get(position));
        return convertView;
    }

    class ServeGridHolder {
        @BindView(R.id.dothing_title)
        TextView titleTv;
        @BindView(R.id.dothing_image)
        ImageView imageView;

        public ServeGridHolder(View itemView) {
            ButterKnife.bind(this, itemView);

            itemView.setBackgroundResource(R.drawable.home_grid_item_shadow);
            double itemHeight = resources.getDimension(R.dimen.serve_item_height);
            itemView.getLayoutParams().height = (int) itemHeight;
        }

        public void setData(LightAppBean lightAppBean) {
            titleTv.setText(lightAppBean.getAppname());
            // While loading, this shows dothing_itembg_defalt, and only an error falls back to the
            // lightapp placeholder icon.
            new LoaderUtils.Builder()
                    .load(lightAppBean.getIconpath())
                    .into(imageView)
                    .placeholder(R.drawable.dothing_itembg_defalt)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .hasCrossFade(false)
                    .show();
        }
    }
}
