package com.eldero.android.complat.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Row holder of BaseRecyclerViewAdapter. The constructor binds the row's annotated views; the
 * adapter calls setData on every bind.
 */
public class BaseHolder<T> extends RecyclerView.ViewHolder {

    public BaseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setData(T data, int position) {
    }
}
