package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector 2.x's media kinds (com.luck.picture.lib.config.PictureMimeType):
 * 1 image, 2 video, 3 audio.
 */
public class PictureMimeType {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    /**
     * The kind of a MIME type such as "image/jpeg"; anything not video or audio counts as image.
     */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return TYPE_VIDEO;
        }
        if (pictureType != null && pictureType.startsWith("audio")) {
            return TYPE_AUDIO;
        }
        return TYPE_IMAGE;
    }
}
