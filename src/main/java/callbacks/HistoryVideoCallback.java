package callbacks;

import app.ads.ConsentChecker;

import ixsator.freelitevplay.videodown.mm_nnevid.Exercise_HistoryVideo;

public class HistoryVideoCallback implements ConsentChecker {
    public final Exercise_HistoryVideo video;

    public HistoryVideoCallback(Exercise_HistoryVideo video) {
        this.video = video;
    }


    /**
     * This method serves as a completion hook: it continues the history flow through navigate() and
     * always returns false.
     */
    @Override
    public boolean onAdDone() {
        video.navigate();
        return false;
    }

    @Override
    public boolean onNoAd() {
        return false;
    }
}
