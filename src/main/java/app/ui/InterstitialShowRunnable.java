/*
 * Hides the loading dialog, then shows an interstitial on the info screen, with
 * InfoSocialAdRetryHandler handling what comes after it. With an empty interstitial id it opens
 * the next activity directly.
 */
package app.ui;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.InterstitialLoader;

import ixsator.freelitevplay.videodown.mm_visoci.Exercise_InfoSocial1;

public class InterstitialShowRunnable implements Runnable {
    public final Exercise_InfoSocial1 activity;

    public InterstitialShowRunnable(Exercise_InfoSocial1 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The loading dialog is dismissed before the id check, so it closes on both branches.
        activity.loader.dismissLoading();
        if (!activity.settings.getInterstitialAdsId().equalsIgnoreCase("")) {
            InterstitialAd ad = InterstitialLoader.showAd("nxt", new InfoSocialAdRetryHandler(activity));
            if (ad != null) {
                ad.show(activity);
            }
        } else {
            activity.openNextActivity();
        }
    }
}
