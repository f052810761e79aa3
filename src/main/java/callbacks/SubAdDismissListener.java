package callbacks;

import app.ads.ConsentChecker;

import ixsator.freelitevplay.videodown.mm_allvideo.Exercise_ListSubVideo;

/**
 * Ad callback of Exercise_ListSubVideo: once the ad is closed the screen goes on (startVideo).
 */
public class SubAdDismissListener implements ConsentChecker {
    public final Exercise_ListSubVideo activity;

    public SubAdDismissListener(Exercise_ListSubVideo activity) {
        this.activity = activity;
    }

    @Override
    public boolean onAdDone() {
        activity.startVideo();
        return false;
    }

    @Override
    public boolean onNoAd() {
        return false;
    }
}
