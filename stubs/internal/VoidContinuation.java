// Stand-in for the VPN SDK's continuation that ends a chain with no result (errors pass on).
package internal;

import bolts.Continuation;
import bolts.Task;

public class VoidContinuation implements Continuation<Object, Void> {
    public static final VoidContinuation INSTANCE = new VoidContinuation();

    @Override
    public Void then(Task<Object> task) throws Exception {
        if (task.isFaulted()) {
            throw task.getError();
        }
        return null;
    }
}
