package com.iflytek.cloud;

/**
 * Stand-in for iFlytek MSC's parameter names (com.iflytek.cloud.SpeechConstant).
 */
public class SpeechConstant {
    public static final String LANGUAGE = "language";
    public static final String ACCENT = "accent";
}
