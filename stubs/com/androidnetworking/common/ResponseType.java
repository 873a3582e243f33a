// Stand-in for the networking library's response type (Fast Android Networking, not served by any
// registry): STRING hands the reply body over as it came, JSON_ARRAY parses it as an org.json
// JSONArray first.
package com.androidnetworking.common;

/**
 * Only two of the library's response types.
 */
public enum ResponseType {
    STRING,
    JSON_ARRAY
}
