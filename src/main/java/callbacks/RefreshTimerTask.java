package callbacks;

import ixsator.freelitevplay.videodown.mm_vitrend.Exercise_TreCategoryList;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread every minute; the ad grid of the trend videos is refreshed on the UI
 * thread.
 */
public class RefreshTimerTask extends TimerTask {
    public final Exercise_TreCategoryList activity;

    public RefreshTimerTask(Exercise_TreCategoryList activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.nativeAdLoader != null) {
                    activity.nativeAdLoader.notifyDataSetChanged();
                }
            }
        });
    }
}
