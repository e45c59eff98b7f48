package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelector) on the system's own
 * gallery picker, camera app and viewers. Picked media are copied into the app's cache, so each
 * LocalMedia has a file path with the file's extension, as the real selector gives.
 */
public class PictureSelector {
    private static Context appContext;
    private static File cameraFile;
    private static int maxSelectNum = Integer.MAX_VALUE;

    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    /**
     * Request state is static and set by the latest forResult, so the result depends on that call
     * and not only on the Intent, as it does in the library.
     */
    static synchronized void pending(Context context, File camera, int max) {
        appContext = context.getApplicationContext();
        cameraFile = camera;
        maxSelectNum = max;
    }

    /**
     * The media picked in the answer to forResult: the gallery's URIs (up to the request's
     * maximum), or the camera's photo. Empty when nothing was picked or data is null.
     */
    public static synchronized List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> medias = new ArrayList<>();
        List<Uri> uris = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        if (uris.isEmpty() && cameraFile != null && cameraFile.length() > 0) {
            medias.add(new LocalMedia(cameraFile.getPath(), "image/jpeg"));
        }
        for (Uri uri : uris) {
            if (medias.size() >= maxSelectNum) {
                break;
            }
            // Copies into the cache; an item that fails to copy is dropped, so fewer may come back
            // than were picked.
            LocalMedia media = copyToCache(uri, medias.size());
            if (media != null) {
                medias.add(media);
            }
        }
        cameraFile = null;
        return medias;
    }

    private static LocalMedia copyToCache(Uri uri, int index) {
        if (appContext == null) {
            return null;
        }
        String type = appContext.getContentResolver().getType(uri);
        if (type == null) {
            type = "image/jpeg";
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        if (extension == null) {
            extension = type.startsWith("image") ? "jpg" : type.substring(type.indexOf('/') + 1);
        }
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + index + "." + extension);
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            return null;
        }
        return new LocalMedia(file.getPath(), type);
    }

    /**
     * Uses the system viewer showing only this item, where the library pages through the whole
     * list in-app.
     */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        LocalMedia media = medias.get(position);
        view(media.getPath(), media.getPictureType());
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    private void view(String path, String type) {
        Uri uri = path.contains("://") ? Uri.parse(path)
                : FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
