/*
 * Keeps one interstitial in static fields shared with InterstitialDismissCallback, which clears
 * the slot and reloads it after each show. showAd records the action and gate callback, then
 * either returns a ready ad or starts a load and answers the gate at once. loadAd fetches with the
 * unit ID from getInterstitialAdsId and does nothing while that ID is empty.
 */
package app.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ixsator.freelitevplay.videodown.MainYourApp;

public class InterstitialLoader {
    public static InterstitialAd interstitialAd = null;
    public static boolean loadFailed = false;
    public static ConsentChecker callback = null;
    /**
     * Starts true so the first showAd triggers a load; once a load starts it stays false, and
     * later loads come only from loadFailed or from the dismiss callback.
     */
    public static boolean shouldReload = true;
    public static String action = "";

    // Holds the settings the load callback captured, for use once the ad is dismissed.
    public static class ClickCounter {
        public final AppSettings settings;

        public ClickCounter(AppSettings appSettings) {
            this.settings = appSettings;
        }
    }

    public static void loadAd() {
        try {
            AppSettings settings = new AppSettings(MainYourApp.appContext);

            // With an empty ID the flags stay as they were, so shouldReload remains true and every
            // showAd tries again.
            if (!settings.getInterstitialAdsId().equalsIgnoreCase("")) {
                loadFailed = false;
                shouldReload = false;

                AdRequest request = new AdRequest.Builder().build();

                InterstitialAd.load(MainYourApp.appContext, settings.getInterstitialAdsId(), request, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd admobAd) {
                        loadFailed = false;
                        interstitialAd = admobAd;
                        admobAd.setFullScreenContentCallback(new InterstitialDismissCallback(new ClickCounter(settings)));
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        loadFailed = true;
                        loadAdError.getMessage();
                        interstitialAd = null;

                        // Passes only when the last action was "back"; showAd has already called
                        // onAdDone for that action, so the same callback then gets both calls.
                        if (!action.equalsIgnoreCase("nxt") && action.equalsIgnoreCase("back") && callback != null) {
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
     * A ready ad is returned without touching gateCallback. Otherwise a load may start,
     * gateCallback is called at once for "nxt" or "back" and must be non-null, and the result is
     * normally null because loading is asynchronous.
     */
    public static InterstitialAd showAd(String adAction, ConsentChecker gateCallback) {
        action = adAction;
        callback = gateCallback;

        if (interstitialAd != null) {
            return interstitialAd;
        }

        if (loadFailed || shouldReload) {
            loadAd();
        }

        // Example: with no ad ready, showAd("nxt", g) calls g.onNoAd, showAd("back", g) calls
        // g.onAdDone, and any other action calls neither.
        if (adAction.equalsIgnoreCase("nxt")) {
            gateCallback.onNoAd();
        } else if (adAction.equalsIgnoreCase("back")) {
            gateCallback.onAdDone();
        }

        return interstitialAd;
    }
}
