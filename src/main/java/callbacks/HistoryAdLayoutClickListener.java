package callbacks;

import ixsator.freelitevplay.videodown.mm_nnevid.Exercise_HistoryVideo;

/**
 * Promo image tap on the ad dialog of Exercise_HistoryVideo: opens the promo link.
 */
public class HistoryAdLayoutClickListener extends PromoClickListener {
    public HistoryAdLayoutClickListener(Exercise_HistoryVideo activity) {
        super(activity);
    }
}
