// Stand-in for the VPN SDK's task that hands an int value to the hydra transport on its executor.
package p3;

import com.anchorfree.vpnsdk.transporthydra.d_2;

public final class e_2 implements Runnable {
    private final d_2 transport;
    private final int value;

    public e_2(d_2 transport, int value) {
        this.transport = transport;
        this.value = value;
    }

    @Override
    public void run() {
        transport.a(value);
    }
}
