package media;

import app.ads.ConsentChecker;

import ixsator.freelitevplay.videodown.mm_allvideo.Exercise_AllVFullView;

/**
 * Ad callback of Exercise_AllVFullView: once the ad is closed the screen goes on (finish).
 */
public class FullViewBackListener implements ConsentChecker {
    public final Exercise_AllVFullView activity;

    public FullViewBackListener(Exercise_AllVFullView activity) {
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
