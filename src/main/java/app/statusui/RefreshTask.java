/*
 * Timer task that refreshes the fragment's ad grid. It runs on the timer's thread, so the refresh
 * is posted to the UI thread.
 */
package app.statusui;

import java.util.TimerTask;

public class RefreshTask extends TimerTask {
    public final StatusImageFragment fragment;
    public RefreshTask(StatusImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            // With no attached activity the tick does nothing, and any exception is printed.
            if (this.fragment.getActivity() != null) {
                this.fragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RefreshTask.this.fragment.gridAdapter.refreshAds();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
