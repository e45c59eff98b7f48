package com.luck.picture.lib;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;

/**
 * Stand-in for PictureSelector 2.x's request builder (com.luck.picture.lib.PictureSelectionModel).
 * forResult hands the request to the system: the gallery (document picker) or the camera app,
 * whose answer comes back to the activity's onActivityResult with the given request code and is
 * read with PictureSelector.obtainMultipleResult.
 */
public class PictureSelectionModel {
    private final PictureSelector selector;
    private final int mimeType;
    private final boolean camera;
    private int maxSelectNum = 9;
    private int minSelectNum;
    private int imageSpanCount = 4;
    private int selectionMode = PictureConfig.MULTIPLE;

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * Stored but never checked, whereas the library's picker refuses to confirm fewer items than
     * this.
     */
    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    /**
     * Stored but never read: the system picker shows its own layout, unlike the library's grid
     * screen.
     */
    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        this.imageSpanCount = imageSpanCount;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /**
     * The picker here cannot limit the count; obtainMultipleResult trims the answer to the maximum
     * instead.
     */
    public void forResult(int requestCode) {
        Intent intent;
        File cameraFile = null;
        if (camera) {
            File dir = new File(selector.activity.getCacheDir(), "picture_selector");
            dir.mkdirs();
            cameraFile = new File(dir, System.currentTimeMillis() + ".jpg");
            Uri output = FileProvider.getUriForFile(selector.activity,
                    selector.activity.getPackageName() + ".fileprovider", cameraFile);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(mimeType == PictureMimeType.TYPE_VIDEO ? "video/*"
                    : mimeType == PictureMimeType.TYPE_AUDIO ? "audio/*" : "image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE);
        }
        PictureSelector.pending(selector.activity, cameraFile,
                selectionMode == PictureConfig.MULTIPLE ? maxSelectNum : 1);
        selector.activity.startActivityForResult(intent, requestCode);
    }
}
