/*
 * Same flow as BaseRecyclerAdapter with fewer hooks: a subclass must implement getLayoutId and
 * getHolder, and each bind calls only setData on the BaseHolder. notifyRefresh keeps the list it
 * is given and turns null into an empty list.
 */
package com.eldero.android.complat.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over mInfos whose subclass gives the row layout and holder. notifyRefresh replaces
 * the list; a tap on a row reports its item and position to the click listener.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {

    protected List<T> mInfos = new ArrayList<>();
    protected OnItemClickListener mOnItemClickListener;

    public abstract BaseHolder<T> getHolder(View itemView, int viewType);

    public abstract int getLayoutId(int viewType);

    @Override
    public BaseHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return getHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(BaseHolder<T> holder, int position) {
        holder.setData(mInfos.get(position), position);
        // A new listener is set on each bind, so a recycled row never reports its previous item.
        holder.itemView.setOnClickListener(v -> onItemClicked(holder));
    }

    private void onItemClicked(BaseHolder<T> holder) {
        // Read at tap time; a position of -1 or one past the end of a list that has since shrunk
        // is ignored.
        int position = holder.getLayoutPosition();
        if (mOnItemClickListener != null && position >= 0 && position < mInfos.size()) {
            mOnItemClickListener.onItemClick(mInfos.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    public List<T> getInfos() {
        return mInfos;
    }

    public T getItem(int position) {
        // Throws for an index outside the list; there is no bounds check.
        return mInfos.get(position);
    }

    public void notifyRefresh(List<T> infos) {
        mInfos = infos == null ? new ArrayList<>() : infos;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(Object item, int position);
    }
}
