package com.eldero.android.complat.http.callback;

/**
 * Root of every response callback of the complat HTTP layer. The layer delivers on the main
 * thread: the body (or the downloaded file) to {@link #onSuccess}, a failure to {@link #onFail}.
 * Callers override one of the three failure names, so each forwards to the next:
 * onFail -> onFailure -> onError.
 */
public abstract class RequestCallBack<T> {

    public abstract void onSuccess(T result);

    public void onFail(int code, String msg) {
        onFailure(code, msg);
    }

    public void onFailure(int code, String msg) {
        onError(code, msg);
    }

    public void onError(int code, String msg) {
    }
}
