/*
 * Maps a tapped position back to the detail screen's relatedItems and starts a new VideoLastDp for
 * that item.
 */
package dp;

import android.content.Intent;

import adapter.DpAdapter;
import ixsator.freelitevplay.videodown.mm_statusdp.alact.VideoLastDp;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_List.List_items_Dp;

/**
 * A tap on a related DP opens its own detail screen.
 */
public class RelatedDpClickListener implements DpAdapter.ItemClickListener {
    public final VideoLastDp activity;

    public RelatedDpClickListener(VideoLastDp activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // The position must index relatedItems, the same list the adapter shows.
        List_items_Dp item = activity.relatedItems.get(position);
        Intent intent = new Intent(activity, VideoLastDp.class);
        intent.putExtra("CategoryId", item.getId());
        intent.putExtra("CategoryName", "Dp");
        // The whole item travels as an extra, so List_items_Dp must be Parcelable or Serializable.
        // CategoryName is always the fixed "Dp".
        intent.putExtra("DpListData", item);
        activity.startActivity(intent);
    }
}
