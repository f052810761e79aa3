package app.dialog;

import app.ads.AdGateCallback;
import ixsator.freelitevplay.videodown.allact_main.Exercise_ContiStart;

public class ContiStartAction implements AdGateCallback {
    public final Exercise_ContiStart activity;

    public ContiStartAction(Exercise_ContiStart activity) {
        this.activity = activity;
    }

    @Override // app.ads.AdGateCallback
    public boolean onAdDone() {
        this.activity.checkStoragePermission();
        return false;
    }

    @Override // app.ads.AdGateCallback
    public boolean onNoAd() {
        return false;
    }
}
