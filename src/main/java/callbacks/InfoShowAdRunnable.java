/*
 * Chooses which interstitial runs before Exercise_InfoSocial2 closes: InterstitialLoader's ad
 * tagged "nxt" comes first, and its onNoAd callback falls back to NextInterstitialLoader when
 * getFbInterstitial is set. The screen finishes only from an ad's onAdDone, or from a branch where
 * the needed id is empty.
 */
package callbacks;

import app.ads.ConsentChecker;
import app.ads.InterstitialLoader;
import app.ads.NextInterstitialLoader;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import ixsator.freelitevplay.videodown.mm_visoci.Exercise_InfoSocial2;

/**
 * Runs after the loader's 2000 ms: hides it and shows the interstitial, then the screen closes.
 * When the first ad is not there, the second one is tried; with neither id set it closes at once.
 */
public class InfoShowAdRunnable implements Runnable {
    public final Exercise_InfoSocial2 activity;

    public InfoShowAdRunnable(Exercise_InfoSocial2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The loading dialog goes first, so it is not left over the ad or over the closing screen.
        activity.loadingDialog.dismissLoading();
        if (!activity.settings.getInterstitialAdsId().equalsIgnoreCase("")) {
            InterstitialAd ad = InterstitialLoader.showAd("nxt", new ConsentChecker() {
                @Override
                public boolean onAdDone() {
                    activity.finish();
                    return false;
                }

                @Override
                public boolean onNoAd() {
                    // An empty second id means there is no fallback ad, so the screen finishes at
                    // once.
                    if (!activity.settings.getFbInterstitial().equalsIgnoreCase("")) {
                        InterstitialAd next = NextInterstitialLoader.showAd(new ConsentChecker() {
                            @Override
                            public boolean onAdDone() {
                                activity.finish();
                                return false;
                            }

                            @Override
                            public boolean onNoAd() {
                                return false;
                            }
                        });
                        if (next != null) {
                            next.show(activity);
                        }
                    } else {
                        activity.finish();
                    }
                    return false;
                }
            });
            // Only an ad that showAd returned is shown; when it returns null, nothing is shown
            // here.
            if (ad != null) {
                ad.show(activity);
            }
        } else {
            activity.finish();
        }
    }
}
