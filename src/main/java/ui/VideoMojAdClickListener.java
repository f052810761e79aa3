package ui;

import callbacks.PromoClickListener;
import ixsator.freelitevplay.videodown.mm_visoci.Exercise_VideoMoj;

/**
 * Promo image tap on the ad dialog of Exercise_VideoMoj: opens the promo link.
 */
public class VideoMojAdClickListener extends PromoClickListener {
    public VideoMojAdClickListener(Exercise_VideoMoj activity) {
        super(activity);
    }
}
