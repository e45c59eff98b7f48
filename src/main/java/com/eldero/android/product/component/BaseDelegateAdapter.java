/*
 * Base class for one section of a vlayout DelegateAdapter that shows a list of items of type T.
 * The parent adapter asks it for the LayoutHelper given to the constructor, then for rows. Each
 * row is inflated from the layout id the subclass gives for its view type and wrapped by the
 * subclass's createViewHolder. Binding hands the item and its position to the holder and routes
 * row clicks to an optional listener.
 */
package com.eldero.android.product.component;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDelegateAdapter<T> extends DelegateAdapter.Adapter<BaseViewHolder<T>>{
    protected List<T>   mInfos = new ArrayList<>();

    protected LayoutHelper mLayoutHelper;
    protected OnItemClickListener mOnItemClickListener = null;

    public BaseDelegateAdapter(LayoutHelper layoutHelper) {
        mLayoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    public abstract BaseViewHolder<T> createViewHolder(View itemView,int viewType);

    public abstract int getLayoutId(int viewType);

    public List<T> getInfos() {
       return mInfos;
    }

    @Override
    public int getItemCount( ) {
        return mInfos.size();
    }

    public void addInfos(List<T> infos) {
        mInfos.addAll(infos);
        notifyDataSetChanged();
    }

    public void setInfos(List<T> infos) {
        // Holds the given list itself rather than a copy, so later addInfos calls append to the
        // caller's list.
        mInfos = infos;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent,int viewType) {
        View view  = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType),parent,false);
        return createViewHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        holder.setData(mInfos.get(position), position);

        holder.itemView.setOnClickListener(v -> handleItemClick(position, v));
    }

    private void handleItemClick(int position, View v) {

        // With no listener set, or an empty list, a click does nothing.
        if (mOnItemClickListener != null && mInfos.size() > 0) {
            mOnItemClickListener.onItemClick(mInfos.get(position), position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T data, int position);
    }

}
