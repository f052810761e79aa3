// Stand-in (not part of Google Mobile Ads): the one place where the stand-in SDK answers a load.
// Google Play Services Ads is not served here, so every load request ends in "no fill": the
// failure callback runs with a LoadAdError of code ERROR_CODE_NO_FILL. Like the real SDK it
// answers asynchronously, on the main looper (under Robolectric: when the main looper is idled),
// never inside the load call itself.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class StandInNoFill {
    public static final String DOMAIN = "com.google.android.gms.ads";

    private StandInNoFill() {
    }

    /** Posts the "no ad" answer for one load of the given ad unit. */
    public static void answer(String adUnitId, NoFillReceiver receiver) {
        final LoadAdError error = new LoadAdError(AdRequest.ERROR_CODE_NO_FILL,
                "No ad to show (stand-in SDK) for unit " + adUnitId, DOMAIN);
        new Handler(Looper.getMainLooper()).post(() -> receiver.onNoFill(error));
    }

    public interface NoFillReceiver {
        void onNoFill(LoadAdError error);
    }
}
