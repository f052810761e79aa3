package callbacks;

import ixsator.freelitevplay.videodown.mm_allvideo.Exercise_ListSubVideo;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread every minute; the ad grid of the video list is refreshed on the UI
 * thread.
 */
public class AdRefreshTask extends TimerTask {
    public final Exercise_ListSubVideo activity;

    public AdRefreshTask(Exercise_ListSubVideo activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.adapter != null) {
                    activity.adapter.refreshAds();
                }
            }
        });
    }
}
