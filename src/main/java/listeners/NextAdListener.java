package listeners;

import app.ads.ConsentChecker;

import ixsator.freelitevplay.videodown.mm_vitrend.Exercise_TrendListVideo;

/**
 * Ad callback of Exercise_TrendListVideo: once the ad is closed the screen goes on (navigateNext).
 */
public class NextAdListener implements ConsentChecker {
    public final Exercise_TrendListVideo activity;

    public NextAdListener(Exercise_TrendListVideo activity) {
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
