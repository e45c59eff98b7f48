/*
 * BaseObserver under another name; errors still arrive as ApiException.
 */
package com.eldero.android.complat.http.observer;

public abstract class ResultObserver<T> extends BaseObserver<T> {
}
