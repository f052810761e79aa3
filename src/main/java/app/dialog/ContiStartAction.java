package app.dialog;

import app.ads.ConsentChecker;
import ixsator.freelitevplay.videodown.allact_main.Exercise_ContiStart;

public class ContiStartAction implements ConsentChecker {
    public final Exercise_ContiStart activity;

    public ContiStartAction(Exercise_ContiStart activity) {
        this.activity = activity;
    }

    @Override // app.ads.ConsentChecker
    public boolean canRequestAds() {
        Exercise_ContiStart exercise_ContiStart = this.activity;
        int index = Exercise_ContiStart.DEFAULT_INDEX;
        exercise_ContiStart.checkStoragePermission();
        return false;
    }

    @Override // app.ads.ConsentChecker
    public boolean isPrivacyOptionsRequired() {
        return false;
    }
}
