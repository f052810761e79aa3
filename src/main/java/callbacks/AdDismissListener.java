package callbacks;

import app.ads.ConsentChecker;

import ixsator.freelitevplay.videodown.mm_allvideo.Exercise_ListDownVideo;

/**
 * Ad callback of Exercise_ListDownVideo: once the ad is closed the screen goes on (openTarget).
 */
public class AdDismissListener implements ConsentChecker {
    public final Exercise_ListDownVideo activity;

    public AdDismissListener(Exercise_ListDownVideo activity) {
        this.activity = activity;
    }

    @Override
    public boolean onAdDone() {
        activity.openTarget();
        return false;
    }

    @Override
    public boolean onNoAd() {
        return false;
    }
}
