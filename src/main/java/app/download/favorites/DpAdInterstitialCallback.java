package app.download.favorites;

import app.ads.ConsentChecker;

/**
 * Callback for the second interstitial. onAdDone opens the detail screen, and both methods
 * return false.
 */
public class DpAdInterstitialCallback implements ConsentChecker {
    public final DpFavoriteFragment owner;

    public DpAdInterstitialCallback(DpFavoriteFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onAdDone() {
        this.owner.openDetail();
        return false;
    }

    @Override
    public boolean onNoAd() {
        return false;
    }
}
