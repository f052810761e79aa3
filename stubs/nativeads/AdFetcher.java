// Stand-in for the native-ad fetcher of the grid wrapper library (see nativeads.AdGridAdapter):
// it would hold the fetched native ads; the stand-in SDK delivers none.
package nativeads;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class AdFetcher {
    public final List<NativeAd> ads = new ArrayList<>();
    public boolean destroyed;

    public void destroy() {
        for (NativeAd ad : ads) {
            ad.destroy();
        }
        ads.clear();
        destroyed = true;
    }
}
