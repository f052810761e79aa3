/*
 * Ad callback for the VideoMoj screen. It runs handleAction once an ad is done and does nothing
 * when no ad is available; both callbacks return false.
 */
package app.ui;

import app.ads.ConsentChecker;

import ixsator.freelitevplay.videodown.mm_visoci.Exercise_VideoMoj;

public class VideoMojRetryHandler implements ConsentChecker {
    public final Exercise_VideoMoj activity;

    public VideoMojRetryHandler(Exercise_VideoMoj activity) {
        this.activity = activity;
    }

    @Override
    public boolean onAdDone() {
        activity.handleAction();
        return false;
    }

    @Override
    public boolean onNoAd() {
        return false;
    }
}
