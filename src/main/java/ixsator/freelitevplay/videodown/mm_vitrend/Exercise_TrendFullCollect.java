/*
 * Shows one saved file from the shared MediaFiles.files list, at the index given by the "position"
 * extra, and lets the user play, delete or share it. onCreate wires the views, the banner and the
 * click handlers. Every file first appears as an image, and .mp4 names also get a play button that
 * swaps the image layout for the video layout. onResume re-arms the VideoView for .mp4 entries. A
 * back press may show a fullscreen dialog or an interstitial, depending on AppSettings counters
 * and flags, and otherwise goes straight to Exercise_TrendCreation through openCreation.
 */
package ixsator.freelitevplay.videodown.mm_vitrend;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import app.ads.AppSettings;
import app.ads.BannerAdLoader;
import app.ads.FullscreenAdDialog;
import app.ads.InterstitialLoader;

import androidx.appcompat.app.AppCompatActivity;

import listeners.CollectBackAdListener;
import listeners.VideoCompletionListener;
import listeners.VideoPreparedListener;

import media.MediaFiles;
import media.MediaSaver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ixsator.freelitevplay.videodown.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Exercise_TrendFullCollect extends AppCompatActivity {

    public ImageView imageView, shareButton, deleteButton;
    public RelativeLayout videoLayout, imageLayout;
    public ImageView playButton;
    public VideoView videoView;
    public MediaPlayer mediaPlayer;
    public List<File> mediaFiles;
    /**
     * Index into mediaFiles, with 0 when the intent has no "position" extra. It is used without a
     * bounds check, so the caller must pass a valid index into a non-empty list.
     */
    public int position = DEFAULT_INDEX;
    public Context context;
    public AppSettings settings;
    public FullscreenAdDialog backAdHelper;
    public BannerAdLoader bannerHelper;
    public LinearLayout adsContainer;
    public MediaSaver mediaSaver;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onBackPressed() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        // The click is counted before the limit check, so this press already counts toward the
        // limit.
        settings.maybeIncrementClick(true);
        // At the limit, "0" shows the fullscreen dialog only when getPackageQurekaId is non-empty,
        // and "1" takes the interstitial route. Any other value, or "0" with an empty id, falls
        // through to openCreation. Below the limit the back-click counter grows and navigation
        // happens at once.
        if (settings.isBackClickAtLimit()) {
            if (settings.getPackageLovinBanner().equalsIgnoreCase("0")) {
                if (!settings.getPackageQurekaId().equalsIgnoreCase("")) {
                    backAdHelper.showFullscreenAd(this);
                    return;
                }
            } else if (settings.getPackageLovinBanner().equalsIgnoreCase("1")) {
                if (!settings.getInterstitialAdsId().equalsIgnoreCase("")) {
                    // Navigation after the ad is handed to CollectBackAdListener. When no ad is
                    // loaded, showAd calls the listener at once, which opens Exercise_TrendCreation.
                    InterstitialAd ad = InterstitialLoader.showAd("back", new CollectBackAdListener(this));
                    if (ad != null) {
                        ad.show(this);
                    }
                } else {
                    openCreation();
                }
                // Returning here keeps openCreation from running a second time, because the
                // listener or the else branch already navigates.
                return;
            }
        } else {
            settings.maybeIncrementBackClick();
        }
        openCreation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_trendfullcollect);
        context = this;
        deleteButton = findViewById(R.id.imageView_Delete_imageShow);
        shareButton = findViewById(R.id.share_imageShow);
        settings = new AppSettings(context);
        backAdHelper = new FullscreenAdDialog(context);
        adsContainer = findViewById(R.id.adsbottom);
        bannerHelper = new BannerAdLoader(context);
        // The banner is only handled when IsBanner is "0" or "1". Other values leave the container
        // as the layout defines it.
        if (settings.getIsBanner().equalsIgnoreCase("0") || settings.getIsBanner().equalsIgnoreCase("1")) {
            if (!settings.getBannerAdsCode().equalsIgnoreCase("")) {
                adsContainer.setVisibility(View.VISIBLE);
                bannerHelper.loadBanner(adsContainer);
            } else {
                adsContainer.setVisibility(View.GONE);
            }
        }
        Intent intent = getIntent();
        position = intent.getIntExtra("position", DEFAULT_INDEX);
        mediaFiles = new ArrayList<>();
        // mediaFiles now refers to the same list object as MediaFiles.files, so the delete
        // handler's remove changes that shared list too.
        mediaFiles = MediaFiles.files;
        mediaSaver = new MediaSaver(this);
        imageView = findViewById(R.id.imageView_image_show_adapter);
        playButton = findViewById(R.id.imageView_play);
        imageLayout = findViewById(R.id.rela_Image);
        videoLayout = findViewById(R.id.rela_Video);
        videoView = findViewById(R.id.videoView);
        // This is a substring test, so a name such as "clip.mp4.jpg" also counts as a video and
        // gets the play button.
        if (mediaFiles.get(position).getName().contains(".mp4")) {
            playButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.GONE);
        }
        // The image layout is shown for every file type. The video layout only appears after the
        // play button is pressed.
        imageLayout.setVisibility(View.VISIBLE);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playButton.setVisibility(View.GONE);
                imageLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.VISIBLE);
                if (mediaFiles.get(position).getName().contains(".mp4")) {
                    // String.valueOf on a File yields its path, which the VideoView plays.
                    videoView.setVideoPath(String.valueOf(mediaFiles.get(position)));
                    videoView.setOnPreparedListener(new VideoPreparedListener(Exercise_TrendFullCollect.this));
                    videoView.setOnCompletionListener(new VideoCompletionListener(Exercise_TrendFullCollect.this));
                }
            }
        });

        // The file's path is loaded into imageView, with R.drawable.newplace shown until loading
        // finishes.
        Glide.with(context).load(mediaFiles.get(position).toString()).placeholder(R.drawable.newplace).into(imageView);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file is deleted on disk while position still points at it, and only then is
                // the entry removed from the shared list. Reversing the order would delete the
                // wrong file.
                if (mediaFiles.size() != 0) {
                    new File(mediaFiles.get(position).toString()).delete();
                    mediaFiles.remove(position);
                    // The activity closes right after deletion, because position would otherwise
                    // point at a different entry or past the end.
                    finish();
                    Toast.makeText(Exercise_TrendFullCollect.this, "delete successfully", Toast.LENGTH_LONG).show();
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String filePath = mediaFiles.get(position).getAbsolutePath();

                // Names with jpg, gif, jpeg or png go to shareImage, and .mp4 goes to shareVideo.
                // Any other name does nothing.
                if (mediaFiles.get(position).getName().contains(".jpg") ||
                        mediaFiles.get(position).getName().contains(".gif") ||
                        mediaFiles.get(position).getName().contains(".jpeg") ||
                        mediaFiles.get(position).getName().contains(".png")) {
                    mediaSaver.shareImage(Exercise_TrendFullCollect.this, filePath);

                } else if (mediaFiles.get(position).getName().contains(".mp4")) {
                    mediaSaver.shareVideo(Exercise_TrendFullCollect.this, filePath);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // For .mp4 entries the video source and listeners are set again on every resume. Image
        // entries need nothing here.
        if (mediaFiles != null) {
            if (mediaFiles.get(position).getName().contains(".mp4")) {
                videoView.setVideoPath(String.valueOf(mediaFiles.get(position)));
                videoView.setOnPreparedListener(new VideoPreparedListener(this));
                videoView.setOnCompletionListener(new VideoCompletionListener(this));
            }

        }
    }
    /**
     * Finishing after startActivity keeps this screen off the back stack.
     */
    public final void openCreation() {
        startActivity(new Intent(this, Exercise_TrendCreation.class));
        finish();
    }
}
