// Stand-in for the networking library's request priority (Fast Android Networking, not served by
// any registry): queued requests wait in priority order, HIGH first; a builder starts at MEDIUM.
package com.androidnetworking.common;

public enum Priority {
    LOW,
    MEDIUM,
    /**
     * No IMMEDIATE, unlike the library.
     */
    HIGH
}
