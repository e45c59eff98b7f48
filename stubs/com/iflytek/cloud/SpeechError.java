/*
 * Unlike iFlytek's SpeechError, there is no getErrorDescription; the description is only the
 * exception message.
 */
package com.iflytek.cloud;

/**
 * Stand-in for iFlytek MSC's error (com.iflytek.cloud.SpeechError).
 */
public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
