/*
 * Ad callback for the social list screen: a finished ad sends the screen on to the chosen item.
 */
package callbacks;

import app.ads.ConsentChecker;

import ixsator.freelitevplay.videodown.mm_visoci.Exercise_SocialAllList;

public class ListNextAdCallback implements ConsentChecker {
    public final Exercise_SocialAllList activity;

    public ListNextAdCallback(Exercise_SocialAllList activity) {
        this.activity = activity;
    }

    /**
     * The second interstitial closed: the chosen video screen opens.
     */
    @Override
    public boolean onAdDone() {
        activity.openSelectedApp();
        return false;
    }

    @Override
    public boolean onNoAd() {
        // No ad: nothing opens here.
        return false;
    }
}
