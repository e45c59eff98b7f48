package com.eldero.android.complat.loader;

import com.eldero.android.complat.image.loader.ImageRequestBuilder;

/**
 * Holds the image request builder under the name the list adapters use.
 */
public class LoaderUtils {

    public static class Builder extends ImageRequestBuilder {
    }
}
