// Stand-in for RxEasyHttp's ApiException. No registry here serves that library, so this is a
// small replacement with only what the app uses.
package com.zhouyou.http.exception;

public class ApiException extends Exception {
    /** The request never got a response (no network, timeout, bad URL). */
    public static final int NETWORK_ERROR = -1;
    /** The response body could not be read or parsed. */
    public static final int PARSE_ERROR = -2;

    private final int code;

    public ApiException(int code, String message) {
        this(code, message, null);
    }

    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
