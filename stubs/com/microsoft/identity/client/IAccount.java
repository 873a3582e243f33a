// Stand-in for the MSAL sign-in client API (a sign-in service is not rebuilt here): a signed-in
// account.
package com.microsoft.identity.client;

public interface IAccount {
    /**
     * Lacks getClaims() and getTenantId().
     */
    String getUsername();

    String getId();

    String getAuthority();

    String getIdToken();
}
