package app.statusui;

import app.ads.ConsentChecker;
import ixsator.freelitevplay.videodown.mm_statusdp.ClssUtils.Exercise_DetailStatusMain;

/**
 * Callback whose onAdDone runs the back step on the detail screen and then returns false. Both
 * methods always answer false.
 */
public class DetailStatusRefresher implements ConsentChecker {
    public final Exercise_DetailStatusMain status;
    public DetailStatusRefresher(Exercise_DetailStatusMain status) {
        this.status = status;
    }

    @Override
    public boolean onNoAd() {
        return false;
    }

    @Override
    public boolean onAdDone() {
        status.getOnBackPressedDispatcher().onBackPressed();
        return false;
    }
}
