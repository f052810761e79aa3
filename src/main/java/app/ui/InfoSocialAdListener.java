/*
 * Ad callback for the info screen. It opens the next activity once an ad is done and does nothing
 * when no ad is available; both callbacks return false.
 */
package app.ui;

import app.ads.ConsentChecker;

import ixsator.freelitevplay.videodown.mm_visoci.Exercise_InfoSocial1;

public class InfoSocialAdListener implements ConsentChecker {
    public final Exercise_InfoSocial1 activity;

    public InfoSocialAdListener(Exercise_InfoSocial1 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onAdDone() {
        activity.openNextActivity();
        return false;
    }

    @Override
    public boolean onNoAd() {
        return false;
    }
}
