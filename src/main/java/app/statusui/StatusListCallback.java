package app.statusui;

import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Statuslist.Status_Dp_list;

/**
 * The status list screen, as StatusListResponseCallback hands it a page of statuses.
 */
public interface StatusListCallback {
    void showStatusList(Status_Dp_list list);
}
