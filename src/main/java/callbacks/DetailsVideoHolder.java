package callbacks;

import app.video.VideoListener;

import data.RelatedVideo;

import ixsator.freelitevplay.videodown.mm_nnevid.Exercise_DetailsVideo;

/**
 * Related-video taps of the details activity: a tapped related video plays in its player.
 */
public class DetailsVideoHolder implements VideoListener {
    public final Exercise_DetailsVideo activity;

    public DetailsVideoHolder(Exercise_DetailsVideo activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoClick(RelatedVideo related) {
        activity.loadVideo(related.id, related.path, related.title, related.view);
    }
}
