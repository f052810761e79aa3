/*
 * Handles swipe-to-refresh on the history list. It reloads the files, then turns the refresh
 * spinner off as soon as loadFiles() returns.
 */
package callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ixsator.freelitevplay.videodown.mm_nnevid.Exercise_HistoryVideo;

public class HistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final Exercise_HistoryVideo activity;

    public HistoryRefreshListener(Exercise_HistoryVideo activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadFiles();
        activity.refreshLayout.setRefreshing(false);
    }
}
