package callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ixsator.freelitevplay.videodown.mm_nnevid.Exercise_HistoryVideo;

public class HistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final Exercise_HistoryVideo video;

    public HistoryRefreshListener(Exercise_HistoryVideo video) {
        this.video = video;
    }

    /**
     * The refresh indicator is cleared right after the list reloads, so the spinner never stays
     * on.
     */
    @Override
    public void onRefresh() {
        video.loadFiles();
        video.refreshLayout.setRefreshing(false);
    }
}
