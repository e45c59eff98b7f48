/*
 * Core-package name for the HTTP layer's RequestCallBack, adding nothing to it.
 */
package com.eldero.android.complat.core.callback;

public abstract class RequestCallBack<T> extends com.eldero.android.complat.http.callback.RequestCallBack<T> {
}
