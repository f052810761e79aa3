/*
 * Ad callback of Exercise_VideoChingari: a finished interstitial hands control back to the
 * activity's pending action, while onNoAd does nothing; both methods answer false.
 */
package app.ui;

import app.ads.ConsentChecker;

import ixsator.freelitevplay.videodown.mm_visoci.Exercise_VideoChingari;

public class AdLoadListener implements ConsentChecker {
    public final Exercise_VideoChingari activity;

    public AdLoadListener(Exercise_VideoChingari activity) {
        this.activity = activity;
    }

    /**
     * The second interstitial closed: the pending action runs.
     */
    @Override
    public boolean onAdDone() {
        activity.runPendingAction();
        return false;
    }

    @Override
    public boolean onNoAd() {
        return false;
    }
}
