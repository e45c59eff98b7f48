/*
 * Loads banner images for the banner library's ImageLoader hook, passing either a drawable
 * resource id or a URL string to the app's image request builder, with one placeholder image for
 * both the loading and the failed state.
 */
package com.eldero.android.product.common;

import android.content.Context;
import android.widget.ImageView;

import com.eldero.android.complat.image.ImageRequests;
import com.eldero.android.product.R;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object obj, ImageView imageView) {
        // Integer items are treated as resource ids; every other item is cast to String, so an
        // item of any other type throws ClassCastException.
        if (obj instanceof Integer) {
            new ImageRequests.ImageRequestBuilder().setImageView(imageView)
                    .setResourceId((Integer) obj)
                    .setLoadingImage(R.drawable.general_default_imagebg2_1)//加载中的背景图
                    .setErrorImage(R.drawable.general_default_imagebg2_1)//加载失败的背景图
                    .show();
        } else {
            new ImageRequests.ImageRequestBuilder().setImageView(imageView)
                    .setUrl((String) obj)
                    .setLoadingImage(R.drawable.general_default_imagebg2_1)//加载中的背景图
                    .setErrorImage(R.drawable.general_default_imagebg2_1)//加载失败的背景图
                    .show();
        }

    }
}
