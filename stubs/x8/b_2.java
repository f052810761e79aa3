// Stand-in for the VPN SDK's key-value writer: s(key, value) stores a string at once.
package x8;

import com.anchorfree.sdk.t_2;

public class b_2 {
    public final t_2 storage;

    public b_2(t_2 storage) {
        this.storage = storage;
    }

    public void s(String key, String value) {
        ((t_2.b_2) storage.d()).c(key, value).a();
    }
}
