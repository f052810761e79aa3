package ixsator.freelitevplay.videodown.mm_nnevid;

import android.view.View;

/**
 * Starts a download with target "wa" and file name "dpstatus-<title>-vid", then pauses the
 * player.
 */
public class WhatsAppShareClickListener implements View.OnClickListener {

    public final Exercise_DetailsVideo video;

    public WhatsAppShareClickListener(Exercise_DetailsVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View view) {
        video.new DownloadTask("wa", "dpstatus-" + video.videoTitle + "-vid", video.downloadProgressBar, video.downloadProgressLayout,video).execute(video.videoPath);
        video.player.setPlayWhenReady(false);

    }
}
