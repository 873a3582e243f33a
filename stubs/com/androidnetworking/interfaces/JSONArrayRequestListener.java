// Stand-in for the networking library's JSON-array listener (Fast Android Networking, not served
// by any registry): told on the main thread of the parsed reply or of the error.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import org.json.JSONArray;

public interface JSONArrayRequestListener {
    void onResponse(JSONArray response);

    void onError(ANError error);
}
