// Stand-in for the networking library's entry point (Fast Android Networking, not served by any
// registry): initialize(context) makes the request queue and its shared executor; replies are
// delivered on the main Looper.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.internal.ANRequestQueue;

public final class AndroidNetworking {
    private AndroidNetworking() {
    }

    /**
     * The context goes unused here, whereas the library builds its HTTP client cache from it.
     */
    public static void initialize(Context context) {
        ANRequestQueue.getInstance();
        ANRequestQueue.executor();
    }
}
