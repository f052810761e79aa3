package callbacks;

import app.ads.ConsentChecker;

import ixsator.freelitevplay.videodown.mm_nnevid.Exercise_VideoMainStatus;

public class StatusVideoCallback implements ConsentChecker {
    public final Exercise_VideoMainStatus activity;

    public StatusVideoCallback(Exercise_VideoMainStatus activity) {
        this.activity = activity;
    }


    /**
     * This method serves as a completion hook: it continues the status flow through navigate() and
     * always returns false.
     */
    @Override
    public boolean onAdDone() {
        activity.navigate();
        return false;
    }

    @Override
    public boolean onNoAd() {
        return false;
    }
}
