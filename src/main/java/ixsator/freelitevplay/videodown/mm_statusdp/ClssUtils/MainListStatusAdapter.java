package ixsator.freelitevplay.videodown.mm_statusdp.ClssUtils;

import android.content.Context;

import app.download.FavoriteDbHelper;

import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Statuslist.Status_Dp_items;

import java.util.ArrayList;

/**
 * StatusAdapter that also keeps the list screen. The item list is shared with the screen, so the
 * screen's appends show after a notify.
 */
public class MainListStatusAdapter extends StatusAdapter {

    public final Exercise_MainListStatus status;

    public MainListStatusAdapter(Exercise_MainListStatus status, ArrayList<Status_Dp_items> statusItems, Context context, FavoriteDbHelper favoriteDb,StatusAdapterListener listener) {
        super(statusItems,context,favoriteDb,listener);
        this.status = status;
    }

    /**
     * The last row is on screen: the list screen loads its next page, unless the last page came
     * back short. reachedEnd stays set while that page loads, so the row binding again asks once.
     */
    @Override
    public void onLastItemBound() {
        if (!status.reachedEnd) {
            status.reachedEnd = true;
            status.pageNumber++;
            status.loadStatuses(status.sortType);
        }
    }

}
