/*
 * Ad callback for the VideoTwitter screen. It calls handleAction once an ad is done and ignores
 * the no-ad case; both callbacks return false.
 */
package app.ui;

import app.ads.ConsentChecker;

import ixsator.freelitevplay.videodown.mm_visoci.Exercise_VideoTwitter;

public class VideoTwitterRetryHandler implements ConsentChecker {
    public final Exercise_VideoTwitter activity;

    public VideoTwitterRetryHandler(Exercise_VideoTwitter activity) {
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
