package app.ui;

import callbacks.PromoClickListener;
import ixsator.freelitevplay.videodown.mm_visoci.Exercise_VideoChingari;

/**
 * Promo image tap on the ad dialog of Exercise_VideoChingari: opens the promo link.
 */
public class LayoutClickListener extends PromoClickListener {
    public LayoutClickListener(Exercise_VideoChingari activity) {
        super(activity);
    }
}
