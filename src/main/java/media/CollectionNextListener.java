package media;

import app.ads.ConsentChecker;

import ixsator.freelitevplay.videodown.mm_allvideo.Exercise_CollectionVideo;

/**
 * Ad callback of Exercise_CollectionVideo: once the ad is closed the screen goes on (openNextOrFinish).
 */
public class CollectionNextListener implements ConsentChecker {
    public final Exercise_CollectionVideo activity;

    public CollectionNextListener(Exercise_CollectionVideo activity) {
        this.activity = activity;
    }

    @Override
    public boolean onAdDone() {
        activity.openNextOrFinish();
        return false;
    }

    @Override
    public boolean onNoAd() {
        return false;
    }
}
