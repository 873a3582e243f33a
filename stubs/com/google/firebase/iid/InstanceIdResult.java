// Stand-in for the push service's instance-id result (Firebase, a service that can't be had here):
// getToken() is this install's token.
package com.google.firebase.iid;

public interface InstanceIdResult {
    /**
     * No getId(), unlike Firebase's.
     */
    String getToken();
}
