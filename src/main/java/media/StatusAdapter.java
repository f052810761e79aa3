package media;

import app.ads.ConsentChecker;

import ixsator.freelitevplay.videodown.mm_allvideo.Exercise_CreationVideoView;

/**
 * Ad callback of Exercise_CreationVideoView: once the ad is closed the screen goes on (openCollection).
 */
public class StatusAdapter implements ConsentChecker {
    public final Exercise_CreationVideoView activity;

    public StatusAdapter(Exercise_CreationVideoView activity) {
        this.activity = activity;
    }

    @Override
    public boolean onAdDone() {
        activity.openCollection();
        return false;
    }

    @Override
    public boolean onNoAd() {
        return false;
    }
}
