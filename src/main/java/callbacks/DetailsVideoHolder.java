package callbacks;

import app.video.VideoListener;

import ixsator.freelitevplay.videodown.mm_nnevid.Exercise_DetailsVideo;

/**
 * Holds the details activity for a video listener; it adds no behaviour of its own.
 */
public class DetailsVideoHolder implements VideoListener {
    public final Exercise_DetailsVideo video;

    public DetailsVideoHolder(Exercise_DetailsVideo video) {
        this.video = video;
    }
}
