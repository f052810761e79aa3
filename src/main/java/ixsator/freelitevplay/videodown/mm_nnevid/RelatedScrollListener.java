package ixsator.freelitevplay.videodown.mm_nnevid;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Any scroll state change requests the next related page. Clearing canLoadMore blocks further
 * requests until it is set true again.
 */
public class RelatedScrollListener extends RecyclerView.OnScrollListener {
    public final Exercise_DetailsVideo activity;

    public RelatedScrollListener(Exercise_DetailsVideo activity) {
        this.activity = activity;
    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (activity.canLoadMore) {
            activity.page++;
            activity.new RelatedVideosTask().execute();
            activity.canLoadMore = false;
        }
    }
}
