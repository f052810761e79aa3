package app.dialog;

import app.ads.ConsentChecker;
import ixsator.freelitevplay.videodown.allact_main.Exercise_ContiFive;

public class ContiFiveAction implements ConsentChecker {
    public final Exercise_ContiFive activity;

    public ContiFiveAction(Exercise_ContiFive activity) {
        this.activity = activity;
    }

    @Override // app.ads.ConsentChecker
    public boolean canRequestAds() {
        Exercise_ContiFive exercise_ContiFive = this.activity;
        int code = Exercise_ContiFive.DEFAULT_MODE;
        exercise_ContiFive.goToOptions();
        return false;
    }

    @Override // app.ads.ConsentChecker
    public boolean isPrivacyOptionsRequired() {
        return false;
    }
}
