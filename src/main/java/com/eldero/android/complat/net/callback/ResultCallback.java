/*
 * A typed request callback under this package's name; it adds nothing to RequestCallBack.
 */
package com.eldero.android.complat.net.callback;

public abstract class ResultCallback<T> extends com.eldero.android.complat.http.callback.RequestCallBack<T> {
}
