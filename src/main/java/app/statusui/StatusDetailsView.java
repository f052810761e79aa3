package app.statusui;

import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Status.Status_details_Dp;

/**
 * The status detail screen, as DetailsResponseCallback hands it the related statuses.
 */
public interface StatusDetailsView {
    void showRelatedStatuses(Status_details_Dp details);
}
