/*
 * Lower-case spelling of RequestCallBack, with the same methods and failure forwarding.
 */
package com.eldero.android.complat.http.callback;

public abstract class RequestCallback<T> extends RequestCallBack<T> {
}
