package app.statusui;

import androidx.activity.ComponentActivity;

import app.ads.ConsentChecker;
import ixsator.freelitevplay.videodown.mm_statusdp.ClssUtils.Exercise_DetailStatusMain;

/**
 * Callback whose canRequestAds runs the back step on the detail screen and then returns false. Both
 * methods always answer false.
 */
public class DetailStatusRefresher implements ConsentChecker {
    public final Exercise_DetailStatusMain status;
    public DetailStatusRefresher(Exercise_DetailStatusMain status) {
        this.status = status;
    }

    @Override
    public boolean isPrivacyOptionsRequired() {
        return false;
    }

    @Override
    public boolean canRequestAds() {
        ComponentActivity activity = status;
        activity.getOnBackPressedDispatcher().onBackPressed();
        return false;
    }
}
