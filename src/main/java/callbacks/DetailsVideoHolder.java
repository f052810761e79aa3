package callbacks;

import app.video.VideoListener;

import data.RelatedVideo;

import ixsator.freelitevplay.videodown.mm_nnevid.Exercise_DetailsVideo;

/**
 * Holds the details activity for a video listener: a tapped related video plays in its player.
 */
public class DetailsVideoHolder implements VideoListener {
    public final Exercise_DetailsVideo video;

    public DetailsVideoHolder(Exercise_DetailsVideo video) {
        this.video = video;
    }

    @Override
    public void onVideoClick(RelatedVideo related) {
        video.loadVideo(related.id, related.path, related.title, related.view);
    }
}
