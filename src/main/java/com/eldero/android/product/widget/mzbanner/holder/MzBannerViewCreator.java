package com.eldero.android.product.widget.mzbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Makes the view of one banner page (createView, once per page) and fills it with that page's
 * data (onBind).
 */
public interface MzBannerViewCreator<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
