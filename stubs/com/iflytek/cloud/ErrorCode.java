package com.iflytek.cloud;

/**
 * Stand-in for iFlytek MSC's error codes (com.iflytek.cloud.ErrorCode).
 */
public class ErrorCode {
    public static final int SUCCESS = 0;
}
