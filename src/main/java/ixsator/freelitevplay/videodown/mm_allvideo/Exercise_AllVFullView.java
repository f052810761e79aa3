/*
 * Plays the video named by the "mylink" intent extra and lets the user save it to a folder under
 * the public Downloads directory, or save it and then share it. onCreate wires the views and fixes
 * one file name. onResume loads the URI and starts playback each time the activity returns to the
 * foreground. The download button runs ToastDownloadTask, which reports the outcome in a toast.
 * The share button runs VideoDownloadTask, which hands the saved path to MediaFiles.shareFile.
 * Both tasks stream the URL to disk on a background thread while a non-cancelable ProgressDialog
 * covers the screen. onBackPressed stops playback and, depending on AppSettings values, shows an
 * ad or closes the activity.
 */
package ixsator.freelitevplay.videodown.mm_allvideo;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import app.ads.AppSettings;
import app.ads.FullscreenAdDialog;
import app.ads.InterstitialLoader;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import androidx.appcompat.app.AppCompatActivity;

import media.FullViewBackListener;
import media.MediaFiles;

import ixsator.freelitevplay.videodown.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Exercise_AllVFullView extends AppCompatActivity {

    public Context context;
    public String videoUrl;
    public AppSettings settings;
    public FullscreenAdDialog adManager;
    public VideoView videoView;
    public ImageView downloadButton;
    public ImageView shareButton;
    /**
     * Shared by both tasks. Each onPreExecute replaces it, and each onPostExecute dismisses
     * whichever dialog the field holds at that moment.
     */
    public ProgressDialog progressDialog;
    public String fileName;

    @Override
    public void onBackPressed() {
        // The try keeps a failure in stopPlayback from blocking back navigation.
        try {
            if (this.videoView != null) {
                this.videoView.stopPlayback();
            }
        } catch (Exception ex) {
        }

        // maybeIncrementClick(true) runs on every back press, before the limit check.
        settings.maybeIncrementClick(true);
        // At the limit, setting "0" with a non-empty Qureka id shows the full-screen ad, and "1"
        // with a non-empty interstitial id shows the interstitial; both return without finish().
        // Every other case ends in finish(). Below the limit, maybeIncrementBackClick runs first.
        if (settings.isBackClickAtLimit()) {
            if (settings.getPackageLovinInterstitial().equalsIgnoreCase("0")) {
                if (!settings.getPackageQurekaId().equalsIgnoreCase("")) {
                    adManager.showFullscreenAd(this);
                    return;
                }
            } else if (settings.getPackageLovinInterstitial().equalsIgnoreCase("1")) {
                if (!settings.getInterstitialAdsId().equalsIgnoreCase("")) {
                    InterstitialAd ad = InterstitialLoader.showAd("back", new FullViewBackListener(this));
                    // If showAd returns null, nothing is shown here, and the return still skips
                    // finish().
                    if (ad != null) ad.show(this);
                    return;
                }
            }
        } else {
            settings.maybeIncrementBackClick();
        }

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.exercise_allvfullview);

        this.context = this;
        settings = new AppSettings(this);
        adManager = new FullscreenAdDialog(this);

        videoView = findViewById(R.id.myvideoview);
        downloadButton = findViewById(R.id.ivDow);
        shareButton = findViewById(R.id.ivShare);

        videoUrl = getIntent().getStringExtra("mylink");
        // "yyyyMMdd_HHmmss" gives the date and the time to the second. Both tasks write this same
        // name, so a second save in one session overwrites the first file.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        fileName = "video" + simpleDateFormat.format(new Date()) + ".mp4";

        // The download button saves the file and reports with a toast only.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    new ToastDownloadTask().execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The share button also downloads first, because sharing needs a local file path.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    new VideoDownloadTask().execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the URI is loaded again and playback is started anew after the
        // user returns.
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.requestFocus();
        videoView.start();
    }

    public class ToastDownloadTask extends AsyncTask {


        @Override
        public Object doInBackground(Object[] objects) {
            // This default message is what gets returned unless the whole copy completes.
            String filePath = "Somthing went...";
            try {
                URL url = new URL(videoUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();

                // File.separator followed by a leading slash doubles the separator, which
                // java.io.File collapses when it builds the path.
                File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "/videcolltnine/");
                if (!directory.exists()) {
                    directory.mkdirs();
                }

                File file = new File(directory, fileName);
                if (!directory.exists()) {
                    file.createNewFile();
                }

                // Opening a FileOutputStream truncates an existing file of the same name before
                // writing.
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                InputStream inputStream = urlConnection.getInputStream();
                // read returns -1 at end of stream, and only bufferLength bytes are written
                // because the last read may fill less than the buffer. Example: a 2500-byte body
                // is written as 1024, 1024 and 452 bytes.
                byte[] buffer = new byte[1024];
                int bufferLength;

                while ((bufferLength = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, bufferLength);
                }

                fileOutputStream.close();
                inputStream.close();

                filePath = "Download successful...";
            } catch (IOException e) {
                filePath = "Somthing went...";
            }
            return filePath;
        }

        @Override
        public void onPostExecute(Object object) {

            // The cast holds because doInBackground only ever returns a String.
            String result = (String) object;

            Toast.makeText(context, result, Toast.LENGTH_LONG).show();
            progressDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // onPreExecute runs on the UI thread before doInBackground, so the dialog is showing
            // for the whole transfer.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please wait download in progress...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * Performs the same download as ToastDownloadTask, but returns the saved file's absolute path
     * on success, for sharing.
     */
    public class VideoDownloadTask extends AsyncTask {


        @Override
        public Object doInBackground(Object[] objects) {

            String filePath = "Somthing went...";

            try {
                URL url = new URL(videoUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();

                File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "/videcolltnine/");
                if (!directory.exists()) {
                    directory.mkdirs();
                }

                File file = new File(directory, fileName);
                if (!directory.exists()) {
                    file.createNewFile();
                }

                FileOutputStream fileOutputStream = new FileOutputStream(file);
                InputStream inputStream = urlConnection.getInputStream();
                byte[] buffer = new byte[1024];
                int bufferLength;

                while ((bufferLength = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, bufferLength);
                }

                fileOutputStream.close();
                inputStream.close();
                filePath = file.getAbsolutePath();
            } catch (IOException e) {
                filePath = "Somthing went...";
            }
            return filePath;
        }

        @Override
        public void onPostExecute(Object object) {

            String result = (String) object;
            // result is either the absolute path or the failure message, and either one goes to
            // MediaFiles.shareFile unchanged.
            MediaFiles.shareFile(context, context.getString(R.string.app_name), result);

            progressDialog.dismiss();

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please wait download in progress...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

}
