package dp;

import ixsator.freelitevplay.videodown.mm_statusdp.alact.VideoLastDp;

/**
 * Lets the DP detail's action buttons take taps again.
 */
public class ClickUnlockTask implements Runnable {
    public final VideoLastDp activity;

    public ClickUnlockTask(VideoLastDp activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.busy = false;
    }
}
