// Stand-in for the networking library's JSON-array listener (not served by any registry): told
// on the main thread of the parsed reply or of the error.
package c.b.f;

import org.json.JSONArray;

public interface e_2 {
    void a(JSONArray response);

    void a(c.b.d.a_2 error);
}
