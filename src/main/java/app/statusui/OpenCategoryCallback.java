package app.statusui;

import app.ads.ConsentChecker;

/**
 * Opens the selected category when canRequestAds fires; both methods return false.
 */
public class OpenCategoryCallback implements ConsentChecker {
    @Override
    public boolean isPrivacyOptionsRequired() {
        return false;
    }

    @Override
    public boolean canRequestAds() {
        StatusImageFragment.openCategory();
        return false;
    }
}
