// Stand-in for the VPN SDK's result callback (also called callbacks.ResultCallback in the tree).
// b(T) delivers the result, a(VpnException) the failure. The stand-in calls it on the main looper.
package g3;

import i3.VpnException;

public interface Callback<T> {
    void b(T result);

    void a(VpnException error);
}
