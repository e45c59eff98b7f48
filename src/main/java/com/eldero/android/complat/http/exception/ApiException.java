package com.eldero.android.complat.http.exception;

/**
 * A failed request: the HTTP status (or -1 when no answer came) and a message for the user.
 */
public class ApiException extends Exception {

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ApiException from(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        String msg = e.getMessage() != null ? e.getMessage() : e.toString();
        ApiException apiException = new ApiException(-1, msg);
        apiException.initCause(e);
        return apiException;
    }
}
