package callbacks;

import app.ads.ConsentChecker;

import ixsator.freelitevplay.videodown.mm_vitrend.Exercise_TrendCreation;

/**
 * Ad callback of Exercise_TrendCreation: once the ad is closed the screen goes on (openFullCollect).
 */
public class CollectNavigationCallback implements ConsentChecker {
    public final Exercise_TrendCreation activity;

    public CollectNavigationCallback(Exercise_TrendCreation activity) {
        this.activity = activity;
    }

    @Override
    public boolean onAdDone() {
        activity.openFullCollect();
        return false;
    }

    @Override
    public boolean onNoAd() {
        return false;
    }
}
