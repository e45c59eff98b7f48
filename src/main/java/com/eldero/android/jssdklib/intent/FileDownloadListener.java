/*
 * Same download handling as WebDownloadListener under another name; it adds nothing.
 */
package com.eldero.android.jssdklib.intent;

import android.app.Activity;

/**
 * See {@link WebDownloadListener}.
 */
public class FileDownloadListener extends WebDownloadListener {

    public FileDownloadListener(Activity activity) {
        super(activity);
    }
}
