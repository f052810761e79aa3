package app.statusui;

import app.ads.ConsentChecker;
import ixsator.freelitevplay.videodown.mm_statusdp.ClssUtils.Exercise_MainListStatus;

public class MainListStatusRefresher implements ConsentChecker {
    public final Exercise_MainListStatus status;
    public MainListStatusRefresher(Exercise_MainListStatus status) {
        this.status = status;
    }

    @Override
    public boolean onNoAd() {
        return false;
    }

    /**
     * onAdDone moves the list screen on to its next screen and always returns false.
     */
    @Override
    public boolean onAdDone() {
        status.openNextScreen();
        return false;
    }
}
