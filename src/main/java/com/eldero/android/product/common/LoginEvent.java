package com.eldero.android.product.common;

/**
 * An event on the RxBus: a code, a tag the observers filter on, and an optional payload.
 */
public class LoginEvent<T> {

    public int code;
    public String tag;
    public T data;
}
