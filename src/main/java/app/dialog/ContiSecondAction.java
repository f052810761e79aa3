/*
 * Implements ConsentChecker so that onAdDone calls navigateNext on the Exercise_ContiSecond
 * activity, while onNoAd takes no action; both return false in every case.
 */
package app.dialog;

import app.ads.ConsentChecker;
import ixsator.freelitevplay.videodown.allact_main.Exercise_ContiSecond;

public class ContiSecondAction implements ConsentChecker {
    public final Exercise_ContiSecond activity;

    public ContiSecondAction(Exercise_ContiSecond activity) {
        this.activity = activity;
    }

    @Override // app.ads.ConsentChecker
    public boolean onAdDone() {
        this.activity.navigateNext();
        return false;
    }

    @Override // app.ads.ConsentChecker
    public boolean onNoAd() {
        return false;
    }
}
