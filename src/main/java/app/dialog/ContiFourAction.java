package app.dialog;

import app.ads.ConsentChecker;
import ixsator.freelitevplay.videodown.allact_main.Exercise_ContiFour;

public class ContiFourAction implements ConsentChecker {
    public final Exercise_ContiFour activity;

    public ContiFourAction(Exercise_ContiFour activity) {
        this.activity = activity;
    }

    @Override // app.ads.ConsentChecker
    public boolean canRequestAds() {
        Exercise_ContiFour exercise_ContiFour = this.activity;
        int code = Exercise_ContiFour.DEFAULT_CODE;
        exercise_ContiFour.navigateNext();
        return false;
    }

    @Override // app.ads.ConsentChecker
    public boolean isPrivacyOptionsRequired() {
        return false;
    }
}
