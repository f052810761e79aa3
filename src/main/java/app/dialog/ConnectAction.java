/*
 * Implements ConsentChecker so that onAdDone sends the Exercise_MainConnect activity on through
 * its static openNextScreen, while onNoAd takes no action; both return false.
 */
package app.dialog;

import app.ads.ConsentChecker;
import ixsator.freelitevplay.videodown.allact_main.Exercise_MainConnect;

public class ConnectAction implements ConsentChecker {
    public final Exercise_MainConnect activity;

    public ConnectAction(Exercise_MainConnect activity) {
        this.activity = activity;
    }

    @Override // app.ads.ConsentChecker
    public boolean onAdDone() {
        Exercise_MainConnect.openNextScreen(this.activity);
        return false;
    }

    @Override // app.ads.ConsentChecker
    public boolean onNoAd() {
        return false;
    }
}
