/*
 * Shows up to two notice lines in a single row of a vlayout section. A tap on the row goes to a
 * NoticeClickListener, with no information about which line was tapped. setNotices replaces the
 * list and refreshes the row. onBindViewHolder passes the whole list to the one NoticeHolder,
 * which shows the first one or two entries.
 */
package com.eldero.android.product.jst.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.List;

public class CountyNoticeAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    protected LayoutHelper layoutHelper;
    /**
     * Starts empty, and the row is still shown because getItemCount is fixed at 1.
     */
    private List<String> notices = new ArrayList<>();
    private NoticeClickListener noticeClickListener;

    public CountyNoticeAdapter(LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public void setNoticeClickListener(NoticeClickListener listener) {
        this.noticeClickListener = listener;
    }

    public void setNotices(List<String> notices) {
        this.notices = notices;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only creates NoticeHolder.
        NoticeHolder holder1 = (NoticeHolder) holder;

        holder1.bindNotices(notices);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //返回对应的View holder
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.infolist_item_notice, parent, false);
        return new NoticeHolder(view);

    }

    @Override
    public int getItemCount() {
        // One row whatever the list size; bindNotices decides how many lines show.
        return 1;
    }

    class NoticeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title_one_tv)
        TextView oneTv;
        @BindView(R.id.item_title_two_tv)
        TextView twoTv;

        public NoticeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once in the constructor and not on each bind, because the click carries no
            // notice data.
            itemView.setOnClickListener(view -> handleClick(view));
        }

        private void handleClick(View view) {
            if (noticeClickListener != null) {
                noticeClickListener.onNoticeClick();
            }
        }


        public void bindNotices(List<String> notices) {

            // With one notice it goes in oneTv and twoTv is hidden; with three, the first two show
            // and the third is dropped; an empty list changes neither view, so the text and
            // visibility from the previous bind stay.
            if (notices.size() == 1) {
                oneTv.setVisibility(View.VISIBLE);
                twoTv.setVisibility(View.GONE);
                oneTv.setText(notices.get(0));
            } else if (notices.size() >= 2) {
                oneTv.setVisibility(View.VISIBLE);
                twoTv.setVisibility(View.VISIBLE);
                oneTv.setText(notices.get(0));
                twoTv.setText(notices.get(1));
            }
        }
    }

    public interface NoticeClickListener {
        void onNoticeClick();
    }
}
