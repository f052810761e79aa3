package callbacks;

import ixsator.freelitevplay.videodown.mm_visoci.Exercise_InfoSocial2;

/**
 * Promo image tap on the ad dialog of Exercise_InfoSocial2: opens the promo link.
 */
public class InfoAdClickListener extends PromoClickListener {
    public InfoAdClickListener(Exercise_InfoSocial2 activity) {
        super(activity);
    }
}
