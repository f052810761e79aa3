// Stand-in for a part of an unknown library (not served by any registry) that the merged lambdas
// of app.sdk.tasks.CallbackAdapter / TaskAdapter name; nothing in the app reaches it. Only the
// members those adapters call are here.
// fa.b_2.a_2: a factory that builds an element from two ints and a value.
package fa;

public final class b_2 {
    private b_2() {
    }

    public interface a_2 {
        w9.i_2 p(int first, int second, Object value);
    }
}
