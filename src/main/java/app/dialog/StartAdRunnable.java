/*
 * Closes the loading dialog of Exercise_ContiStart, then tries to show the "nxt" interstitial
 * before checkStoragePermission runs. The anonymous ConsentChecker moves on to the permission
 * check once the ad is done. When there is no ad, it falls back to an ad from
 * NextInterstitialLoader handled by ContiStartAction, or calls checkStoragePermission directly if
 * getFbInterstitial is empty. With an empty interstitial id, the permission check runs at once.
 */
package app.dialog;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.ConsentChecker;
import app.ads.InterstitialLoader;
import app.ads.NextInterstitialLoader;
import ixsator.freelitevplay.videodown.allact_main.Exercise_ContiStart;

public class StartAdRunnable implements Runnable {
    public final Exercise_ContiStart activity;

    public StartAdRunnable(Exercise_ContiStart activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The loading dialog is closed before any ad or permission prompt appears.
        this.activity.loadingDialog.dismiss();
        if (!activity.settings.getInterstitialAdsId().equalsIgnoreCase("")) {
            InterstitialAd ad = InterstitialLoader.showAd("nxt", new ConsentChecker() {
                @Override // app.ads.ConsentChecker
                public boolean onAdDone() {
                    StartAdRunnable.this.activity.checkStoragePermission();
                    return false;
                }

                @Override // app.ads.ConsentChecker
                public boolean onNoAd() {
                    Exercise_ContiStart exercise_ContiStart = StartAdRunnable.this.activity;
                    if (!exercise_ContiStart.settings.getFbInterstitial().equalsIgnoreCase("")) {
                        InterstitialAd nextAd = NextInterstitialLoader.showAd(new ContiStartAction(exercise_ContiStart));
                        // When the fallback loader returns null nothing is shown and no call
                        // follows from this path.
                        if (nextAd != null) {
                            nextAd.show(exercise_ContiStart);
                            return false;
                        }
                        return false;
                    }
                    exercise_ContiStart.checkStoragePermission();
                    return false;
                }
            });
            if (ad != null) {
                ad.show(this.activity);
            }
        } else {
            activity.checkStoragePermission();
        }
    }
}
