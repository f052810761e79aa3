package ixsator.freelitevplay.videodown.mm_nnevid;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Any scroll state change requests the next related page. Clearing canLoadMore blocks further
 * requests until it is set true again.
 */
public class RelatedScrollListener extends RecyclerView.OnScrollListener {
    public final Exercise_DetailsVideo video;

    public RelatedScrollListener(Exercise_DetailsVideo video) {
        this.video = video;
    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (video.canLoadMore) {
            video.page++;
            video.new RelatedVideosTask().execute();
            video.canLoadMore = false;
        }
    }
}
