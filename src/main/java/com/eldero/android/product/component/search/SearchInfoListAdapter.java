/*
 * Lists information search results in a RecyclerView, showing each entry's title text, resname and
 * formatted time. Tapping a row copies that Resourcetitle's fields into a new InfoBean and hands
 * it to ListIntentMethod.openInfoItem to open the detail. setList replaces the rows and
 * appendItems extends them, and each is followed by a full rebind.
 */
package com.eldero.android.product.component.search;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索资讯列表适配器
 */
public class SearchInfoListAdapter extends RecyclerView.Adapter<SearchInfoListAdapter.ViewHolder> {

    private List<SearchBean.Resourcetitle> list=new ArrayList<>();

    /**
     * Builds a new InfoBean on each tap from the entry at the position captured when the row was
     * bound.
     */
    private void openDetail(int position,ViewHolder holder,View view){
        InfoBean infoBean=new InfoBean();
        infoBean.setTitleSubText(list.get(position).getTitlesubtext());
        infoBean.setUrl(list.get(position).getUrl());
        infoBean.setImageUrl(list.get(position).getImageurl());
        infoBean.setZname(list.get(position).getZname());
        infoBean.setZtid(list.get(position).getZtid());
        infoBean.setTitleId(list.get(position).getTitleid());
        infoBean.setTitleText(list.get(position).getTitletext());
        infoBean.setInfoType(list.get(position).getInfotype());
        infoBean.setPoiLocation(list.get(position).getPoilocation());
        infoBean.setPoiType(list.get(position).getPoitype());
        infoBean.setAddress(list.get(position).getAddress());
        infoBean.setTime(list.get(position).getTime());
        // topid and orderid go through Integer.parseInt, so a null or non-numeric value throws
        // NumberFormatException before openInfoItem is reached.
        infoBean.setTopId(Integer.parseInt(list.get(position).getTopid()));
        infoBean.setAudioUrl(list.get(position).getAudiourl());
        infoBean.setAudioTime(list.get(position).getAudiotime());
        infoBean.setResName(list.get(position).getResname());
        infoBean.setResourceId(list.get(position).getResourceid());
        infoBean.setOrderId(Integer.parseInt(list.get(position).getOrderid()));
        ListIntentMethod.openInfoItem(holder.itemView.getContext(), infoBean, "");
    }

    public void setList(List<SearchBean.Resourcetitle> list) {
        // Keeps the given reference; SearchInfoAdapter passes either its own list or a subList
        // view of it.
        this.list = list;
        notifyDataSetChanged();
    }

    public void appendItems(List<SearchBean.Resourcetitle> list){
        // A null page is skipped, but the rows are still rebound.
        if (list!=null){
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_search_info_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(list.get(position).getTitletext());
        holder.info_city.setText(list.get(position).getResname());
        // time must be a decimal string; Long.parseLong throws NumberFormatException on null or
        // other text, so the bind fails.
        holder.info_time.setText(TimeUtils.formatDate(Long.parseLong(list.get(position).getTime())));
        // Captures the bind-time position; each data change here calls notifyDataSetChanged, which
        // rebinds every row and refreshes the captured position.
        holder.root.setOnClickListener(v->openDetail(position,holder,v));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.info_city)
        TextView info_city;
        @BindView(R.id.info_time)
        TextView info_time;
        @BindView(R.id.root_rl)
        RelativeLayout root;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
