/*
 * Static helpers: a connectivity check over the active network, and font loading through
 * ResourcesCompat.
 */
package com.quavaren.outageportal;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.res.ResourcesCompat;

/**
 * The app's helpers for the connection check and font loading.
 */
public class AppUtils {

    /**
     * True when the device has a network connection.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and a missing active network both count as offline, so the
        // check returns false instead of throwing.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * Loads a font resource.
     */
    public static Typeface getFont(Context context, int fontId) {
        return ResourcesCompat.getFont(context, fontId);
    }
}
