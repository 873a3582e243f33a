// Stand-in for the push service's instance-id result (Firebase, called under the app's shortened
// names): a() is this install's token.
package c.e.b.m;

public class a_2 {
    private final String token;

    public a_2(String token) {
        this.token = token;
    }

    public String a() {
        return token;
    }
}
