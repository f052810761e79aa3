package app.dialog;

import app.ads.AdGateCallback;
import ixsator.freelitevplay.videodown.allact_main.Exercise_ContiThird;

public class ContiThirdAction implements AdGateCallback {
    public final Exercise_ContiThird activity;

    public ContiThirdAction(Exercise_ContiThird activity) {
        this.activity = activity;
    }

    @Override // app.ads.AdGateCallback
    public boolean onAdDone() {
        this.activity.goToNextScreen();
        return false;
    }

    @Override // app.ads.AdGateCallback
    public boolean onNoAd() {
        return false;
    }
}
