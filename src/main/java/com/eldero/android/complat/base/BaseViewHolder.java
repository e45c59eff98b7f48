package com.eldero.android.complat.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Row holder of BaseRecyclerAdapter (and the product's BaseDelegateAdapter). The constructor
 * binds the row's annotated views; a row fills itself in setData or bindData, which the adapter
 * both call on every bind.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setData(T data, int position) {
    }

    public void bindData(T data, int position) {
    }
}
