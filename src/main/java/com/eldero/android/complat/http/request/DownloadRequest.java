/*
 * Runs through HttpClient.enqueue: build() makes the GET, save() writes the body on the io
 * scheduler and posts progress, and the file or the failure reaches the callback on the main
 * thread. Set the directory and the file name before execute or enqueue, because save builds the
 * file from them.
 */
package com.eldero.android.complat.http.request;

import android.os.Handler;
import android.os.Looper;

import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.download.DownloadListener;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a url into a file (directory + name) and hands the file to the callback. The
 * directory and the name each have two setter names, as the callers use both.
 */
public class DownloadRequest {

    private final String url;
    /**
     * Null when created by HttpUtils.download; post and withListener then skip every listener
     * call.
     */
    private final DownloadListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String dir;
    private String fileName;

    public DownloadRequest(String url, DownloadListener listener) {
        this.url = url;
        this.listener = listener;
    }

    public DownloadRequest saveDir(String dir) {
        this.dir = dir;
        return this;
    }

    public DownloadRequest setSavePath(String dir) {
        return saveDir(dir);
    }

    public DownloadRequest setDir(String dir) {
        return saveDir(dir);
    }

    public DownloadRequest setDirPath(String dir) {
        return saveDir(dir);
    }

    public DownloadRequest saveName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DownloadRequest setFileName(String fileName) {
        return saveName(fileName);
    }

    /**
     * Unbound: the callback runs even after the requesting screen is gone.
     */
    public void execute(RequestCallBack<File> callBack) {
        HttpClient.getInstance().enqueue(build(), this::save, null, withListener(callBack));
    }

    /**
     * Delivers nothing after {@code event}.
     */
    public <E> void enqueue(LifecycleProvider<E> provider, E event, RequestCallBack<File> callBack) {
        HttpClient.getInstance().enqueue(build(), this::save, provider.<File>bindUntilEvent(event), withListener(callBack));
    }

    private Request build() {
        // resolve throws IllegalArgumentException here, on the caller's thread, before anything is
        // queued.
        return new Request.Builder().url(HttpClient.getInstance().resolve(url)).get().build();
    }

    /**
     * Tells the listener of a failure as well.
     */
    private RequestCallBack<File> withListener(RequestCallBack<File> callBack) {
        if (listener == null) {
            return callBack;
        }
        return new RequestCallBack<File>() {
            @Override
            public void onSuccess(File result) {
                callBack.onSuccess(result);
            }

            @Override
            public void onFail(int code, String msg) {
                listener.onFail(msg);
                callBack.onFail(code, msg);
            }
        };
    }

    /**
     * Never called for an error status: enqueue reports that to onFail first, so no file is
     * written and onStart is skipped.
     */
    private File save(Response response) throws IOException {
        File directory = new File(dir);
        // mkdirs also creates missing parents; if it fails, the IOException reaches onFail as code
        // -1.
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File file = new File(directory, fileName);
        ResponseBody body = response.body();
        // This is -1 when the length is unknown; onStart then gets -1 and no progress follows.
        long total = body.contentLength();
        post(() -> listener.onStart(total));
        // An existing file of that name is truncated and overwritten.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            // Starting at -1 lets the first percent, even 0, be posted; after that only changes
            // are posted, so there are at most 101 posts.
            int lastPercent = -1;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0) {
                    // done is long, so the product cannot overflow. Example: a total of 20000 with
                    // full 8192-byte reads gives 40, 81, then 100.
                    int percent = (int) (done * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        post(() -> listener.onProgress(percent));
                    }
                }
            }
        }
        return file;
    }

    private void post(Runnable runnable) {
        if (listener != null) {
            mainHandler.post(runnable);
        }
    }
}
