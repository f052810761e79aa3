package app.dialog;

import app.ads.AdGateCallback;
import ixsator.freelitevplay.videodown.allact_main.Exercise_ContiFour;

public class ContiFourAction implements AdGateCallback {
    public final Exercise_ContiFour activity;

    public ContiFourAction(Exercise_ContiFour activity) {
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
