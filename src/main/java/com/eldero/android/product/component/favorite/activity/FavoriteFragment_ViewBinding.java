/*
 * Attaches a FavoriteFragment's RecyclerView and status view from its content view and detaches
 * them again. The constructor fills both fields and keeps the fragment; unbind clears them.
 */
package com.eldero.android.product.component.favorite.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.product.R;

public class FavoriteFragment_ViewBinding implements Unbinder {
    private FavoriteFragment target;


    @UiThread
    public FavoriteFragment_ViewBinding(FavoriteFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the layout lacks the id or holds another
        // view type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", JmStatusView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FavoriteFragment target = this.target;
        // A repeated unbind fails here, because the first call already nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.statusView = null;
    }
}
