/*
 * Supplies one block to a vlayout DelegateAdapter. The block is a titled section whose inner list
 * shows at most three matters, an empty-state text when there are none, and a "more" link to
 * SearchMoreActivity when there are more than three. The outer adapter always reports one item.
 * Each bind rebuilds the inner MatterListAdapter from the current matters, so new results appear
 * through setMatters and its notifyDataSetChanged. SearchMoreActivity reuses the nested
 * MatterListAdapter for paging, where appendMatters keeps adding rows.
 */
package com.eldero.android.product.component.search;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索事项适配器：事项名称和所属部门，最多3条，更多进入SearchMoreActivity（type 2）
 */
public class SearchMatterAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so the section shows its no-data state before any search returns.
     */
    private List<SearchBean.Matter> matters = new ArrayList<>();

    /**
     * Read only when "more" is clicked, so the keyword current at click time is the one passed on.
     * Changing it does not redraw the block.
     */
    private String keyword = "";

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setMatters(List<SearchBean.Matter> matters) {
        // A null list keeps the previous matters but still refreshes the view.
        if (matters != null) {
            this.matters = matters;
        }
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_common, parent, false);
        TextView title = itemView.findViewById(R.id.title);
        // The title is fixed here. onBindViewHolder reads it back for the no-data text and for the
        // title extra it passes to SearchMoreActivity.
        title.setText(R.string.search_matter);
        ((RecyclerView) itemView.findViewById(R.id.list)).setLayoutManager(new LinearLayoutManager(parent.getContext()));
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        RecyclerView list = itemView.findViewById(R.id.list);
        TextView title = itemView.findViewById(R.id.title);
        list.setVisibility(matters.isEmpty() ? View.GONE : View.VISIBLE);
        itemView.findViewById(R.id.no_data).setVisibility(matters.isEmpty() ? View.VISIBLE : View.GONE);
        ((TextView) itemView.findViewById(R.id.no_data_text)).setText(itemView.getContext().getString(R.string.search_no_data, title.getText().toString()));
        View more = itemView.findViewById(R.id.more);
        // "More" appears only past three items. Three matters show all three and no link; four
        // show the first three plus the link.
        more.setVisibility(matters.size() <= 3 ? View.GONE : View.VISIBLE);
        more.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), SearchMoreActivity.class);
            intent.putExtra("title", title.getText().toString());
            intent.putExtra("keyword", keyword);
            // Type 2 makes SearchMoreActivity page through searchMatters with a MatterListAdapter.
            intent.putExtra("type", 2);
            v.getContext().startActivity(intent);
        });
        MatterListAdapter listAdapter = new MatterListAdapter();
        // appendMatters copies the elements of this sublist into its own list. The inner adapter
        // therefore holds at most three rows, whatever happens to matters later.
        listAdapter.appendMatters(matters.size() > 3 ? matters.subList(0, 3) : matters);
        // A new inner adapter on each bind stops rows from the previous bind being appended to.
        list.setAdapter(listAdapter);
    }

    @Override
    public int getItemCount() {
        // The block is one item whatever the result count; the rows live in the inner list.
        return 1;
    }

    /**
     * 事项列表：事项名称、所属部门
     */
    static class MatterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Only grows: appendMatters adds and nothing removes. Each page SearchMoreActivity loads
         * extends the list.
         */
        private final List<SearchBean.Matter> list = new ArrayList<>();

        void appendMatters(List<SearchBean.Matter> matters) {
            if (matters != null) {
                list.addAll(matters);
            }
            // Refreshes even when given null, so a load that brings nothing still redraws.
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_search_info_list, parent, false)) {
            };
        }

        /**
         * Fills the shared info-row layout: the matter name goes into title, the department into
         * info_city, and the time field is blanked because a matter has no time.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.title)).setText(list.get(position).getTaskname());
            ((TextView) holder.itemView.findViewById(R.id.info_city)).setText(list.get(position).getOuname());
            ((TextView) holder.itemView.findViewById(R.id.info_time)).setText("");
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
