/*
 * Another RequestCallBack name: implement onSuccess and one failure method.
 */
package com.eldero.android.complat.http.callback;

public abstract class ResultCallback<T> extends RequestCallBack<T> {
}
