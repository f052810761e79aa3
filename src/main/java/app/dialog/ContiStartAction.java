/*
 * Implements ConsentChecker so that onAdDone runs checkStoragePermission on the
 * Exercise_ContiStart activity, while onNoAd takes no action; both return false in every case.
 */
package app.dialog;

import app.ads.ConsentChecker;
import ixsator.freelitevplay.videodown.allact_main.Exercise_ContiStart;

public class ContiStartAction implements ConsentChecker {
    public final Exercise_ContiStart activity;

    public ContiStartAction(Exercise_ContiStart activity) {
        this.activity = activity;
    }

    @Override // app.ads.ConsentChecker
    public boolean onAdDone() {
        this.activity.checkStoragePermission();
        return false;
    }

    @Override // app.ads.ConsentChecker
    public boolean onNoAd() {
        return false;
    }
}
