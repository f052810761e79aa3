/*
 * Streams a video from the URL in the "ulink" extra, and lets the user download it or share it.
 * onResume sets the URI, attaches a MediaController, and starts playback once the video is
 * prepared. onPause stops playback, so every return re-prepares the stream. Both buttons start an
 * AsyncTask that fetches the whole URL with an HTTP GET into a subfolder of the public Downloads
 * directory, under a name fixed in onCreate. Download then shows a toast, and share passes the
 * result to MediaFiles.shareFile. A back press stops playback and then either takes an ad route
 * chosen by AppSettings or finishes.
 */
package ixsator.freelitevplay.videodown.mm_vitrend;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import app.ads.AppSettings;
import app.ads.FullscreenAdDialog;
import app.ads.InterstitialLoader;

import androidx.appcompat.app.AppCompatActivity;

import listeners.VideoBackAdListener;

import media.MediaFiles;

import util.FileNameBuilder;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import ixsator.freelitevplay.videodown.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Exercise_TrendFullVideo extends AppCompatActivity {

    public MediaController mediaController;
    public VideoView videoView;
    /**
     * Both tasks share this dialog. Each onPreExecute replaces it, and each onPostExecute
     * dismisses whichever dialog is current.
     */
    public ProgressDialog progressDialog;
    public String videoUrl;
    public ImageView downloadButton, shareButton;
    public ProgressBar progressBar;
    public AppSettings settings;
    /**
     * The name is built once per activity creation. Every download or share in this instance
     * therefore writes the same file, and FileOutputStream without append overwrites it.
     */
    public String fileName;
    public Context context;
    public FullscreenAdDialog backAdHelper;

    @Override
    public void onBackPressed() {
        // Any exception from stopPlayback is ignored, so the back handling below always runs.
        try {
            if (videoView != null) {
                videoView.stopPlayback();
            }
        } catch (Exception unused) {
        }
        settings.maybeIncrementClick(true);
        // The branches match the other screens. At the limit, "0" with a non-empty
        // getPackageQurekaId shows the fullscreen dialog, "1" takes the interstitial route, and
        // every other case finishes.
        if (settings.isBackClickAtLimit()) {
            if (settings.getPackageLovinBanner().equalsIgnoreCase("0")) {
                if (!settings.getPackageQurekaId().equalsIgnoreCase("")) {
                    backAdHelper.showFullscreenAd(this);
                    return;
                }
            } else if (settings.getPackageLovinBanner().equalsIgnoreCase("1")) {
                if (!settings.getInterstitialAdsId().equalsIgnoreCase("")) {
                    // What happens after the ad is left to VideoBackAdListener. The return below
                    // keeps finish from also running here.
                    InterstitialAd ad = InterstitialLoader.showAd("back", new VideoBackAdListener(this));
                    if (ad != null) {
                        ad.show(this);
                    }
                } else {
                    finish();
                }
                return;
            }
        } else {
            settings.maybeIncrementBackClick();
        }
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.exercise_trendfullvideo);
        context = this;
        settings = new AppSettings(this);
        backAdHelper = new FullscreenAdDialog(this);
        videoView = findViewById(R.id.myvideoview);
        downloadButton = findViewById(R.id.ivDow);
        shareButton = findViewById(R.id.ivShare);
        progressBar = findViewById(R.id.myprogress);
        // Both playback and the two tasks read this URL.
        videoUrl = getIntent().getStringExtra("ulink");
        progressBar.setVisibility(View.VISIBLE);
        // The date and the time to the second, so 2 May 2024 at 14:05:09 gives "20240502_140509".
        String formattedDate = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The timestamp is combined with the "video" prefix and the ".mp4" extension by
        // FileNameBuilder.
        fileName = FileNameBuilder.buildFileName("video", formattedDate, ".mp4");
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A new task is made on each click, because an AsyncTask instance can only be
                    // executed once.
                    new DownloadVideoTask().execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    new SaveVideoTask().execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (videoView != null) {
                videoView.stopPlayback();
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The URI is set again on every resume, because onPause called stopPlayback, which stops
        // and releases the player.
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.requestFocus();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // The spinner stays visible until the stream has prepared, and playback starts
                // only at that point.
                progressBar.setVisibility(View.GONE);
                videoView.start();
            }
        });
        mediaController = new MediaController(this);
        mediaController.setMediaPlayer(videoView);
        videoView.setMediaController(mediaController);
        videoView.requestFocus();
    }

    // Downloads the video into the public Downloads folder and reports the result as a toast
    public class DownloadVideoTask extends AsyncTask<String, Integer, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog can't be cancelled, so it stays up until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please wait download in progress...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... urls) {
            // The urls argument is ignored, and the URL comes from the videoUrl field.
            try {
                URL url = new URL(videoUrl);
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.connect();
                // java.io.File collapses the repeated slash, so the folder is a single subfolder
                // of the public Downloads directory.
                File folder = new File((Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "/vidowidownntnine/"));
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                File file = new File(folder, fileName);
                if (!folder.exists()) {
                    file.createNewFile();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                InputStream inputStream = httpURLConnection.getInputStream();
                // The stream is copied in chunks of up to 1024 bytes until read returns -1 at the
                // end of the stream.
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, len);
                }
                fileOutputStream.close();
                inputStream.close();
                // Any IOException from connecting, creating or writing skips the copy and returns
                // the fallback message, which onPostExecute shows as the toast.
                return "Download successful...";
            } catch (IOException e) {
            }
            return "Somthing went...";
        }

        @Override
        public void onPostExecute(String result) {
            // onPostExecute runs on the UI thread, so the toast and the dismiss can touch the
            // views directly.
            Toast.makeText(context, result, Toast.LENGTH_LONG).show();
            progressDialog.dismiss();
        }
    }

    // Downloads the video and hands the saved file path on to the gallery helper
    public class SaveVideoTask extends AsyncTask<String, Integer, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please wait download in progress...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... urls) {
            try {
                URL url = new URL(videoUrl);
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.connect();
                File folder = new File((Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "/vidowidownntnine/"));
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                File file = new File(folder, fileName);
                if (!folder.exists()) {
                    file.createNewFile();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                InputStream inputStream = httpURLConnection.getInputStream();
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, len);
                }
                fileOutputStream.close();
                inputStream.close();
                // On success the absolute path of the saved file is the result. After an
                // IOException the fallback message is returned in its place, and onPostExecute
                // passes it on unchanged.
                return file.getAbsolutePath();
            } catch (IOException e) {
            }
            return "Somthing went...";
        }

        @Override
        public void onPostExecute(String result) {
              // The app name is passed as the share title, together with the result from
              // doInBackground.
              MediaFiles.shareFile(context,context.getString(R.string.app_name), result);
            progressDialog.dismiss();
        }
    }
}
