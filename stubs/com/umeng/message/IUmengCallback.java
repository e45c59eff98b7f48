package com.umeng.message;

/**
 * Stand-in for Umeng push's enable/disable callback (com.umeng.message.IUmengCallback).
 */
public interface IUmengCallback {

    void onSuccess();

    void onFailure(String s, String s1);
}
