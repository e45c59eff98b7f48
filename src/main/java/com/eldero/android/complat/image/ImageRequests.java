package com.eldero.android.complat.image;

/**
 * Holds the image request builder under the name the banner loader uses.
 */
public class ImageRequests {

    public static class ImageRequestBuilder extends com.eldero.android.complat.image.loader.ImageRequestBuilder {
    }
}
