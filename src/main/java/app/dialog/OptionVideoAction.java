package app.dialog;

import app.ads.AdGateCallback;
import ixsator.freelitevplay.videodown.allact_main.Exercise_OptionMainVideo;

public class OptionVideoAction implements AdGateCallback {
    public final Exercise_OptionMainVideo activity;

    public OptionVideoAction(Exercise_OptionMainVideo activity) {
        this.activity = activity;
    }

    @Override // app.ads.AdGateCallback
    public boolean onAdDone() {
        this.activity.startTargetActivity();
        return false;
    }

    @Override // app.ads.AdGateCallback
    public boolean onNoAd() {
        return false;
    }
}
