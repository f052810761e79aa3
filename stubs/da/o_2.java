// Stand-in for a part of an unknown library (not served by any registry) that the merged lambdas
// of app.sdk.tasks.CallbackAdapter / TaskAdapter name; nothing in the app reaches it. Only the
// members those adapters call are here.
// da.o_2: an element; a1(key, flag) whether it must be rebuilt for key, e1(key, flag, value)
// that rebuilt element, g1() its value.
package da;

public abstract class o_2 implements w9.i_2 {
    public abstract boolean a1(Object key, boolean flag);

    public abstract w9.i_2 e1(Object key, boolean flag, Object value);

    public abstract Object g1();
}
