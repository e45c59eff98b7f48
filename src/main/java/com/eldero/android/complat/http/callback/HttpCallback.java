/*
 * Same as RequestCallBack: implement onSuccess and override one failure method.
 */
package com.eldero.android.complat.http.callback;

public abstract class HttpCallback<T> extends RequestCallBack<T> {
}
