/*
 * Ad callback for the history screen. It opens the viewer once an ad is done and does nothing when
 * no ad is available; both callbacks return false.
 */
package app.ui;

import app.ads.ConsentChecker;

import ixsator.freelitevplay.videodown.mm_visoci.Exercise_HistorySocial;

public class SocialRetryHandler implements ConsentChecker {
    public final Exercise_HistorySocial activity;

    public SocialRetryHandler(Exercise_HistorySocial activity) {
        this.activity = activity;
    }

    @Override
    public boolean onAdDone() {
        activity.openViewer();
        return false;
    }

    @Override
    public boolean onNoAd() {
        return false;
    }
}
