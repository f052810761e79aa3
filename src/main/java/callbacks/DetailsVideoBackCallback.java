/*
 * Ad-completion hook for the details activity. When an ad is done the activity finishes, and when
 * there is no ad nothing happens; both paths return false.
 */
package callbacks;

import app.ads.ConsentChecker;

import ixsator.freelitevplay.videodown.mm_nnevid.Exercise_DetailsVideo;

public class DetailsVideoBackCallback implements ConsentChecker {

    public final Exercise_DetailsVideo activity;

    public DetailsVideoBackCallback(Exercise_DetailsVideo activity) {
        this.activity = activity;
    }

    @Override
    public boolean onAdDone() {
        activity.finish();
        return false;
    }

    @Override
    public boolean onNoAd() {
        return false;
    }
}
