/*
 * Feeds app search results to a RecyclerView. Each row shows an app's icon, loaded by Glide from
 * iconurl, and its name, and tapping the row opens the app's url through JSTWebViewActivity.
 * setList replaces the rows and appendApps adds more at the end, and both trigger a full rebind
 * with notifyDataSetChanged.
 */
package com.eldero.android.product.component.search;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.eldero.android.product.R;
import com.eldero.android.product.jst.activity.JSTWebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索应用列表适配器
 */
public class SearchAppListAdapter extends RecyclerView.Adapter<SearchAppListAdapter.ViewHolder> {

    /**
     * Starts as an empty list, so getItemCount returns 0 before any data arrives.
     */
    private List<SearchBean.AppList> list=new ArrayList<>();

    private void openApp(int position,ViewHolder holder,View view){
        JSTWebViewActivity.openUrlWithExtra(holder.itemView.getContext(),list.get(position).getUrl(),list.get(position).getName(), "", "0","APP_ICON",list.get(position).getIconurl());
    }

    /**
     * Keeps the caller's list object rather than copying it, so later appendApps calls add into
     * that same list.
     */
    public void setList(List<SearchBean.AppList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void appendApps(List<SearchBean.AppList> list){
        // A null page is skipped, but the rebind still runs.
        if (list!=null){
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchAppListAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_search_app_list,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Glide loads the icon asynchronously into the recycled ImageView, so each bind starts a
        // load for the current entry's iconurl.
        Glide.with(holder.itemView.getContext()).load(list.get(position).getIconurl()).into(holder.image);
        holder.text.setText(list.get(position).getName());
        // The listener captures the bind-time position; setList and appendApps both call
        // notifyDataSetChanged, which rebinds every row and refreshes the captured position.
        holder.root.setOnClickListener(view->{
            openApp(position,holder,view);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.title)
        TextView text;
        @BindView(R.id.root)
        RelativeLayout root;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields through
            // SearchAppListAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
