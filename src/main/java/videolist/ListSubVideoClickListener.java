/*
 * Forwards a VideoListAdapter row click to onVideoClicked on the Exercise_ListSubVideo activity,
 * passing the row position and the adapter's whole item list; the adapter's context must be that
 * activity.
 */
package videolist;

import android.view.View;

import ixsator.freelitevplay.videodown.mm_allvideo.Exercise_ListSubVideo;

public class ListSubVideoClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final int position;

    public ListSubVideoClickListener(VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((Exercise_ListSubVideo) adapter.context).onVideoClicked(position, adapter.items);
    }
}
