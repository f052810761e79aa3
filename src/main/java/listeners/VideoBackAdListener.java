package listeners;

import app.ads.ConsentChecker;

import ixsator.freelitevplay.videodown.mm_vitrend.Exercise_TrendFullVideo;

/**
 * Ad callback of Exercise_TrendFullVideo: once the ad is closed the screen goes on (finish).
 */
public class VideoBackAdListener implements ConsentChecker {
    public final Exercise_TrendFullVideo activity;

    public VideoBackAdListener(Exercise_TrendFullVideo activity) {
        this.activity = activity;
    }

    @Override
    public boolean onAdDone() {
        activity.finish();
        return false;
    }

    @Override
    public boolean onNoAd() {
        return false;
    }
}
