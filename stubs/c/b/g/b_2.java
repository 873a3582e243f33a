// Stand-in for the networking library's request queue (not served by any registry): a() makes and
// returns the one queue; a(request) hands the request to the shared executor, which sends it and
// posts the reply to the request's listener on the main thread.
package c.b.g;

import c.b.b.e_2;

public final class b_2 {
    private static b_2 queue;

    private b_2() {
    }

    public static synchronized b_2 a() {
        if (queue == null) {
            queue = new b_2();
        }
        return queue;
    }

    public void a(e_2<?> request) {
        a_2.a().execute(request);
    }
}
