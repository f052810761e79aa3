/*
 * Starts a DownloadTask for the activity's videoPath with an empty mode, a "dpstatus-<title>-vid"
 * file name and the activity's progress views, then pauses the player.
 */
package ixsator.freelitevplay.videodown.mm_nnevid;

import android.view.View;

public class DownloadClickListener implements View.OnClickListener {

    public final Exercise_DetailsVideo activity;

    public DownloadClickListener(Exercise_DetailsVideo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // An empty mode contains no "share", so a MediaScanRunnable built on this task calls
        // scanMedia.
        activity.new DownloadTask( "", "dpstatus-" + activity.videoTitle + "-vid", activity.downloadProgressBar, activity.downloadProgressLayout,activity).execute(activity.videoPath);

        activity.player.setPlayWhenReady(false);


    }
}
