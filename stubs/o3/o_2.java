// Stand-in for the VPN SDK's event tracking: a_2 is the delegate the event tracker
// (com.anchorfree.sdk.f0_2.g) hands each event to, by name with its data.
package o3;

import android.os.Bundle;

public final class o_2 {
    private o_2() {
    }

    public interface a_2 {
        void b(String event, Bundle data);
    }
}
