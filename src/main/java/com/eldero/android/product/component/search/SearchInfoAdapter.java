/*
 * Provides one vlayout section for the information results of a search. The section has a title,
 * up to three entries shown through a nested SearchInfoListAdapter, an empty-state message when
 * there are no entries, and a more button when there are over three. Tapping more starts
 * SearchMoreActivity with the section title, the current keyword and type 1.
 */
package com.eldero.android.product.component.search;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索资讯适配器
 */
public class SearchInfoAdapter extends DelegateAdapter.Adapter<SearchInfoAdapter.ViewHolder> {

    private List<SearchBean.Resourcetitle> list=new ArrayList<>();

    /**
     * A single nested adapter is reused on every bind; each bind resets its list.
     */
    private SearchInfoListAdapter infoListAdapter=new SearchInfoListAdapter();

    /**
     * Empty until setKeyword runs, so tapping more before then sends an empty keyword.
     */
    private String keyword="";


    public void setList(List<SearchBean.Resourcetitle> list) {
        // A null list is ignored and the previous one kept, so list is never null here.
        if (list!=null){
            this.list = list;
        }
        notifyDataSetChanged();
    }

    public void setKeyword(String keyword){
        this.keyword=keyword;
    }

    /**
     * Reads keyword when tapped, so the value from the latest setKeyword is the one sent.
     */
    private void openMore(ViewHolder holder,View view){
        Intent intent=new Intent(holder.itemView.getContext(),SearchMoreActivity.class);
        intent.putExtra("title",holder.title.getText().toString());
        intent.putExtra("keyword",keyword);
        intent.putExtra("type",1);
        holder.itemView.getContext().startActivity(intent);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // SingleLayoutHelper lays out a single item, matching getItemCount.
        return new SingleLayoutHelper();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_search_common, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With 0 entries the nested list hides and no_data shows. With 1 to 3 entries the list
        // shows without more. With 5 entries the list shows the first 3 and more appears.
        holder.recyclerView.setVisibility(list==null||list.size()==0?View.GONE:View.VISIBLE);
        holder.more.setVisibility(list==null||list.size()<=3?View.GONE:View.VISIBLE);
        holder.no_data.setVisibility(list==null||list.size()==0?View.VISIBLE:View.GONE);
        // The empty-state text is formatted from R.string.search_no_data with the section title
        // that the holder's constructor set.
        holder.no_data_text.setText(holder.itemView.getContext().getString(R.string.search_no_data,holder.title.getText().toString()));
        // Passes at most the first three entries; subList returns a view backed by list rather
        // than a copy.
        infoListAdapter.setList(list.size()>3?list.subList(0,3):list);
        holder.recyclerView.setAdapter(infoListAdapter);
        holder.more.setOnClickListener(v->openMore(holder,v));
    }

    @Override
    public int getItemCount() {
        // Always one section item; the empty case is shown inside it rather than by removing the
        // section.
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.list)
        RecyclerView recyclerView;
        @BindView(R.id.more)
        TextView more;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.no_data)
        LinearLayout no_data;
        @BindView(R.id.no_data_text)
        TextView no_data_text;
        @BindView(R.id.line)
        View line;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The title is fixed to R.string.search_info here, and both openMore and the
            // empty-state text reuse it.
            title.setText(itemView.getContext().getString(R.string.search_info));
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            line.setVisibility(View.GONE);
        }
    }
}
