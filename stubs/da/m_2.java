// Stand-in for a part of an unknown library (not served by any registry) that the merged lambdas
// of app.sdk.tasks.CallbackAdapter / TaskAdapter name; nothing in the app reaches it. Only the
// members those adapters call are here.
// da.m_2: a container of elements (y0() its elements).
package da;

public abstract class m_2 {
    public abstract Object[] y0();
}
