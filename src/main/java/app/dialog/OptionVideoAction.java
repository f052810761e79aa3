package app.dialog;

import app.ads.ConsentChecker;
import ixsator.freelitevplay.videodown.allact_main.Exercise_OptionMainVideo;

public class OptionVideoAction implements ConsentChecker {
    public final Exercise_OptionMainVideo activity;

    public OptionVideoAction(Exercise_OptionMainVideo activity) {
        this.activity = activity;
    }

    @Override // app.ads.ConsentChecker
    public boolean canRequestAds() {
        Exercise_OptionMainVideo exercise_OptionMainVideo = this.activity;
        int code = Exercise_OptionMainVideo.DEFAULT_CODE;
        exercise_OptionMainVideo.startTargetActivity();
        return false;
    }

    @Override // app.ads.ConsentChecker
    public boolean isPrivacyOptionsRequired() {
        return false;
    }
}
