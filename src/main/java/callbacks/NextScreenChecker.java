package callbacks;

import app.ads.ConsentChecker;
import ixsator.freelitevplay.videodown.mm_statusdp.Exercise_MainStartDpStatus;

/**
 * Outcome of the status hub's second interstitial: onAdDone (closed, or no ad) goes on to the
 * screen the hub was heading for. Both methods answer false.
 */
public class NextScreenChecker implements ConsentChecker {
    public final Exercise_MainStartDpStatus activity;

    public NextScreenChecker(Exercise_MainStartDpStatus activity) {
        this.activity = activity;
    }

    @Override
    public boolean onAdDone() {
        activity.openNextScreen();
        return false;
    }

    @Override
    public boolean onNoAd() {
        return false;
    }
}
