package callbacks;

import app.ads.ConsentChecker;

import ixsator.freelitevplay.videodown.mm_vitrend.Exercise_TreCategoryList;

/**
 * Ad callback of Exercise_TreCategoryList: once the ad is closed the screen goes on (navigateNext).
 */
public class InterstitialNextCallback implements ConsentChecker {
    public final Exercise_TreCategoryList activity;

    public InterstitialNextCallback(Exercise_TreCategoryList activity) {
        this.activity = activity;
    }

    @Override
    public boolean onAdDone() {
        activity.navigateNext();
        return false;
    }

    @Override
    public boolean onNoAd() {
        return false;
    }
}
