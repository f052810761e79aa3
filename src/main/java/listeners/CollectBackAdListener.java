package listeners;

import app.ads.ConsentChecker;

import ixsator.freelitevplay.videodown.mm_vitrend.Exercise_TrendFullCollect;

/**
 * Ad callback of Exercise_TrendFullCollect: once the ad is closed the screen goes on (openCreation).
 */
public class CollectBackAdListener implements ConsentChecker {
    public final Exercise_TrendFullCollect activity;

    public CollectBackAdListener(Exercise_TrendFullCollect activity) {
        this.activity = activity;
    }

    @Override
    public boolean onAdDone() {
        activity.openCreation();
        return false;
    }

    @Override
    public boolean onNoAd() {
        return false;
    }
}
