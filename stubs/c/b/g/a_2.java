// Stand-in for the networking library's executor set-up (not served by any registry): a() makes
// (once, or again after a shutdown) and returns the one shared executor that sends requests. Its
// few daemon threads take waiting requests in priority order (HIGH first, then first come).
package c.b.g;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class a_2 {
    private static final int THREADS = 4;
    private static final AtomicInteger threadCount = new AtomicInteger();
    private static ThreadPoolExecutor executor;

    private a_2() {
    }

    public static synchronized ThreadPoolExecutor a() {
        if (executor == null || executor.isShutdown()) {
            // Only c.b.b.e_2 requests are queued here; they are Comparable by priority.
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
