// Stand-in for the push service's task success listener (Firebase's task API, called under the
// app's shortened names): told, on the main thread, of the task's result.
package c.e.a.b.j;

public interface e_2 {
    void a(Object result);
}
