/*
 * A vlayout section that always has exactly one row: a TextView with every notice title, one per
 * line. The titles are given once, in the constructor. A tap anywhere on the row calls the
 * listener with no arguments. setOnClickListener only forwards to setOnNoticeClickListener.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;

import java.util.List;

/**
 * 通知公告: one row with the notice titles; a tap anywhere on it goes to the listener.
 */
public class InfoListNoticeAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private LayoutHelper mLayoutHelper;
    /**
     * May be null, which binds as empty text. The list is stored as given, not copied.
     */
    private List<String> mTitles;
    private OnNoticeClickListener mOnNoticeClickListener;

    public InfoListNoticeAdapter(LayoutHelper layoutHelper, List<String> titles) {
        this.mLayoutHelper = layoutHelper;
        this.mTitles = titles;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    public void setOnNoticeClickListener(OnNoticeClickListener listener) {
        this.mOnNoticeClickListener = listener;
    }

    /**
     * The name the service tab calls setOnNoticeClickListener by.
     */
    public void setOnClickListener(OnNoticeClickListener listener) {
        setOnNoticeClickListener(listener);
    }

    @Override
    public int getItemCount() {
        // Always one row, even when there are no titles, so the section never disappears.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_notice, parent, false);
        // The anonymous subclass exists only because RecyclerView.ViewHolder is abstract; it adds
        // nothing.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StringBuilder text = new StringBuilder();
        // With ["A", "B"] the loop builds "A\nB". With a null list the loop ends at once and the
        // text is empty.
        for (int i = 0; mTitles != null && i < mTitles.size(); i++) {
            text.append(i == 0 ? "" : "\n").append(mTitles.get(i));
        }
        ((TextView) holder.itemView.findViewById(R.id.infolist_notice_titles)).setText(text);
        // The listener is read at tap time, so one set after binding still works.
        holder.itemView.setOnClickListener(v -> {
            if (mOnNoticeClickListener != null) {
                mOnNoticeClickListener.onNoticeClick();
            }
        });
    }

    public interface OnNoticeClickListener {
        void onNoticeClick();
    }
}
