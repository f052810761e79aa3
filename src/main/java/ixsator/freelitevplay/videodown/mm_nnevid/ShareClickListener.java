/*
 * Starts a DownloadTask in "share" mode with the same file name and progress views as
 * DownloadClickListener, then pauses the player; MediaScanRunnable skips scanning for this mode.
 */
package ixsator.freelitevplay.videodown.mm_nnevid;

import android.view.View;

public class ShareClickListener implements View.OnClickListener {

    public final Exercise_DetailsVideo activity;

    public ShareClickListener(Exercise_DetailsVideo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.new DownloadTask("share", "dpstatus-" + activity.videoTitle + "-vid", activity.downloadProgressBar, activity.downloadProgressLayout,activity).execute(activity.videoPath);
        activity.player.setPlayWhenReady(false);
    }
}
