/*
 * A BaseFragment subclass whose layout, data and view hooks each throw AbstractMethodError as soon
 * as they are called.
 */
package com.eldero.android.product.jst.fragment;

import android.view.View;

import com.eldero.android.complat.base.BaseFragment;

public class HistoryInfoFragment extends BaseFragment {


    @Override
    protected int getContentViewId() {
        throw new AbstractMethodError();
    }

    @Override
    protected void initData() {
        throw new AbstractMethodError();
    }

    @Override
    protected void initView(View view) {
        throw new AbstractMethodError();
    }
}
