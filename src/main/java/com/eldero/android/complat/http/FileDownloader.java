/*
 * Starts a download without a progress listener, through HttpUtils.download.
 */
package com.eldero.android.complat.http;

import com.eldero.android.complat.http.request.DownloadRequest;

public class FileDownloader {

    public static DownloadRequest load(String url) {
        return HttpUtils.download(url);
    }
}
