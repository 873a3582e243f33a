// Stand-in for the networking library's set-up entry (not served by any registry): keeps the
// application context; replies are delivered on that context's main Looper.
package c.b.g;

import android.content.Context;
import android.os.Looper;

public final class d_2 {
    private static volatile Context context;

    private d_2() {
    }

    public static void a(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    /** The main Looper of the kept context, or the process's main Looper before set-up. */
    public static Looper mainLooper() {
        Context c = context;
        return c != null ? c.getMainLooper() : Looper.getMainLooper();
    }
}
