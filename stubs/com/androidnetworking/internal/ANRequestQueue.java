// Stand-in for the networking library's request queue (Fast Android Networking, not served by any
// registry): getInstance() makes and returns the one queue; addRequest(request) hands the request to
// the shared executor, which sends it and posts the reply to the request's listener on the main
// thread. executor() makes (once, or again after a shutdown) and returns that executor; its few
// daemon threads take waiting requests in priority order (HIGH first, then first come).
package com.androidnetworking.internal;

import com.androidnetworking.common.ANRequest;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ANRequestQueue {
    private static final int THREADS = 4;
    private static final AtomicInteger threadCount = new AtomicInteger();
    private static ANRequestQueue queue;
    private static ThreadPoolExecutor executor;

    private ANRequestQueue() {
    }

    public static synchronized ANRequestQueue getInstance() {
        if (queue == null) {
            queue = new ANRequestQueue();
        }
        return queue;
    }

    /**
     * Returns nothing and records nothing, unlike the library, whose addRequest returns the
     * request and keeps it for cancelling.
     */
    public void addRequest(ANRequest request) {
        executor().execute(request);
    }

    public static synchronized ThreadPoolExecutor executor() {
        if (executor == null || executor.isShutdown()) {
            // Only ANRequest objects are queued here; they are Comparable by priority.
            executor = new ThreadPoolExecutor(THREADS, THREADS, 30, TimeUnit.SECONDS,
                    new PriorityBlockingQueue<>(), r -> {
                        Thread t = new Thread(r, "network-" + threadCount.incrementAndGet());
                        t.setDaemon(true);
                        return t;
                    });
            executor.allowCoreThreadTimeOut(true);
        }
        return executor;
    }
}
