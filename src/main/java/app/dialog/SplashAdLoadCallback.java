/*
 * Handles the interstitial load for Exercise_SplashMain: a loaded ad is cached in the activity's
 * static mInterstitialAd and given a SplashFullScreenCallback that moves the splash on once the ad
 * closes or fails to show.
 */
package app.dialog;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ixsator.freelitevplay.videodown.allact_main.Exercise_SplashMain;

public class SplashAdLoadCallback extends InterstitialAdLoadCallback {
    public final Exercise_SplashMain activity;

    public SplashAdLoadCallback(Exercise_SplashMain activity) {
        this.activity = activity;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // On failure the cached ad is cleared. Navigation happens only if the activity has already
        // set canProceed.
        Exercise_SplashMain.mInterstitialAd = null;
        if (this.activity.canProceed) {
            this.activity.openNextActivity();
        }
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public void onAdLoaded(InterstitialAd interstitialAd) {
        Exercise_SplashMain.mInterstitialAd = interstitialAd;
        // The full-screen callback keeps this object to reach the activity later.
        interstitialAd.setFullScreenContentCallback(new SplashFullScreenCallback(this));
    }
}
