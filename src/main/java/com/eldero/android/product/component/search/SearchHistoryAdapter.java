/*
 * Shows search history as a single row whose FlowLayout holds one text chip per keyword in mInfos,
 * the list inherited from BaseRecyclerAdapter. Tapping a chip passes that item and its index to
 * mOnItemClickListener. Long-pressing a chip asks for confirmation in a CommonDialog and, on
 * confirm, passes the index to the ItemDeleteListener. addHistory, removeHistory and clearHistory
 * change mInfos and rebind, and onBindViewHolder rebuilds every chip each time.
 */
package com.eldero.android.product.component.search;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldero.android.complat.base.BaseRecyclerAdapter;
import com.eldero.android.complat.base.BaseViewHolder;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.widget.dialog.CommonDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.FlowLayout;

/**
 * 搜索历史适配器
 */
public class SearchHistoryAdapter extends BaseRecyclerAdapter<SearchHistoryBean> {

    /**
     * Holder for the single row; its constructor hides the title image and sets the flow's margins
     * and chip spacing once per holder.
     */
    public class MyHolder extends BaseViewHolder<SearchHistoryBean> {

        @BindView(R.id.title)
        ImageView titleTv;
        @BindView(R.id.flow)
        FlowLayout lists;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            titleTv.setVisibility(View.GONE);
            // The cast requires the FlowLayout's parent in adapter_search_hot to be a
            // LinearLayout; any other parent type throws ClassCastException here.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lists.getLayoutParams();
            params.topMargin = DensityUtils.dp2px(15);
            params.bottomMargin = DensityUtils.dp2px(15);
            params.leftMargin = DensityUtils.dp2px(15);
            params.rightMargin = DensityUtils.dp2px(12);
            lists.setLayoutParams(params);
            lists.setHorizontalSpacing(DensityUtils.dp2px(15));
            lists.setVerticalSpacing(DensityUtils.dp2px(12));
        }

        @Override
        public void setData(SearchHistoryBean item, int position) {

        }
    }

    /**
     * Set through setDeleteListener; notifyDelete calls it directly, so it must be set before a
     * user can confirm a delete.
     */
    private ItemDeleteListener mDeleteListener;

    /**
     * 删除点击事件
     */
    private void notifyDelete(int position, int index, String title, String key) {
        // Only the chip index reaches the listener; the dialog's button index, title and text
        // arguments are not passed on.
        mDeleteListener.onItemDelete(position);
    }

    /**
     * 长按点击事件
     */
    private boolean showDeleteDialog(BaseViewHolder<SearchHistoryBean> holder, int position, View itemView) {
        new CommonDialog.CommonDialogBuilder(holder.itemView.getContext())
                .setMessage(holder.itemView.getContext().getString(R.string.is_delete))
                .setPositiveButton(holder.itemView.getContext().getString(R.string.sure), (index, title, edittext) -> notifyDelete(position, index, title, edittext))
                .setNegativeButton(holder.itemView.getContext().getString(R.string.cancel), (index, title, edittext) ->{

                }).create().show();
        // Returning true marks the long press as consumed, so the chip's click listener does not
        // also fire.
        return true;
    }

    /**
     * 点击事件
     */
    private void onItemClick(int position, View itemView) {
        // Also requires mInfos to be non-empty; position is the chip's index in mInfos, so the
        // item passed to the listener is the one that was tapped.
        if (mOnItemClickListener != null && mInfos.size() > 0)
            mOnItemClickListener.onItemClick(mInfos.get(position), position);
    }

    @Override
    public BaseViewHolder<SearchHistoryBean> getViewHolder(View itemView, int viewType) {
        return new MyHolder(itemView);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every view type uses the same row layout.
        return R.layout.adapter_search_hot;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<SearchHistoryBean> holder, int position) {
        ((MyHolder)holder).lists.removeAllViews();
        // The flow was emptied just above, so with three keywords each bind leaves exactly three
        // TextViews and never piles up copies from earlier binds.
        for (int i = 0; i<mInfos.size();i++){
            TextView textView = new TextView(holder.itemView.getContext());
            textView.setText(mInfos.get(i).getKeyword());
            textView.setPadding(DensityUtils.dp2px(10),DensityUtils.dp2px(5),DensityUtils.dp2px(10),DensityUtils.dp2px(5));
            // setTextSize(float) takes scaled pixels, so chip text is 12 sp.
            textView.setTextSize(12);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.list_title_color));
            textView.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.gray_f5f5f5));
            // The lambdas need an effectively final copy of i, and it is the index that both
            // delete and click report back.
            int finalI = i;
            textView.setOnLongClickListener(v -> showDeleteDialog(holder,finalI,v));
            textView.setOnClickListener(v -> onItemClick(finalI,v));
            ((MyHolder)holder).lists.addView(textView);
        }
    }

    public void addHistory(SearchHistoryBean bean){
        // Inserting at index 0 makes the newest keyword the first chip.
        mInfos.add(0,bean);
        notifyDataSetChanged();
    }

    public void clearHistory(){
        mInfos.clear();
        notifyDataSetChanged();
    }

    public void removeHistory(int position){
        // position is an index into mInfos, as reported by the delete listener; a value out of
        // range throws IndexOutOfBoundsException.
        mInfos.remove(position);
        notifyDataSetChanged();
    }

    public interface ItemDeleteListener {
        void onItemDelete(int position);
    }


    /**
     * 设置删除
     */
    public void setDeleteListener(ItemDeleteListener listener) {
        mDeleteListener = listener;
    }

    @Override
    public int getItemCount() {
        // Always one row, even with no history; an empty mInfos yields an empty flow.
        return 1;
    }
}
