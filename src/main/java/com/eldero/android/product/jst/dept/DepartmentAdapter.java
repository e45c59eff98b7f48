/*
 * Adapts a list of resource beans to grid cells. Each cell shows the resource name with the stored
 * city name removed, plus an image loaded from the bean's category image URL. The activity
 * supplies items with notifyRefresh and a tap callback with setOnItemClickClistener, and a tap
 * passes that cell's bean back through the callback.
 */
package com.eldero.android.product.jst.dept;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.ArrayList;
import java.util.List;

public class DepartmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so getItemCount is zero before the first refresh; notifyRefresh swaps in the
     * caller's own list reference.
     */
    private List<ResourceBean> list = new ArrayList<>();
    private DepartmentAdapter.OnItemClickListener mListener;
    public void notifyRefresh(List<ResourceBean> list) {
        // A null list is ignored and the current items stay on screen.
        if (list != null) {
            this.list = list;
            notifyDataSetChanged();
        }
    }
    public void setOnItemClickClistener(DepartmentAdapter.OnItemClickListener listener) {
        mListener = listener;
    }

    class DepartmentHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.dothing_image)
        ImageView dothingImage;
        @BindView(R.id.dothing_title)
        TextView dothingTitle;

        public DepartmentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setData(ResourceBean resourceBean, String imageUrl){
            // Every occurrence of the stored city name is cut from the title. With city X and
            // title "X Tax Office", the cell shows " Tax Office".
            String cityName = SPUtils.init().getString("cityname", "370800");
            String title = resourceBean.getResourceName();
            dothingTitle.setText( title.replace(cityName, ""));

            // The first drawable shows while the image loads, and the second if loading fails.
            new LoaderUtils.Builder()
                    .load(imageUrl)
                    .into(dothingImage)
                    .placeholder(R.drawable.dothing_itembg_defalt)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .show();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.home_dtgrid_item, parent, false);
        return new DepartmentAdapter.DepartmentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Only DepartmentHolder receives data, which is the only type onCreateViewHolder creates;
        // every holder still gets the shadow background and the click listener.
        if(holder instanceof DepartmentAdapter.DepartmentHolder) {
            ((DepartmentAdapter.DepartmentHolder) holder).setData(list.get(position), list.get(position).getCateimgUrl());
        }
        holder.itemView.setBackgroundResource(R.drawable.home_grid_item_shadow);
        holder.itemView.setOnClickListener(v -> {
            // Taps do nothing until a listener has been set.
            if (mListener != null) {
                mListener.onItemClick(list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(ResourceBean resourceBean);
    }

}
