/*
 * Ad callback for the info screen. After an ad it opens the next activity; when no ad was
 * available it tries a second interstitial first.
 */
package app.ui;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.ConsentChecker;
import app.ads.NextInterstitialLoader;

import ixsator.freelitevplay.videodown.mm_visoci.Exercise_InfoSocial1;

public class InfoSocialAdRetryHandler implements ConsentChecker {
    public final Exercise_InfoSocial1 activity;

    public InfoSocialAdRetryHandler(Exercise_InfoSocial1 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onAdDone() {
        activity.openNextActivity();
        return false;
    }

    @Override
    public boolean onNoAd() {
        // An empty second-ad id skips the retry and goes straight on. If showAd returns null,
        // nothing is shown and this method opens nothing.
        if (!activity.settings.getFbInterstitial().equalsIgnoreCase("")) {
            InterstitialAd ad = NextInterstitialLoader.showAd(new InfoSocialAdListener(activity));
            if (ad != null) {
                ad.show(activity);
            }
        } else {
            activity.openNextActivity();
        }
        return false;
    }
}
