// Stand-in for the MSAL sign-in client API (a sign-in service is not rebuilt here): the base
// exception its callbacks report; toString() is "<class name>: <message>".
package com.microsoft.identity.client.exception;

/**
 * Only a message and cause are kept in this stub, while MSAL's MsalException also carries an error
 * code returned by getErrorCode().
 */
public class MsalException extends Exception {
    public MsalException(String message) {
        super(message);
    }

    public MsalException(String message, Throwable cause) {
        super(message, cause);
    }
}
