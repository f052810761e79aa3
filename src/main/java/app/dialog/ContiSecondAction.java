package app.dialog;

import app.ads.AdGateCallback;
import ixsator.freelitevplay.videodown.allact_main.Exercise_ContiSecond;

public class ContiSecondAction implements AdGateCallback {
    public final Exercise_ContiSecond activity;

    public ContiSecondAction(Exercise_ContiSecond activity) {
        this.activity = activity;
    }

    @Override // app.ads.AdGateCallback
    public boolean onAdDone() {
        this.activity.navigateNext();
        return false;
    }

    @Override // app.ads.AdGateCallback
    public boolean onNoAd() {
        return false;
    }
}
