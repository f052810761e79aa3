/*
 * Forwards a MoreVideosAdapter row click to Exercise_ListSubVideo.onVideoClicked with the stored
 * position and the item list; the given context must be that activity or the cast throws.
 */
package videolist;

import android.content.Context;
import android.view.View;

import ixsator.freelitevplay.videodown.mm_allvideo.Exercise_ListSubVideo;

import java.util.ArrayList;

public class SubVideoClickListener implements View.OnClickListener {
    public final Context context;
    public final int position;
    public final ArrayList items;

    public SubVideoClickListener(MoreVideoItemView itemView, Context context, int position, ArrayList items) {
        this.context = context;
        this.position = position;
        this.items = items;
    }

    @Override
    public void onClick(View view) {
        ((Exercise_ListSubVideo) context).onVideoClicked(position, items);
    }
}
