/*
 * Attaches an InfoHolder's title, time and source views from its row view and detaches them again.
 * The constructor fills the holder's three fields and keeps the holder; unbind clears them.
 */
package com.eldero.android.product.component.favorite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class FavoriteInfoApapter$InfoHolder_ViewBinding implements Unbinder {
    private FavoriteInfoApapter.InfoHolder target;

    @UiThread
    public FavoriteInfoApapter$InfoHolder_ViewBinding(FavoriteInfoApapter.InfoHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the layout lacks the id or the view has
        // another type; the quoted field name goes into that message.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
        target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FavoriteInfoApapter.InfoHolder target = this.target;
        // Calling unbind twice throws here, because the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleTv = null;
        target.timeTv = null;
        target.sourceTv = null;
    }
}
