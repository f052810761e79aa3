package ixsator.freelitevplay.videodown.mm_nnevid;

import android.view.View;

/**
 * An empty target means a plain download, which is scanned because it does not contain "share".
 */
public class DownloadClickListener implements View.OnClickListener {

    public final Exercise_DetailsVideo video;

    public DownloadClickListener(Exercise_DetailsVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View view) {

        video.new DownloadTask( "", "dpstatus-" + video.videoTitle + "-vid", video.downloadProgressBar, video.downloadProgressLayout,video).execute(video.videoPath);

        video.player.setPlayWhenReady(false);


    }
}
