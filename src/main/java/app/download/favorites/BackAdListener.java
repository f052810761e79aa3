package app.download.favorites;

import app.ads.ConsentChecker;
import ixsator.freelitevplay.videodown.mm_statusdp.fragcls.Exercise_MainCreationDp;

/**
 * Outcome of the downloads screen's back interstitial: once it is closed (or there is none) the
 * screen finishes. Both methods answer false.
 */
public class BackAdListener implements ConsentChecker {
    public final Exercise_MainCreationDp activity;

    public BackAdListener(Exercise_MainCreationDp activity) {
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
