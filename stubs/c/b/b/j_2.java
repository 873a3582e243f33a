// Stand-in for the networking library's response type (not served by any registry): STRING hands
// the reply body over as it came, JSON_ARRAY parses it as an org.json JSONArray first.
package c.b.b;

public enum j_2 {
    STRING,
    JSON_ARRAY
}
