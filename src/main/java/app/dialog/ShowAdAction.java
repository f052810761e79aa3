/*
 * Implements ConsentChecker for an AdFlowController: onAdDone opens the options screen, and onNoAd
 * either shows a second interstitial from NextInterstitialLoader, whose completion is handled by
 * NavigateAction, or opens the options screen directly.
 */
package app.dialog;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.ConsentChecker;
import app.ads.NextInterstitialLoader;

public class ShowAdAction implements ConsentChecker {
    public final AdFlowController owner;

    public ShowAdAction(AdFlowController owner) {
        this.owner = owner;
    }

    @Override // app.ads.ConsentChecker
    public boolean onAdDone() {
        this.owner.openOptionsScreen();
        return false;
    }

    @Override // app.ads.ConsentChecker
    public boolean onNoAd() {
        // An empty getFbInterstitial value skips the second ad and goes straight to the options
        // screen.
        if (!owner.settings.getFbInterstitial().equalsIgnoreCase("")) {
            InterstitialAd ad = NextInterstitialLoader.showAd(new NavigateAction(owner));
            // When showAd returns null nothing is shown and this method makes no navigation call.
            if (ad != null) {
                ad.show(owner);
                return false;
            }
            return false;
        }
        owner.openOptionsScreen();
        return false;
    }
}
