package app.dialog;

import app.ads.AdGateCallback;

/**
 * Hook passed with the second interstitial from ShowAdAction. It only opens the options screen.
 */
public class NavigateAction implements AdGateCallback {
    public final VpnConnectActivity owner;

    public NavigateAction(VpnConnectActivity owner) {
        this.owner = owner;
    }

    @Override // app.ads.AdGateCallback
    public boolean onAdDone() {
        this.owner.openOptionsScreen();
        return false;
    }

    @Override // app.ads.AdGateCallback
    public boolean onNoAd() {
        return false;
    }
}
