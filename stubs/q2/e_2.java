// Stand-in for the VPN SDK's listener of service messages: a(payload) per message.
package q2;

import android.os.Parcelable;

public interface e_2 {
    void a(Parcelable payload);
}
