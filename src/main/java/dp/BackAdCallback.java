package dp;

import app.ads.ConsentChecker;
import ixsator.freelitevplay.videodown.mm_statusdp.alact.VideoLastDp;

/**
 * Outcome of the DP detail's back interstitial: once it is closed (or there is none) the screen
 * finishes. Both methods answer false.
 */
public class BackAdCallback implements ConsentChecker {
    public final VideoLastDp activity;

    public BackAdCallback(VideoLastDp activity) {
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
