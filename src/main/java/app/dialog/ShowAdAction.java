package app.dialog;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.AdGateCallback;
import app.ads.NextInterstitialLoader;

public class ShowAdAction implements AdGateCallback {
    public final VpnConnectActivity owner;

    public ShowAdAction(VpnConnectActivity owner) {
        this.owner = owner;
    }

    @Override // app.ads.AdGateCallback
    public boolean onAdDone() {
        this.owner.openOptionsScreen();
        return false;
    }

    @Override // app.ads.AdGateCallback
    public boolean onNoAd() {
        if (!owner.settings.getFbInterstitial().equalsIgnoreCase("")) {
            InterstitialAd ad = NextInterstitialLoader.showAd(new NavigateAction(owner));
            if (ad != null) {
                ad.show(owner);
                return false;
            }
            return false;
        }
        owner.openOptionsScreen();
        return false;
    }
}
