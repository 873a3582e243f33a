// Stand-in for the MSAL sign-in client API (a sign-in service is not rebuilt here): a client that
// holds at most one signed-in account.
package com.microsoft.identity.client;

import android.app.Activity;

import com.microsoft.identity.client.exception.MsalException;

public interface ISingleAccountPublicClientApplication extends IPublicClientApplication {
    /**
     * No acquireTokenSilent methods, so tokens come only from these interactive calls.
     */
    void getCurrentAccountAsync(CurrentAccountCallback callback);

    void acquireToken(Activity activity, String[] scopes, AuthenticationCallback callback);

    void signIn(Activity activity, String loginHint, String[] scopes, AuthenticationCallback callback);

    void signOut(SignOutCallback callback);

    interface CurrentAccountCallback {
        void onAccountLoaded(IAccount activeAccount);

        void onAccountChanged(IAccount priorAccount, IAccount currentAccount);

        void onError(MsalException exception);
    }

    interface SignOutCallback {
        void onSignOut();

        void onError(MsalException exception);
    }
}
