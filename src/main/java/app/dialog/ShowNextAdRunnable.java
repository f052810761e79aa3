/*
 * Runnable that closes the owner's loading dialog and then, if an interstitial ad id is set, asks
 * InterstitialLoader for the "nxt" ad handled by ShowAdAction and shows it; with an empty id it
 * opens the options screen directly.
 */
package app.dialog;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.InterstitialLoader;

public class ShowNextAdRunnable implements Runnable {
    public final AdFlowController owner;

    public ShowNextAdRunnable(AdFlowController owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.loadingDialog.dismiss();
        if (!owner.settings.getInterstitialAdsId().equalsIgnoreCase("")) {
            InterstitialAd ad = InterstitialLoader.showAd("nxt", new ShowAdAction(owner));
            // A null ad means nothing is shown and no navigation follows from here.
            if (ad != null) {
                ad.show(owner);
                return;
            }
            return;
        }
        owner.openOptionsScreen();
    }
}
