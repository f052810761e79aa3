package app.dialog;

import app.ads.AdGateCallback;
import ixsator.freelitevplay.videodown.allact_main.Exercise_ContiFive;

public class ContiFiveAction implements AdGateCallback {
    public final Exercise_ContiFive activity;

    public ContiFiveAction(Exercise_ContiFive activity) {
        this.activity = activity;
    }

    @Override // app.ads.AdGateCallback
    public boolean onAdDone() {
        this.activity.goToOptions();
        return false;
    }

    @Override // app.ads.AdGateCallback
    public boolean onNoAd() {
        return false;
    }
}
