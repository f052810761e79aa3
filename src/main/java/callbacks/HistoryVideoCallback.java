package callbacks;

import app.ads.ConsentChecker;

import ixsator.freelitevplay.videodown.mm_nnevid.Exercise_HistoryVideo;

public class HistoryVideoCallback implements ConsentChecker {
    public final Exercise_HistoryVideo activity;

    public HistoryVideoCallback(Exercise_HistoryVideo activity) {
        this.activity = activity;
    }


    /**
     * This method serves as a completion hook: it continues the history flow through navigate() and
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
