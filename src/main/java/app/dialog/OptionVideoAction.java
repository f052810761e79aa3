/*
 * Implements ConsentChecker so that onAdDone calls startTargetActivity on the
 * Exercise_OptionMainVideo activity, while onNoAd takes no action; both return false in every
 * case.
 */
package app.dialog;

import app.ads.ConsentChecker;
import ixsator.freelitevplay.videodown.allact_main.Exercise_OptionMainVideo;

public class OptionVideoAction implements ConsentChecker {
    public final Exercise_OptionMainVideo activity;

    public OptionVideoAction(Exercise_OptionMainVideo activity) {
        this.activity = activity;
    }

    @Override // app.ads.ConsentChecker
    public boolean onAdDone() {
        this.activity.startTargetActivity();
        return false;
    }

    @Override // app.ads.ConsentChecker
    public boolean onNoAd() {
        return false;
    }
}
