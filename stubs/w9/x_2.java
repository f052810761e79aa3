// Stand-in for a part of an unknown library (not served by any registry) that the merged lambdas
// of app.sdk.tasks.CallbackAdapter / TaskAdapter name; nothing in the app reaches it. Only the
// members those adapters call are here.
// w9.x_2.e_2: a lookup that maps a key and an index to an element.
package w9;

public final class x_2 {
    private x_2() {
    }

    public interface e_2 {
        Object h(Object key, int index);
    }
}
