// Stand-in for the MSAL sign-in client API (a sign-in service is not rebuilt here): the client
// application and the listener its creation completes on.
package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

/**
 * Declares nothing beyond the creation listener, unlike MSAL.
 */
public interface IPublicClientApplication {
    interface ISingleAccountApplicationCreatedListener {
        void onCreated(ISingleAccountPublicClientApplication application);

        void onError(MsalException exception);
    }
}
