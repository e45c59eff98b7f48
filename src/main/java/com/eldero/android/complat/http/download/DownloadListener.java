package com.eldero.android.complat.http.download;

/**
 * Progress of a download, called on the main thread.
 */
public interface DownloadListener {

    void onStart(long total);

    void onProgress(int percent);

    void onFail(String msg);
}
