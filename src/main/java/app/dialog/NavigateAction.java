/*
 * Implements ConsentChecker so that onAdDone opens the options screen of the owning
 * AdFlowController and onNoAd does nothing; both return false.
 */
package app.dialog;

import app.ads.ConsentChecker;

public class NavigateAction implements ConsentChecker {
    public final AdFlowController owner;

    public NavigateAction(AdFlowController owner) {
        this.owner = owner;
    }

    @Override // app.ads.ConsentChecker
    public boolean onAdDone() {
        this.owner.openOptionsScreen();
        return false;
    }

    @Override // app.ads.ConsentChecker
    public boolean onNoAd() {
        return false;
    }
}
