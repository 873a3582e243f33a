// Stand-in for the MSAL sign-in client API (a sign-in service is not rebuilt here): the callback
// of an interactive sign-in or a token request.
package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

public interface AuthenticationCallback {
    void onSuccess(IAuthenticationResult authenticationResult);

    void onError(MsalException exception);

    void onCancel();
}
