/*
 * Handles the share button of a MoreVideoItemView by starting a new MoreVideoShareTask on that
 * view for each click; the file is saved under the view's current fileName.
 */
package videolist;

import android.view.View;

import ixsator.freelitevplay.videodown.mm_main.MoreModel;

import java.util.ArrayList;

/**
 * Downloads the clicked entry's video_link and shares the saved file. Entries
 * must be MoreModel.
 */
public class MoreVideoShareClickListener implements View.OnClickListener {
    public final MoreVideoItemView itemView;
    public final ArrayList items;
    public final int position;

    public MoreVideoShareClickListener(MoreVideoItemView itemView, ArrayList items, int position) {
        this.itemView = itemView;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The entry is read at click time by the stored position, so the list must still hold that
        // index.
        itemView.new MoreVideoShareTask(null).execute(new String[]{((MoreModel) items.get(position)).video_link});
    }
}
