// Stand-in for a part of an unknown library (not served by any registry) that the merged lambdas
// of app.sdk.tasks.CallbackAdapter / TaskAdapter name; nothing in the app reaches it. Only the
// members those adapters call are here.
// fa.h_2: u a class constant.
package fa;

public final class h_2 {
    public static int u;

    private h_2() {
    }
}
