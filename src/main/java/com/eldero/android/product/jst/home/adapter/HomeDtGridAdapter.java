/*
 * Renders a list of ResourceBean entries as a two-column white grid inside a vlayout delegate
 * list. notifyRefresh swaps in new data and redraws. Each bound cell shows the resource name with
 * the stored city name removed and loads the bean's category image. A tap hands the bean and its
 * position to an optional item listener.
 */
package com.eldero.android.product.jst.home.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.ArrayList;
import java.util.List;

public class HomeDtGridAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 before the first refresh. notifyRefresh replaces this
     * reference with the caller's list rather than copying it, so later changes to that list show
     * up here.
     */
    private List<ResourceBean> list = new ArrayList<>();
    private OnItemClickListener mListener;

    public void notifyRefresh(List<ResourceBean> data){
        // A null list is ignored, which keeps the previous data and skips the redraw.
        if (data != null){
            list = data;
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickClistener(OnItemClickListener listener){
        mListener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        int padding = DensityUtils.dp2px(10);
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2); // 每行显示n个元素
        gridLayoutHelper.setPadding(padding, 0, padding, 0);
        gridLayoutHelper.setBgColor(Color.WHITE);
        // With auto-expand off, a lone item in the last row keeps its half width instead of
        // stretching across the row.
        gridLayoutHelper.setAutoExpand(false);
        return gridLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_dtgrid_item, parent, false);
        return new HomeDothingHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomeDothingHolder){
            ((HomeDothingHolder) holder).setData(list.get(position),list.get(position).getCateimgUrl());
            holder.itemView.setOnClickListener(v -> {
                if (mListener != null){
                    mListener.onItemClick(list.get(position),position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener{
        void onItemClick(ResourceBean bean,int position);
    }
    class HomeDothingHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.dothing_title)
        TextView dothingTitle;
        @BindView(R.id.dothing_image)
        ImageView dothingImage;

        public HomeDothingHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            view.setBackgroundResource(R.drawable.home_grid_item_shadow);
        }
        public void setData(ResourceBean bean,String img){
            // The stored city name, or the default value when none was saved, is the text that
            // gets stripped from each title.
            String cityname = SPUtils.init().getString("cityname","370800");
            String bannerName = bean.getResourceName();
            // replace removes every occurrence, e.g. a stored name "AB" turns "AB Tax AB" into "
            // Tax ". A null resource name would throw here.
            dothingTitle.setText(bannerName.replace(cityname,""));

            new LoaderUtils.Builder().
                    load(img).
                    into(dothingImage).
                    placeholder(R.drawable.dothing_itembg_defalt).
                    error(R.drawable.home_dept_more).
                    show();
        }
    }
}
