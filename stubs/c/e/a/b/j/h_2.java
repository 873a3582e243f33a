// Stand-in for the push service's task (Firebase's task API, called under the app's shortened
// names): a(activity, listener) works the result out from the activity's application context and
// posts it to the listener on the main Looper, never calling it synchronously.
package c.e.a.b.j;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Function;

public class h_2 {
    private final Function<Context, Object> work;

    public h_2(Function<Context, Object> work) {
        this.work = work;
    }

    public void a(Activity activity, e_2 listener) {
        Object result = work.apply(activity.getApplicationContext());
        new Handler(Looper.getMainLooper()).post(() -> listener.a(result));
    }
}
