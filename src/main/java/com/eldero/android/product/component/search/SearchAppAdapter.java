/*
 * Shows the app section of the search results as one block: a title, up to three matching apps in
 * a nested list, a More button and an empty-data notice. setApps stores the list and triggers a
 * rebind. Binding picks which parts are visible from the list size and feeds the first three apps
 * to the nested adapter. More opens SearchMoreActivity with the section title, the keyword from
 * setKeyword, and type 0.
 */
package com.eldero.android.product.component.search;

import android.content.Intent;
import android.support.annotation.NonNull;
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

public class SearchAppAdapter extends DelegateAdapter.Adapter<SearchAppAdapter.ViewHolder> {

    /**
     * Never null: it starts empty and setApps ignores null.
     */
    private List<SearchBean.AppList> list = new ArrayList<>();
    /**
     * Created once in the constructor and set on the holder's list at each bind.
     */
    private SearchAppListAdapter appListAdapter;

    private String keyword = "";

    public SearchAppAdapter() {
        appListAdapter = new SearchAppListAdapter();
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull final SearchAppAdapter.ViewHolder holder, int position) {
        holder.recyclerView.setVisibility((list == null || list.size() == 0) ? View.GONE : View.VISIBLE);
        // More appears only past three apps. With 3 apps all three show and More is hidden; with 5
        // apps the first three show and More is visible.
        holder.more.setVisibility((list == null || list.size() <= 3) ? View.GONE : View.VISIBLE);
        holder.no_data.setVisibility((list == null || list.size() == 0) ? View.VISIBLE : View.GONE);
        // The notice text is built from the title, which the holder set in its constructor.
        holder.no_data_text.setText(holder.itemView.getContext().getString(R.string.search_no_data, holder.title.getText().toString()));
        // subList returns a view of the stored list, not a copy.
        appListAdapter.setList(list.size() > 3 ? list.subList(0, 3) : list);
        holder.recyclerView.setAdapter(appListAdapter);
        // The listener is set again at each bind, so it captures the holder being bound.
        holder.more.setOnClickListener((View view)-> onMoreClick(holder, view));
    }

    private void onMoreClick(SearchAppAdapter.ViewHolder holder,View v){
        Intent intent = new Intent(holder.itemView.getContext(), SearchMoreActivity.class);
        intent.putExtra("title", holder.title.getText().toString());
        intent.putExtra("keyword", keyword);
        intent.putExtra("type", 0);
        holder.itemView.getContext().startActivity(intent);
    }

    @NonNull
    @Override
    public SearchAppAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchAppAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_common, parent, false));
    }

    public void setApps(List<SearchBean.AppList> list) {
        if (list != null) {
            this.list = list;
        }
        // A null argument keeps the old list but still triggers a rebind.
        notifyDataSetChanged();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getItemCount() {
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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The title is set once per holder here, so onBindViewHolder can read it for the
            // notice and onMoreClick for the title extra.
            title.setText(itemView.getContext().getString(R.string.search_app));
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }
    }
}
