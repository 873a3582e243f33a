// Stand-in for the MSAL sign-in client API (a sign-in service is not rebuilt here): an error
// raised on the client side (configuration, account state).
package com.microsoft.identity.client.exception;

public class MsalClientException extends MsalException {
    /**
     * MSAL's own constructors take an error code first; this stub keeps only the message.
     */
    public MsalClientException(String message) {
        super(message);
    }

    public MsalClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
