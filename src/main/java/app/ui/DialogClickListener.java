package app.ui;

import callbacks.PromoClickListener;
import ixsator.freelitevplay.videodown.mm_visoci.Exercise_HistorySocial;

/**
 * Promo image tap on the ad dialog of Exercise_HistorySocial: opens the promo link.
 */
public class DialogClickListener extends PromoClickListener {
    public DialogClickListener(Exercise_HistorySocial activity) {
        super(activity);
    }
}
