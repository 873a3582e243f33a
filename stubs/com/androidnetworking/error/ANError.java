// Stand-in for the networking library's error (Fast Android Networking, not served by any
// registry): the failure of one request. getErrorBody() is the reply body, or the failure's message
// when there was no body.
package com.androidnetworking.error;

public class ANError extends Exception {
    private static final long serialVersionUID = 1L;

    private final String errorBody;

    public ANError(String message, String body, Throwable cause) {
        super(message, cause);
        // Falls back to the message, where the library's getErrorBody() gives null.
        errorBody = body != null && !body.isEmpty() ? body : message;
    }

    public String getErrorBody() {
        return errorBody;
    }
}
