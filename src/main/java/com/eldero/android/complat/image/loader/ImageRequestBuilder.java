package com.eldero.android.complat.image.loader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * One Glide image request: what to load (a url or a drawable id), the target view, the
 * placeholder and error images and the options, then show() starts it. The builders of
 * ImageLoader, ImageRequests and LoaderUtils are this class under their own names; each setter is
 * here under every name the callers use.
 */
public class ImageRequestBuilder {

    private Object model;
    private ImageView imageView;
    private int placeholderId;
    private int errorId;
    private boolean circle;
    private boolean crossFade = true;
    private boolean diskCacheEnabled = true;
    private RequestListener<Drawable> listener;

    public ImageRequestBuilder load(String url) {
        this.model = url;
        return this;
    }

    public ImageRequestBuilder load(int resourceId) {
        this.model = resourceId;
        return this;
    }

    public ImageRequestBuilder url(String url) {
        return load(url);
    }

    public ImageRequestBuilder setUrl(String url) {
        return load(url);
    }

    public ImageRequestBuilder setResourceId(int resourceId) {
        return load(resourceId);
    }

    public ImageRequestBuilder setImageRes(int resourceId) {
        return load(resourceId);
    }

    public ImageRequestBuilder into(ImageView imageView) {
        this.imageView = imageView;
        return this;
    }

    public ImageRequestBuilder imageView(ImageView imageView) {
        return into(imageView);
    }

    public ImageRequestBuilder setImageView(ImageView imageView) {
        return into(imageView);
    }

    public ImageRequestBuilder placeholder(int resourceId) {
        this.placeholderId = resourceId;
        return this;
    }

    public ImageRequestBuilder placeHolder(int resourceId) {
        return placeholder(resourceId);
    }

    public ImageRequestBuilder setLoadingImage(int resourceId) {
        return placeholder(resourceId);
    }

    public ImageRequestBuilder error(int resourceId) {
        this.errorId = resourceId;
        return this;
    }

    public ImageRequestBuilder setErrorImage(int resourceId) {
        return error(resourceId);
    }

    /**
     * Crops the image to a circle.
     */
    public ImageRequestBuilder circle(boolean circle) {
        this.circle = circle;
        return this;
    }

    /**
     * Fades the image in over the placeholder; on unless turned off.
     */
    public ImageRequestBuilder hasCrossFade(boolean crossFade) {
        this.crossFade = crossFade;
        return this;
    }

    /**
     * false keeps the image out of Glide's disk cache, so every show() fetches it again.
     */
    public ImageRequestBuilder diskCacheEnabled(boolean enabled) {
        this.diskCacheEnabled = enabled;
        return this;
    }

    public ImageRequestBuilder listener(RequestListener<Drawable> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Starts the request into the target view; without a view there is nothing to show.
     */
    public void show() {
        if (imageView == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        if (placeholderId != 0) {
            options = options.placeholder(placeholderId);
        }
        if (errorId != 0) {
            options = options.error(errorId);
        }
        if (circle) {
            options = options.circleCrop();
        }
        if (!diskCacheEnabled) {
            options = options.diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        RequestBuilder<Drawable> request = model instanceof Integer
                ? Glide.with(imageView).load((Integer) model)
                : Glide.with(imageView).load((String) model);
        request = request.apply(options);
        if (crossFade) {
            request = request.transition(DrawableTransitionOptions.withCrossFade());
        }
        if (listener != null) {
            request = request.listener(listener);
        }
        request.into(imageView);
    }
}
