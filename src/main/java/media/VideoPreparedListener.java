package media;

import android.media.MediaPlayer;
import android.view.View;

import ixsator.freelitevplay.videodown.mm_allvideo.Exercise_CreationVideoView;

/**
 * Keeps the prepared player on the viewer (its back press stops it) and starts playback once the
 * video layout is on screen.
 */
public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final Exercise_CreationVideoView activity;

    public VideoPreparedListener(Exercise_CreationVideoView activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        activity.mediaPlayer = mediaPlayer;
        if (activity.videoLayout.getVisibility() == View.VISIBLE) {
            activity.videoView.start();
        }
    }
}
