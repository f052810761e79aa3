/*
 * On a pull-to-refresh, reloads the file list and then turns the refresh spinner off as soon as
 * loadFiles returns.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ixsator.freelitevplay.videodown.mm_visoci.Exercise_HistorySocial;

public class SocialRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Exercise_HistorySocial activity;

    public SocialRefreshListener(Exercise_HistorySocial activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.loadFiles();
        activity.swipeRefresh.setRefreshing(false);
    }

}
