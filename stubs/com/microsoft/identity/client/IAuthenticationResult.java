// Stand-in for the MSAL sign-in client API (a sign-in service is not rebuilt here): the outcome of
// a successful sign-in or token request.
package com.microsoft.identity.client;

public interface IAuthenticationResult {
    /**
     * No getAccessToken().
     */
    IAccount getAccount();
}
