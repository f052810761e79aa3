package ixsator.freelitevplay.videodown.mm_nnevid;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Any scroll state change requests the next related page. Clearing relatedLoaded blocks further
 * requests until it is set true again.
 */
public class RelatedScrollListener extends RecyclerView.OnScrollListener {
    public final Exercise_DetailsVideo video;

    public RelatedScrollListener(Exercise_DetailsVideo video) {
        this.video = video;
    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (video.relatedLoaded) {
            video.relatedPageIndex++;
            video.new LoadRelatedTask().execute();
            video.relatedLoaded = false;
        }
    }
}
