/*
 * mInfos drives the list: its size is the item count and each row shows the item at its position.
 * Rows are made by inflating getItemLayoutId, which by default asks getLayoutId. The holder comes
 * from the chain createHolder, getViewHolder, createViewHolder, and a subclass may override any
 * link. Every bind calls both setData and bindData on the holder. setData and setList keep the
 * caller's list itself, so clearAll also empties that list.
 */
package com.eldero.android.complat.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over mInfos. A subclass gives the row layout (getItemLayoutId or getLayoutId) and
 * the holder (createHolder, getViewHolder or createViewHolder); a tap on a row reports its item
 * and position to the click listener.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    protected List<T> mInfos = new ArrayList<>();
    protected OnItemClickListener mOnItemClickListener;

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // getLayoutId returns 0 by default, so a subclass must override it or getItemLayoutId with
        // a real layout.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        return createHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        T item = mInfos.get(position);
        holder.setData(item, position);
        holder.bindData(item, position);
        // The listener is replaced on every bind; it reads the position only when tapped.
        holder.itemView.setOnClickListener(v -> onItemClicked(holder));
    }

    private void onItemClicked(BaseViewHolder<T> holder) {
        // Uses the position at tap time, since rows can move after binding. A tap on a removed row
        // gives -1, and a tap after the list shrank from 3 to 0 gives 2, which is not below 0;
        // both are ignored.
        int position = holder.getLayoutPosition();
        if (mOnItemClickListener != null && position >= 0 && position < mInfos.size()) {
            mOnItemClickListener.onItemClick(mInfos.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    public BaseViewHolder<T> createHolder(View itemView, int viewType) {
        return getViewHolder(itemView, viewType);
    }

    public BaseViewHolder<T> getViewHolder(View itemView, int viewType) {
        return createViewHolder(itemView, viewType);
    }

    public BaseViewHolder<T> createViewHolder(View itemView, int viewType) {
        return new BaseViewHolder<>(itemView);
    }

    public int getItemLayoutId(int viewType) {
        return getLayoutId(viewType);
    }

    public int getLayoutId(int viewType) {
        return 0;
    }

    public void setData(List<T> data) {
        // Null becomes an empty list, so getItemCount and clearAll never meet null.
        mInfos = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mInfos;
    }

    public void setList(List<T> list) {
        setData(list);
    }

    public List<T> getList() {
        return getData();
    }

    public T getItem(int position) {
        // No bounds check; an index outside 0 to size-1 throws.
        return mInfos.get(position);
    }

    public void clearAll() {
        mInfos.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    public interface OnItemClickListener {
        /**
         * The item arrives as Object, so the listener must cast it.
         */
        void onItemClick(Object item, int position);
    }
}
