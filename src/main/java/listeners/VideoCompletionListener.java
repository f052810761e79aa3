package listeners;

import android.media.MediaPlayer;
import android.view.View;

import ixsator.freelitevplay.videodown.mm_vitrend.Exercise_TrendFullCollect;

/**
 * When the video ends the viewer goes back to its preview with the play button.
 */
public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final Exercise_TrendFullCollect activity;

    public VideoCompletionListener(Exercise_TrendFullCollect activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.videoLayout.setVisibility(View.GONE);
        activity.imageLayout.setVisibility(View.VISIBLE);
        activity.playButton.setVisibility(View.VISIBLE);
    }
}
