/*
 * Starts a new MoreVideoDownloadTask on the row's MoreVideoItemView for each click, downloading
 * the video_link of the entry at the stored position; entries must be MoreModel or the cast
 * throws.
 */
package videolist;

import android.view.View;

import ixsator.freelitevplay.videodown.mm_main.MoreModel;

import java.util.ArrayList;

public class MoreVideoDownloadClickListener implements View.OnClickListener {
    public final MoreVideoItemView itemView;
    public final ArrayList items;
    public final int position;

    public MoreVideoDownloadClickListener(MoreVideoItemView itemView, ArrayList items, int position) {
        this.itemView = itemView;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The entry is read at click time, so the list must still hold that index.
        itemView.new MoreVideoDownloadTask(null).execute(new String[]{((MoreModel) items.get(position)).video_link});
    }
}
