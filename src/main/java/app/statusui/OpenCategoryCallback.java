package app.statusui;

import app.ads.ConsentChecker;

/**
 * Opens the selected category when onAdDone fires; both methods return false.
 */
public class OpenCategoryCallback implements ConsentChecker {
    @Override
    public boolean onNoAd() {
        return false;
    }

    @Override
    public boolean onAdDone() {
        StatusImageFragment.openCategory();
        return false;
    }
}
