/*
 * Implements ConsentChecker so that onAdDone calls goToNextScreen on the Exercise_ContiThird
 * activity, while onNoAd takes no action; both return false in every case.
 */
package app.dialog;

import app.ads.ConsentChecker;
import ixsator.freelitevplay.videodown.allact_main.Exercise_ContiThird;

public class ContiThirdAction implements ConsentChecker {
    public final Exercise_ContiThird activity;

    public ContiThirdAction(Exercise_ContiThird activity) {
        this.activity = activity;
    }

    @Override // app.ads.ConsentChecker
    public boolean onAdDone() {
        this.activity.goToNextScreen();
        return false;
    }

    @Override // app.ads.ConsentChecker
    public boolean onNoAd() {
        return false;
    }
}
