/*
 * Starts a new VideoDownloadTask on the adapter for each click, passing the video_link of the
 * entry at the stored position, read at click time.
 */
package videolist;

import android.view.View;

public class VideoDownloadClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {
        adapter.new VideoDownloadTask(null).execute(new String[]{adapter.items.get(position).video_link});
    }

    public VideoDownloadClickListener(VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
