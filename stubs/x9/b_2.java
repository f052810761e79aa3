// Stand-in for a part of an unknown library (not served by any registry) that the merged lambdas
// of app.sdk.tasks.CallbackAdapter / TaskAdapter name; nothing in the app reaches it. Only the
// members those adapters call are here.
// x9.b_2.b_3: a factory that builds an element from two ints.
package x9;

public final class b_2 {
    private b_2() {
    }

    public interface b_3 {
        w9.i_2 e(int first, int second);
    }
}
