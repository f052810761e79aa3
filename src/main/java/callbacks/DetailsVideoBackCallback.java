package callbacks;

import app.ads.ConsentChecker;

import ixsator.freelitevplay.videodown.mm_nnevid.Exercise_DetailsVideo;

public class DetailsVideoBackCallback implements ConsentChecker {

    public final Exercise_DetailsVideo video;

    public DetailsVideoBackCallback(Exercise_DetailsVideo video) {
        this.video = video;
    }

    /**
     * This method serves as a completion hook: it closes the details activity and always returns
     * false.
     */
    @Override
    public boolean onAdDone() {
        video.finish();
        return false;
    }

    @Override
    public boolean onNoAd() {
        return false;
    }
}
