/*
 * Implements ConsentChecker so that onAdDone finishes the Exercise_ServerCntryFlag activity,
 * closing that screen, while onNoAd takes no action; both return false in every case.
 */
package app.dialog;

import app.ads.ConsentChecker;
import ixsator.freelitevplay.videodown.allact_main.Exercise_ServerCntryFlag;

public class FinishAction implements ConsentChecker {
    public final Exercise_ServerCntryFlag activity;

    public FinishAction(Exercise_ServerCntryFlag activity) {
        this.activity = activity;
    }

    @Override // app.ads.ConsentChecker
    public boolean onAdDone() {
        this.activity.finish();
        return false;
    }

    @Override // app.ads.ConsentChecker
    public boolean onNoAd() {
        return false;
    }
}
