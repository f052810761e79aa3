package ixsator.freelitevplay.videodown.mm_nnevid;

import android.view.View;

/**
 * Target "share". MediaScanRunnable skips the scan for any target that contains "share".
 */
public class ShareClickListener implements View.OnClickListener {

    public final Exercise_DetailsVideo video;

    public ShareClickListener(Exercise_DetailsVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View view) {

        video.new DownloadTask("share", "dpstatus-" + video.videoTitle + "-vid", video.downloadProgressBar, video.downloadProgressLayout,video).execute(video.videoPath);
        video.player.setPlayWhenReady(false);
    }
}
