package app.dialog;

import app.ads.ConsentChecker;
import ixsator.freelitevplay.videodown.allact_main.Exercise_ContiSecond;

public class ContiSecondAction implements ConsentChecker {
    public final Exercise_ContiSecond activity;

    public ContiSecondAction(Exercise_ContiSecond activity) {
        this.activity = activity;
    }

    @Override // app.ads.ConsentChecker
    public boolean canRequestAds() {
        Exercise_ContiSecond exercise_ContiSecond = this.activity;
        int code = Exercise_ContiSecond.DEFAULT_CODE;
        exercise_ContiSecond.navigateNext();
        return false;
    }

    @Override // app.ads.ConsentChecker
    public boolean isPrivacyOptionsRequired() {
        return false;
    }
}
