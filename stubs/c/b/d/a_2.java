// Stand-in for the networking library's error (not served by any registry): the failure of one
// request. Field b holds the reply body, or the failure's message when there was no body.
package c.b.d;

public class a_2 extends Exception {
    private static final long serialVersionUID = 1L;

    public String b;

    public a_2(String message, String body, Throwable cause) {
        super(message, cause);
        b = body != null && !body.isEmpty() ? body : message;
    }
}
