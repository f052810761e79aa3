/*
 * Handles the end of an interstitial from NextInterstitialLoader: it clears that loader's shared
 * ad, lets the waiting gate continue, starts the next load and, on dismiss, resets the click
 * counter to 1.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class NextInterstitialDismissCallback extends FullScreenContentCallback {
    public final NextInterstitialLoader.NextClickCounter clickCounter;

    public NextInterstitialDismissCallback(NextInterstitialLoader.NextClickCounter clickCounter) {
        this.clickCounter = clickCounter;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdDismissedFullScreenContent() {
        // Cleared so showAd never returns the ad that was just shown.
        NextInterstitialLoader.interstitialAd = null;
        ConsentChecker gateCallback = NextInterstitialLoader.callback;
        if (gateCallback != null) {
            gateCallback.onAdDone();
        }
        NextInterstitialLoader.loadAd();
        // Unlike InterstitialDismissCallback, no action is checked; only clickcount is reset.
        this.clickCounter.settings.setClickCount(1);
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // As on dismiss, the gate goes on and the next ad loads; the click counter stays.
        NextInterstitialLoader.interstitialAd = null;
        if (NextInterstitialLoader.callback != null) {
            NextInterstitialLoader.callback.onAdDone();
        }
        NextInterstitialLoader.loadAd();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdShowedFullScreenContent() {
    }
}
