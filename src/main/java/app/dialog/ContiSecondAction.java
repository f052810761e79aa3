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
        Exercise_ContiSecond exercise_ContiSecond = this.activity;
        int code = Exercise_ContiSecond.DEFAULT_CODE;
        exercise_ContiSecond.navigateNext();
        return false;
    }

    @Override // app.ads.AdGateCallback
    public boolean onNoAd() {
        return false;
    }
}
