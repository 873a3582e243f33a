// Stand-in for the networking library's string listener (Fast Android Networking, not served by
// any registry): told on the main thread of the reply body, unparsed, or of the error.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface StringRequestListener {
    void onResponse(String response);

    void onError(ANError error);
}
