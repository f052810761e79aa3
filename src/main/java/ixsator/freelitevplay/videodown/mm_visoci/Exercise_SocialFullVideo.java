package ixsator.freelitevplay.videodown.mm_visoci;

import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import ixsator.freelitevplay.videodown.R;

/**
 * Plays the video at the "vurl" extra full screen, starting as soon as the activity is created.
 */
public class Exercise_SocialFullVideo extends AppCompatActivity {

    public VideoView myvideo;
    public String vurl;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back stops playback and closes the screen.
        if (myvideo != null) {
            myvideo.stopPlayback();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.exercise_socialfullvideo);

        myvideo = findViewById(R.id.myvideo);

        vurl = getIntent().getStringExtra("vurl");

        myvideo.setVisibility(View.VISIBLE);
        myvideo.setVideoPath(vurl);

        myvideo.requestFocus();
        myvideo.start();
    }
}
