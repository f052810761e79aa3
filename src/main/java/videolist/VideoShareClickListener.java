/*
 * Handles a share button by building a new VideoShareTask on its VideoListAdapter for the stored
 * position; each click makes its own task, and each task names its file when it starts.
 */
package videolist;

import android.view.View;

/**
 * Downloads the clicked row's video_link, then shares the saved file.
 */
public class VideoShareClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {
        adapter.new VideoShareTask(null).execute(new String[]{adapter.items.get(position).video_link});
    }

    public VideoShareClickListener(VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
