/*
 * Shows the hot search keywords as one block of tappable labels inside a virtual-layout page. The
 * adapter always reports a single item. Binding that item rebuilds the FlowLayout with one
 * TextView per keyword from the list last given to setKeywords. A tap looks up the keyword by its
 * index and passes it to the listener set with setOnKeywordClickListener, if there is one.
 */
package com.eldero.android.product.component.search;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HotSearchAdapter extends DelegateAdapter.Adapter<HotSearchAdapter.ViewHolder> {

    /**
     * Starts empty, so binding before setKeywords shows no labels. setKeywords stores the caller's
     * list reference, so taps read whatever that list holds at tap time.
     */
    private List<String> list = new ArrayList<>();
    private OnClick onClick;

    public interface OnClick{
        void onKeywordClick(String keyword);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A single-item layout helper fits because getItemCount always returns 1.
        return new SingleLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull final HotSearchAdapter.ViewHolder holder, int position) {
        // the holder may be rebound, so drop the keywords added before
        holder.flowLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            TextView textView = new TextView(holder.itemView.getContext());
            textView.setText(list.get(i));
            textView.setPadding(DensityUtils.dp2px(10), DensityUtils.dp2px(5), DensityUtils.dp2px(10), DensityUtils.dp2px(5));
            textView.setTextSize(12);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.list_title_color));
            textView.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.gray_f5f5f5));
            // The index is copied to a final local for the lambda. The keyword itself is read from
            // list only when the label is tapped.
            final int finalI = i;
            textView.setOnClickListener(v -> onItemClick(finalI,v));
            holder.flowLayout.addView(textView);
        }
    }

    private void onItemClick(int position,View v){
        // With no listener set, taps are ignored.
        if (onClick != null) {
            onClick.onKeywordClick(list.get(position));
        }
    }

    @NonNull
    @Override
    public HotSearchAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HotSearchAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_hot, parent, false));
    }

    public void setKeywords(List<String> list) {
        this.list = list;
        // Rebinding the single item removes and recreates every label, so a shorter list leaves no
        // stale labels behind.
        notifyDataSetChanged();
    }

    public void setOnKeywordClickListener(OnClick onClick) {
        this.onClick = onClick;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.flow)
        FlowLayout flowLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Spacing is converted from dp to pixels once per holder: 15 dp between labels in a
            // row and 12 dp between rows.
            flowLayout.setHorizontalSpacing(DensityUtils.dp2px(15));
            flowLayout.setVerticalSpacing(DensityUtils.dp2px(12));
        }
    }
}
