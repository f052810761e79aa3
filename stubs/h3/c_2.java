// Stand-in for the VPN SDK's credentials helper of the VPN service: `b` the context whose content
// resolver reaches the credentials provider.
package h3;

import android.content.Context;

public class c_2 {
    public final Context b;

    public c_2(Context context) {
        this.b = context;
    }
}
