// Stand-in for the app's HTTP request library, handing work to OkHttp.
package com.zhouyou.http.exception;

public class ApiException extends Exception {
    private final int code;

    public ApiException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        Throwable c = getCause();
        return c != null && c.getMessage() != null ? c.getMessage() : "HTTP " + code;
    }
}
