/*
 * Ties the Dp grid adapter to its list screen; the base adapter's last-item paging reaches that
 * screen through the activity field here.
 */
package ixsator.freelitevplay.videodown.mm_statusdp.alact;

import android.content.Context;

import java.util.ArrayList;

import app.download.FavoriteDbHelper;

import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_List.List_items_Dp;

public class StatusListDpAdapter extends DpListAdapter {

    /**
     * Set once in the constructor and read by DpListAdapter when the last row binds.
     */
    public final Exercise_StatusListDp activity;

    public StatusListDpAdapter(Exercise_StatusListDp activity, ArrayList<List_items_Dp> items, Context context, DpListAdapter.DpAdapterCallback callback, FavoriteDbHelper favoriteDb) {
        super(items, context, callback, favoriteDb);
        this.activity = activity;
    }

}
