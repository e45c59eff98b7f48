/*
 * Shows a list of LightAppBean items in a RecyclerView, one title row each, and reports a tap on a
 * title to an ItemClickListener. setLightApps replaces the whole list and refreshes every row.
 * onCreateViewHolder inflates item_app_light_list using the Activity given to the constructor, and
 * onBindViewHolder passes the bean at that position to the holder. The holder sets the title text
 * and a click handler, and drops taps that FastClickUtils reports as coming too quickly.
 */
package com.eldero.android.product.jst.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldero.android.complat.utils.FastClickUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.ArrayList;
import java.util.List;

public class AppLightListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until setLightApps is called.
     */
    private List<LightAppBean> lightApps = new ArrayList<>();
    private ItemClickListener itemClickListener;
    private Activity activity;

    public AppLightListAdapter(Activity context) {
        this.activity = context;
    }

    public void setItemClickListener(ItemClickListener clickListener){
        itemClickListener=clickListener;
    }
    public void setLightApps(List<LightAppBean> lightApps) {
        // Keeps the caller's list object itself, so this adapter and the caller share one list.
        this.lightApps=lightApps;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return lightApps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder= (ViewHolder)holder;
        LightAppBean lightAppBean=lightApps.get(position);
        viewHolder.bindData(lightAppBean);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_app_light_list,parent,false);
        return new ViewHolder(view);
    }

    public interface ItemClickListener{
        void onItemClick(LightAppBean lightAppBean);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tv_title;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        private void dispatchClick(LightAppBean lightAppBean,View view){
            // FastClickUtils.isFastClick decides whether this tap follows another too closely, and
            // such a tap never reaches the listener.
            if (FastClickUtils.isFastClick()) return;
            itemClickListener.onItemClick(lightAppBean);
        }

        public void bindData(LightAppBean lightAppBean) {
            tv_title.setText(lightAppBean.getName());
            // The listener is set again on each bind, so a recycled holder reports the bean it
            // shows now and not the one it showed before.
            tv_title.setOnClickListener(view -> dispatchClick(lightAppBean,view));
        }
    }
}
