package media;

import android.media.MediaPlayer;
import android.view.View;

import ixsator.freelitevplay.videodown.mm_allvideo.Exercise_CreationVideoView;

/**
 * When the video ends the viewer goes back to its preview with the play button.
 */
public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final Exercise_CreationVideoView activity;

    public VideoCompletionListener(Exercise_CreationVideoView activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.videoLayout.setVisibility(View.GONE);
        activity.imageLayout.setVisibility(View.VISIBLE);
        activity.playButton.setVisibility(View.VISIBLE);
    }
}
