package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector 2.x's options (com.luck.picture.lib.config.PictureConfig).
 */
public class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
}
