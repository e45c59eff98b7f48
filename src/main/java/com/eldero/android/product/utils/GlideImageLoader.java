/*
 * Adapts the banner library's ImageLoader to the app's LoaderUtils builder, showing the same
 * default drawable while loading and on error.
 */
package com.eldero.android.product.utils;

import android.content.Context;
import android.widget.ImageView;

import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.product.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // An Integer path loads as a drawable resource id; anything else is cast to String, so
        // paths must be one of these two types.
        if (path instanceof Integer) {
            new LoaderUtils.Builder()
                    .into(imageView)
                    .load((Integer) path)
                    .placeholder(R.drawable.general_default_jst)
                    .error(R.drawable.general_default_jst)
                    .show();
        } else {
            new LoaderUtils.Builder()
                    .into(imageView)
                    .load((String) path)
                    .placeholder(R.drawable.general_default_jst)
                    .error(R.drawable.general_default_jst)
                    .show();
        }
    }

}
