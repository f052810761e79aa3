package app.ui;

import callbacks.PromoClickListener;
import ixsator.freelitevplay.videodown.mm_visoci.Exercise_InfoSocial1;

/**
 * Promo image tap on the ad dialog of Exercise_InfoSocial1: opens the promo link.
 */
public class InfoDialogClickListener extends PromoClickListener {
    public InfoDialogClickListener(Exercise_InfoSocial1 activity) {
        super(activity);
    }
}
