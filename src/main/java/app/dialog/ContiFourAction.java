/*
 * Implements ConsentChecker so that onAdDone calls navigateNext on the Exercise_ContiFour
 * activity, while onNoAd takes no action; both return false in every case.
 */
package app.dialog;

import app.ads.ConsentChecker;
import ixsator.freelitevplay.videodown.allact_main.Exercise_ContiFour;

public class ContiFourAction implements ConsentChecker {
    public final Exercise_ContiFour activity;

    public ContiFourAction(Exercise_ContiFour activity) {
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
