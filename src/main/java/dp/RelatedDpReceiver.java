package dp;

import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Data.Data_modeldp_Dp;

/**
 * The DP detail screen, as RelatedDpCallback hands it the related DPs.
 */
public interface RelatedDpReceiver {
    void showRelatedDp(Data_modeldp_Dp response);
}
