// Stand-in for the VPN SDK's listener of VPN service events (VpnCallback): b(payload) per event.
package g3;

import android.os.Parcelable;

public interface g_2 {
    void b(Parcelable payload);
}
