package com.eldero.android.complat.http;

import com.eldero.android.complat.http.download.DownloadListener;
import com.eldero.android.complat.http.request.DownloadRequest;
import com.eldero.android.complat.http.request.PostRequest;

public class HttpRequest {

    public static PostRequest post(String url) {
        return HttpUtils.post(url);
    }

    /**
     * A download that also reports its start, progress and failure to {@code listener}.
     */
    public static DownloadRequest download(String url, DownloadListener listener) {
        return new DownloadRequest(url, listener);
    }
}
