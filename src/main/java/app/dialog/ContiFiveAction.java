/*
 * Implements ConsentChecker so that onAdDone calls goToOptions on the Exercise_ContiFive activity,
 * while onNoAd takes no action; both return false in every case.
 */
package app.dialog;

import app.ads.ConsentChecker;
import ixsator.freelitevplay.videodown.allact_main.Exercise_ContiFive;

public class ContiFiveAction implements ConsentChecker {
    public final Exercise_ContiFive activity;

    public ContiFiveAction(Exercise_ContiFive activity) {
        this.activity = activity;
    }

    @Override // app.ads.ConsentChecker
    public boolean onAdDone() {
        this.activity.goToOptions();
        return false;
    }

    @Override // app.ads.ConsentChecker
    public boolean onNoAd() {
        return false;
    }
}
