/*
 * Shows a single white notice tile in a vlayout delegate list, with room for up to two title
 * lines. The title list is handed in through the constructor and read again on every bind. A tap
 * anywhere on the tile calls one optional no-argument listener.
 */
package com.eldero.android.product.jst.home.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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

import java.util.ArrayList;
import java.util.List;

public class HomeNoticeAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private List<String> titles = new ArrayList<>();
    private OnClickListener mListener;

    public HomeNoticeAdapter(List<String> list){
        // The caller's list is kept by reference, so changes to it appear on the next bind.
        titles = list;
    }

    public void setOnClickListener(OnClickListener listener){
        mListener = listener;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_notice_item, parent, false);
        return new HomeNoticeAdapter.NoticeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((NoticeHolder)holder).setData(titles);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setMarginBottom(DensityUtils.dp2px(10));
        layoutHelper.setBgColor(        Color.WHITE);//根布局背景
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // One tile regardless of how many titles there are.
        return 1;
    }

    class NoticeHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_title_one_tv)
        TextView oneTv;
        @BindView(R.id.item_title_two_tv)
        TextView twoTv;
        public NoticeHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            // The click handler is attached once per holder at creation and looks up mListener at
            // tap time, so a listener set later still works.
            view.setOnClickListener(v -> {
                if (mListener != null){
                    mListener.onClick();
                }
            });
        }
        public void setData(List<String> list){
            // One title hides the second line, and two or more show only the first two, e.g. three
            // titles leave the third unshown. With an empty list neither branch runs and both
            // views keep their current state.
            if (list.size() == 1){
                oneTv.setVisibility(View.VISIBLE);
                twoTv.setVisibility(View.GONE);
                oneTv.setText(list.get(0));
            } else if (list.size() >= 2){
                oneTv.setVisibility(View.VISIBLE);
                twoTv.setVisibility(View.VISIBLE);
                oneTv.setText(list.get(0));
                twoTv.setText(list.get(1));
            }
        }
    }

    public interface OnClickListener{
        void onClick();
    }
}
