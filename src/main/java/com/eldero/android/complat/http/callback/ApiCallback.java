package com.eldero.android.complat.http.callback;

/**
 * Also handed on as a core.callback.RequestCallBack (WeexSdkInitializer.refreshUserInfo).
 */
public abstract class ApiCallback<T> extends com.eldero.android.complat.core.callback.RequestCallBack<T> {
}
