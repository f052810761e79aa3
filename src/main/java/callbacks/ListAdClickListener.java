package callbacks;

import ixsator.freelitevplay.videodown.mm_visoci.Exercise_SocialAllList;

/**
 * Promo image tap on the ad dialog of Exercise_SocialAllList: opens the promo link.
 */
public class ListAdClickListener extends PromoClickListener {
    public ListAdClickListener(Exercise_SocialAllList activity) {
        super(activity);
    }
}
