/*
 * Handles the end of a shown interstitial: it clears the shared ad slot in InterstitialLoader,
 * lets the waiting gate continue, starts loading the next ad and, on dismiss only, resets the
 * click counter that matches the last action.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialDismissCallback extends FullScreenContentCallback {
    public final InterstitialLoader.ClickCounter clickCounter;

    public InterstitialDismissCallback(InterstitialLoader.ClickCounter clickCounter) {
        this.clickCounter = clickCounter;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdDismissedFullScreenContent() {
        // Cleared so showAd never hands back the ad that was just shown.
        InterstitialLoader.interstitialAd = null;
        ConsentChecker gateCallback = InterstitialLoader.callback;
        if (gateCallback != null) {
            gateCallback.onAdDone();
        }
        InterstitialLoader.loadAd();
        // action holds the value from the most recent showAd call: "nxt" resets clickcount, "back"
        // resets backclickcount, and anything else resets neither.
        if (InterstitialLoader.action.equalsIgnoreCase("nxt")) {
            this.clickCounter.settings.setClickCount(1);
        } else if (InterstitialLoader.action.equalsIgnoreCase("back")) {
            this.clickCounter.settings.setBackClickCount(1);
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // As on dismiss, the gate goes on and the next ad loads; the click counters stay.
        InterstitialLoader.interstitialAd = null;
        if (InterstitialLoader.callback != null) {
            InterstitialLoader.callback.onAdDone();
        }
        InterstitialLoader.loadAd();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdShowedFullScreenContent() {
    }
}
