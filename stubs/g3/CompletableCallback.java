// Stand-in for the VPN SDK's completion callback (also called callbacks.CompletionCallback in
// the tree). a() on success, b(VpnException) on failure. The field
// `a` is the callback that ignores both (also called EmptyCallback.INSTANCE / CompletionCallback.INSTANCE).
package g3;

import i3.VpnException;

public interface CompletableCallback {
    CompletableCallback a = new CompletableCallback() {
        @Override public void a() {
        }

        @Override public void b(VpnException error) {
        }
    };

    void a();

    void b(VpnException error);
}
