package app.video;

import data.RelatedVideo;

/**
 * Told when a related video is tapped.
 */
public interface VideoListener {
    void onVideoClick(RelatedVideo video);
}
