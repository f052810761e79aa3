/*
 * Second step of the category gate: it asks for the "nxt" interstitial and routes each ad outcome
 * toward StatusImageFragment.openCategory.
 */
package app.statusui;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.ConsentChecker;
import app.ads.InterstitialLoader;
import app.ads.NextInterstitialLoader;

/**
 * Runs on the main looper after the 2 s delay and closes the loading dialog first. With an empty
 * interstitial id, it opens the category directly.
 */
public class InterstitialRunnable implements Runnable {
    @Override
    public void run() {
        StatusImageFragment.loadingDialog.dismissLoading();
        if (!StatusImageFragment.settings.getInterstitialAdsId().equalsIgnoreCase("")) {
            InterstitialAd mInterstitialAd = InterstitialLoader.showAd("nxt", new ConsentChecker() {
                @Override
                public boolean onNoAd() {
                    // When no first ad is available and a second interstitial id is set, that
                    // loader is tried with OpenCategoryCallback; otherwise the category opens at
                    // once.
                    if (!StatusImageFragment.settings.getFbInterstitial().equalsIgnoreCase("")) {
                        InterstitialAd ad = NextInterstitialLoader.showAd(new OpenCategoryCallback());
                        if (ad != null) {
                            // Ads show on appContext cast to Activity, which works because
                            // onCreateView stores the fragment's activity there.
                            ad.show((Activity) StatusImageFragment.appContext);
                        }
                        return false;
                    }
                    StatusImageFragment.openCategory();
                    return false;
                }

                @Override
                public boolean onAdDone() {
                    StatusImageFragment.openCategory();
                    return false;
                }
            });
            // A null ad shows nothing, and this method then opens no category itself.
            if (mInterstitialAd != null) {
                mInterstitialAd.show((Activity) StatusImageFragment.appContext);
                return;
            }
            return;
        }
        StatusImageFragment.openCategory();
    }
}
