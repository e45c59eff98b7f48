package com.iflytek.cloud;

/**
 * Stand-in for iFlytek MSC's recognition result (com.iflytek.cloud.RecognizerResult): one piece
 * of the recognised speech as iFlytek's JSON, {"sn":..,"ls":..,"ws":[{"cw":[{"w":"word"}]}]}.
 */
public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
