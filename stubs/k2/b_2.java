// Stand-in for the VPN SDK's small actions, by kind; kind 6 cancels a pending task (a connect whose
// cancellation token fired).
package k2;

import bolts.TaskCompletionSource;

public class b_2 implements Runnable {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            ((TaskCompletionSource) target).trySetCancelled();
        }
    }
}
