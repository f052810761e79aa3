package app.statusui;

import app.ads.AdGateCallback;
import ixsator.freelitevplay.videodown.mm_statusdp.ClssUtils.Exercise_DetailStatusMain;

/**
 * Callback whose onAdDone runs the back step on the detail screen and then returns false. Both
 * methods always answer false.
 */
public class DetailBackAdCallback implements AdGateCallback {
    public final Exercise_DetailStatusMain status;
    public DetailBackAdCallback(Exercise_DetailStatusMain status) {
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
