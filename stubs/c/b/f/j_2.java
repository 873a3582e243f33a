// Stand-in for the networking library's string listener (not served by any registry): told on
// the main thread of the reply body, unparsed, or of the error.
package c.b.f;

public interface j_2 {
    void a(String response);

    void a(c.b.d.a_2 error);
}
