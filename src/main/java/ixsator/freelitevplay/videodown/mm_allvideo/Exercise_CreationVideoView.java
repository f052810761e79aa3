/*
 * Shows one file from MediaFiles.files, chosen by the "position" intent extra, as a Glide preview
 * with a play button for .mp4 names, and lets the user play, delete or share it. onCreate takes
 * the shared list by reference, so removing an entry here also removes it from MediaFiles.files.
 * Playing hides the preview and loads the path into the VideoView with VideoPreparedListener and
 * VideoCompletionListener, and onResume repeats that load for .mp4 names. Back handling follows
 * the same AppSettings click rules as the other screens, but ends by reopening
 * Exercise_CollectionVideo, which rescans the folder.
 */
package ixsator.freelitevplay.videodown.mm_allvideo;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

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

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import androidx.appcompat.app.AppCompatActivity;

import media.MediaFiles;
import media.MediaSaver;
import media.StatusAdapter;
import media.VideoCompletionListener;
import media.VideoPreparedListener;

import ixsator.freelitevplay.videodown.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Exercise_CreationVideoView extends AppCompatActivity {
    public static final int DEFAULT_POSITION = 0;

    public Context context;
    public RelativeLayout imageLayout, videoLayout;
    public ImageView imageView, playButton;
    public MediaPlayer mediaPlayer;
    public List<File> mediaFiles;
    public int position = DEFAULT_POSITION;
    public MediaSaver fileActions;
    public LinearLayout deleteButton, shareLayout;
    public VideoView videoView;
    public AppSettings settings;
    public FullscreenAdDialog exitAd;
    public BannerAdLoader bannerAd;
    public LinearLayout bannerContainer;

    @Override
    public void onBackPressed() {
        // onBackPressed stops mediaPlayer only when it is non-null and playing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        settings.maybeIncrementClick(true);
        if (settings.isBackClickAtLimit()) {
            if (settings.getPackageLovinInterstitial().equalsIgnoreCase("0")) {
                if (!settings.getPackageQurekaId().equalsIgnoreCase("")) {
                    exitAd.showFullscreenAd(this);
                    return;
                }
            } else if (settings.getPackageLovinInterstitial().equalsIgnoreCase("1")) {
                if (!settings.getInterstitialAdsId().equalsIgnoreCase("")) {
                    InterstitialAd ad = InterstitialLoader.showAd("back", new StatusAdapter(this));
                    if (ad != null) ad.show(this);
                    return;
                }
            }
        } else {
            settings.maybeIncrementBackClick();
        }
        // A fresh collection activity is started instead of a plain finish, so the grid is rebuilt
        // from the folder.
        openCollection();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreate sets mediaFiles before the first onResume, so this check only fails when
        // MediaFiles.files itself is null.
        if (mediaFiles != null) {
            // contains matches anywhere in the name, so a file named a.mp4.jpg is also treated as
            // a video.
            if (mediaFiles.get(position).getName().contains(".mp4")){
                videoView.setVideoPath(String.valueOf(mediaFiles.get(position)));
                videoView.setOnPreparedListener(new VideoPreparedListener(Exercise_CreationVideoView.this));
                videoView.setOnCompletionListener(new VideoCompletionListener(Exercise_CreationVideoView.this));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_creationvideoview);

        context = this;

        deleteButton = findViewById(R.id.imageView_Delete_imageShow);
        shareLayout = findViewById(R.id.share_imageShow);
        settings = new AppSettings(context);
        exitAd = new FullscreenAdDialog(context);
        bannerContainer = findViewById(R.id.adsbottom);
        bannerAd = new BannerAdLoader(context);

        if (settings.getIsBanner().equalsIgnoreCase("0") || settings.getIsBanner().equalsIgnoreCase("1")) {
            if (!settings.getBannerAdsCode().equalsIgnoreCase("")) {
                bannerContainer.setVisibility(VISIBLE);
                bannerAd.loadBanner(bannerContainer);
            } else {
                bannerContainer.setVisibility(GONE);
            }
        }

        // The default 0 still needs a non-empty MediaFiles.files, because onCreate reads that
        // index below.
        position = getIntent().getIntExtra("position", DEFAULT_POSITION);
        mediaFiles = new ArrayList<>();

        // The list allocated on the line above is dropped at once; mediaFiles now aliases the
        // static list.
        mediaFiles = MediaFiles.files;
        fileActions = new MediaSaver(Exercise_CreationVideoView.this);
        imageView = findViewById(R.id.imageView_image_show_adapter);
        playButton = findViewById(R.id.imageView_play);
        imageLayout = findViewById(R.id.rela_Image);
        videoLayout = findViewById(R.id.rela_Video);
        videoView = findViewById(R.id.videoView);

        // The play button appears only for names containing .mp4.
        if (mediaFiles.get(position).getName().contains(".mp4")) {
            playButton.setVisibility(VISIBLE);
        } else {
            playButton.setVisibility(GONE);
        }

        // Every file starts with the preview layout; the video layout becomes visible only after
        // the play button is tapped.
        imageLayout.setVisibility(VISIBLE);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playButton.setVisibility(GONE);
                imageLayout.setVisibility(GONE);
                videoLayout.setVisibility(VISIBLE);
                if (mediaFiles.get(position).getName().contains(".mp4")){
                    videoView.setVideoPath(String.valueOf(mediaFiles.get(position)));
                    videoView.setOnPreparedListener(new VideoPreparedListener(Exercise_CreationVideoView.this));
                    videoView.setOnCompletionListener(new VideoCompletionListener(Exercise_CreationVideoView.this));
                }
            }
        });

        // Glide loads the preview from the path string and shows the newplace drawable until it is
        // ready.
        Glide.with(context).load(mediaFiles.get(position).toString()).placeholder(R.drawable.newplace).into(imageView);

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is removed from the list and the toast shown whatever file.delete()
                // returns.
                if (mediaFiles.size() != 0) {
                    File file = new File(mediaFiles.get(position).toString());
                    file.delete();
                    // remove(int) shifts later entries down. Example: removing index 1 from [a, b,
                    // c] leaves [a, c], so indices held elsewhere move.
                    mediaFiles.remove(position);
                    finish();
                    Toast.makeText(Exercise_CreationVideoView.this, "delete successfully", Toast.LENGTH_LONG).show();
                }
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String filePath = mediaFiles.get(position).getAbsolutePath();
                // .jpg, .jpeg, .png and .gif are shared as images and .mp4 as video, so each
                // file type the collection lists can be shared.
                if (mediaFiles.get(position).getName().contains(".jpg") ||
                        mediaFiles.get(position).getName().contains(".gif") ||
                        mediaFiles.get(position).getName().contains(".jpeg") ||
                        mediaFiles.get(position).getName().contains(".png")) {
                    fileActions.shareImage(Exercise_CreationVideoView.this, filePath);
                } else if (mediaFiles.get(position).getName().contains(".mp4")) {
                    fileActions.shareVideo(Exercise_CreationVideoView.this, filePath);
                }
            }
        });

    }

    /**
     * Starting the collection before finish() puts a freshly scanned grid on screen in place of
     * this viewer.
     */
    public final void openCollection() {
        startActivity(new Intent(Exercise_CreationVideoView.this, Exercise_CollectionVideo.class));
        finish();
    }
}
