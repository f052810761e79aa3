package ixsator.freelitevplay.videodown.mm_nnevid;

import android.view.View;

/**
 * Starts a download with target "wa" and file name "dpstatus-<title>-vid", then pauses the
 * player.
 */
public class WhatsAppShareClickListener implements View.OnClickListener {

    public final Exercise_DetailsVideo activity;

    public WhatsAppShareClickListener(Exercise_DetailsVideo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.new DownloadTask("wa", "dpstatus-" + activity.videoTitle + "-vid", activity.downloadProgressBar, activity.downloadProgressLayout,activity).execute(activity.videoPath);
        activity.player.setPlayWhenReady(false);

    }
}
