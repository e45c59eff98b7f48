package com.eldero.android.complat.image;

/**
 * Holds the image request builder under the two names its callers use.
 */
public class ImageLoader {

    public static class ImageRequestBuilder extends com.eldero.android.complat.image.loader.ImageRequestBuilder {
    }

    public static class Builder extends com.eldero.android.complat.image.loader.ImageRequestBuilder {
    }
}
