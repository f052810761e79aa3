package app.dialog;

import app.ads.AdGateCallback;
import ixsator.freelitevplay.videodown.allact_main.Exercise_MainConnect;

public class ConnectAction implements AdGateCallback {
    public final Exercise_MainConnect activity;

    public ConnectAction(Exercise_MainConnect activity) {
        this.activity = activity;
    }

    @Override // app.ads.AdGateCallback
    public boolean onAdDone() {
        Exercise_MainConnect.openNextScreen(this.activity);
        return false;
    }

    @Override // app.ads.AdGateCallback
    public boolean onNoAd() {
        return false;
    }
}
