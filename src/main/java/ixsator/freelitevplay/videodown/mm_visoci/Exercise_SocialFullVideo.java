/*
 * Plays the video named by the "vurl" intent extra in a VideoView as soon as the screen is
 * created, and stops playback when back is pressed.
 */
package ixsator.freelitevplay.videodown.mm_visoci;

import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import ixsator.freelitevplay.videodown.R;

public class Exercise_SocialFullVideo extends AppCompatActivity {

    public VideoView videoView;
    public String videoUrl;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back stops playback and closes the screen.
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.exercise_socialfullvideo);

        videoView = findViewById(R.id.myvideo);

        videoUrl = getIntent().getStringExtra("vurl");

        videoView.setVisibility(View.VISIBLE);
        // setVideoPath takes a file path or a URL string. start() is called right away, and
        // VideoView begins playing once preparation finishes.
        videoView.setVideoPath(videoUrl);

        videoView.requestFocus();
        videoView.start();
    }
}
