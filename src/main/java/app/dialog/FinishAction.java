package app.dialog;

import app.ads.AdGateCallback;
import ixsator.freelitevplay.videodown.allact_main.Exercise_ServerCntryFlag;

public class FinishAction implements AdGateCallback {
    public final Exercise_ServerCntryFlag activity;

    public FinishAction(Exercise_ServerCntryFlag activity) {
        this.activity = activity;
    }

    @Override // app.ads.AdGateCallback
    public boolean onAdDone() {
        this.activity.finish();
        return false;
    }

    @Override // app.ads.AdGateCallback
    public boolean onNoAd() {
        return false;
    }
}
