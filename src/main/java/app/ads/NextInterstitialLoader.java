/*
 * Same single-slot interstitial cache as InterstitialLoader, but with no action: the unit ID comes
 * from getFbInterstitial, and when no ad is ready showAd always calls the gate's onAdDone at once.
 * NextInterstitialDismissCallback clears the slot and reloads after each show.
 */
package app.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ixsator.freelitevplay.videodown.MainYourApp;

public class NextInterstitialLoader {
    public static InterstitialAd interstitialAd = null;
    public static boolean loadFailed = false;
    public static ConsentChecker callback = null;
    /**
     * True until the first load starts; after that, showAd reloads only when loadFailed is set,
     * and the dismiss callback starts its own reload.
     */
    public static boolean shouldReload = true;

    // Holds the settings the load callback captured, for use once the ad is dismissed.
    public static class NextClickCounter {
        public final AppSettings settings;

        public NextClickCounter(AppSettings appSettings) {
            this.settings = appSettings;
        }
    }


    public static void loadAd() {
        try {
            AppSettings settings = new AppSettings(MainYourApp.appContext);

            // An empty ID skips loading entirely and leaves shouldReload true.
            if (!settings.getFbInterstitial().equalsIgnoreCase("")) {
                loadFailed = false;
                shouldReload = false;

                AdRequest request = new AdRequest.Builder().build();

                InterstitialAd.load(MainYourApp.appContext, settings.getFbInterstitial(), request, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd admobAd) {
                        loadFailed = false;
                        interstitialAd = admobAd;
                        admobAd.setFullScreenContentCallback(new NextInterstitialDismissCallback(new NextClickCounter(settings)));
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        loadFailed = true;
                        loadAdError.getMessage();
                        interstitialAd = null;

                        // Runs for any stored callback, so a gate that showAd already answered
                        // with onAdDone can also get onNoAd when the load it started fails.
                        if (callback != null) {
                            callback.onNoAd();
                        }
                    }
                });
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * A ready ad is returned without calling gateCallback. Otherwise onAdDone runs at once,
     * gateCallback must be non-null, and the result is normally null.
     */
    public static InterstitialAd showAd(ConsentChecker gateCallback) {
        callback = gateCallback;

        if (interstitialAd != null) {
            return interstitialAd;
        }

        if (loadFailed || shouldReload) {
            loadAd();
        }

        // Example: with loadFailed true, loadAd starts a fetch and onAdDone runs immediately, so
        // the method returns null and the fetched ad waits for the next call.
        callback.onAdDone();

        return interstitialAd;
    }
}
