/*
 * Plays one video chosen through the intent extras and surrounds it with related videos, ads and
 * share or download actions. onCreate reads id, path, view count and title, sets up the banner,
 * the three button listeners and a two-column related list, then starts RelatedVideosTask and
 * calls loadVideo. loadVideo builds a fresh ExoPlayer for the path and replays the same video
 * whenever playback ends, while the lifecycle methods pause and resume it. RelatedVideosTask posts
 * the page number to ApiConfig.apiUrl off the main thread and appends the parsed entries, minus
 * the one playing, to the list the adapter shows. DownloadTask saves a video under the public
 * Downloads folder with percentage progress, then shares it and resumes playback.
 */
package ixsator.freelitevplay.videodown.mm_nnevid;


import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;


import app.ads.AppSettings;
import app.ads.BannerAdLoader;
import app.ads.FullscreenAdDialog;
import app.ads.HttpHelper;
import app.ads.InterstitialLoader;

import callbacks.DetailsVideoBackCallback;
import callbacks.DetailsVideoHolder;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.interstitial.InterstitialAd;


import androidx.appcompat.app.AppCompatActivity;

import adapters.VideoListAdapter;

import data.ApiConfig;
import data.RelatedVideo;


import util.PathJoiner;


import ixsator.freelitevplay.videodown.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Deprecation warnings are suppressed for AsyncTask and the onPlayerStateChanged callback used
 * below.
 */
@SuppressWarnings("deprecation")
public class Exercise_DetailsVideo extends AppCompatActivity {

    /**
     * Turns true once RelatedVideosTask gets a non-empty response; a null or empty response leaves
     * it unchanged.
     */
    public boolean canLoadMore = false;
    public Context context;
    /**
     * Null until the first loadVideo; each loadVideo call releases the old instance before storing
     * a new one, so only one player is live at a time.
     */
    public ExoPlayer player;
    public ProgressBar videoLoader;
    /**
     * Details of the video now playing. onCreate fills them from the extras and loadVideo
     * overwrites them, so the replay on end and RelatedVideosTask's filter use the latest values.
     */
    public String videoId;
    public String videoPath;
    public String videoTitle;
    public String viewCount;
    public TextView titleText;
    public TextView viewCountText;
    public RecyclerView relatedList;
    public VideoListAdapter relatedAdapter;
    /**
     * RelatedVideosTask appends to this list on the main thread and then notifies relatedAdapter,
     * which was built with it.
     */
    public List<RelatedVideo> relatedVideos = new ArrayList<>();
    /**
     * Sent as the page value of the related-videos request; starts at 0.
     */
    public int page = 0;
    public ImageView shareWhatsappButton;
    public ImageView shareButton;
    public ImageView downloadButton;
    public LinearLayout downloadProgressLayout;
    public LinearLayout adsContainer;

    public ProgressBar relatedLoader;
    public NumberProgressBar downloadProgressBar;
    public PlayerView playerView;
    public HttpHelper httpHelper;
    public AppSettings appSettings;
    public BannerAdLoader bannerAdLoader;

    public FullscreenAdDialog fullscreenAdDialog;

    /**
     * The player is released before any ad decision, so playback stops whatever path follows. Once
     * isBackClickAtLimit holds, getPackageLovinInterstitial picks the ad: "0" with a non-empty
     * getPackageQurekaId shows the fullscreen dialog, "1" with a non-empty getInterstitialAdsId
     * asks InterstitialLoader for the back ad, and both of these return without calling finish
     * here. Every other case ends in finish, and below the limit the back counter is bumped first.
     */
    @Override
    public void onBackPressed() {
        if (this.player != null) {
            this.player.release();
        }
        this.appSettings.maybeIncrementClick(true);
        if (this.appSettings.isBackClickAtLimit()) {
            if (this.appSettings.getPackageLovinInterstitial().equalsIgnoreCase("0")) {
                if (!this.appSettings.getPackageQurekaId().equalsIgnoreCase("")) {
                    this.fullscreenAdDialog.showFullscreenAd(this);
                    return;
                }
            } else if (this.appSettings.getPackageLovinInterstitial().equalsIgnoreCase("1")) {
                if (!this.appSettings.getInterstitialAdsId().equalsIgnoreCase("")) {
                    InterstitialAd ad = InterstitialLoader.showAd("back", new DetailsVideoBackCallback(this));
                    // A null ad means nothing is shown, and the return below still keeps the
                    // activity open.
                    if (ad != null) {
                        ad.show(this);
                    }
                    return;
                } else {
                    finish();
                    return;
                }
            }
        } else {
            this.appSettings.maybeIncrementBackClick();
        }
        finish();
    }

    /**
     * Requires extras carrying id, path, view and title: getExtras returns null when the intent
     * has no extras, and extras.getString would then throw.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.exercise_detailsvideo);
        this.context = this;

        this.appSettings = new AppSettings(this);
        this.fullscreenAdDialog = new FullscreenAdDialog(this.context);
        this.httpHelper = new HttpHelper(this.context);
        this.adsContainer = findViewById(R.id.adsbottom);
        this.bannerAdLoader = new BannerAdLoader(this.context);
        // The banner container only becomes visible when getIsBanner is "0" and a banner code is
        // set; otherwise it keeps its layout visibility.
        if (this.appSettings.getIsBanner().equalsIgnoreCase("0") && !this.appSettings.getBannerAdsCode().equalsIgnoreCase("")) {
            this.adsContainer.setVisibility(View.VISIBLE);
            this.bannerAdLoader.loadBanner(this.adsContainer);
        }
        Bundle extras = getIntent().getExtras();
        this.videoId = extras.getString("id");
        this.videoPath = extras.getString("path");
        this.viewCount = extras.getString("view");
        this.videoTitle = extras.getString("title");
        this.playerView = findViewById(R.id.videoplayer);
        this.videoLoader = findViewById(R.id.videoLoader);
        this.titleText = findViewById(R.id.aDetails_txtVideoTitleDetails);
        this.viewCountText = findViewById(R.id.aDetails_txtCategoryAndViewCountDetails);
        this.relatedList = findViewById(R.id.aDetails_rvRelatedList);
        this.relatedLoader = findViewById(R.id.progressBarRelated);
        this.shareWhatsappButton = findViewById(R.id.aDetails_ivShareWhatsapp);
        this.shareButton = findViewById(R.id.aDetails_ivShare);
        this.downloadButton = findViewById(R.id.aDetails_ivDownloadVideoDetails);
        this.downloadProgressLayout = findViewById(R.id.aDetails_llProgress);
        this.downloadProgressBar = findViewById(R.id.progressBarDownloadNumber);
        this.shareWhatsappButton.setOnClickListener(new WhatsAppShareClickListener(this));
        this.shareButton.setOnClickListener(new ShareClickListener(this));
        this.downloadButton.setOnClickListener(new DownloadClickListener(this));

        // The list stays hidden behind its spinner until RelatedVideosTask receives a non-empty
        // response; on a null or empty one the spinner keeps showing.
        this.relatedList.setVisibility(View.GONE);
        this.relatedLoader.setVisibility(View.VISIBLE);

        // Two columns, scrolling vertically.
        this.relatedList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        this.relatedAdapter = new VideoListAdapter(this.relatedVideos, new DetailsVideoHolder(this), this);
        this.relatedList.setAdapter(this.relatedAdapter);
        this.relatedList.addOnScrollListener(new RelatedScrollListener(this));

        // The task's onPostExecute filters by videoPath, which is already set from the extras
        // above.
        new RelatedVideosTask().execute(new Void[0]);
        loadVideo(this.videoId, this.videoPath, this.videoTitle, this.viewCount);
    }

    /**
     * Frees the current player when the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.player != null) {
            this.player.release();
        }
    }

    /**
     * Playback pauses but the player keeps its position; onResume sets playWhenReady back to true
     * to continue.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (this.player != null) {
            this.player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.player != null) {
            this.player.setPlayWhenReady(true);
        }
    }

    /**
     * Also pauses on stop; the player is kept, not released, so it resumes at the same place.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (this.player != null) {
            this.player.setPlayWhenReady(false);
        }
    }

    /**
     * Shows the title and the view count with " views" appended (views "120" shows "120 views"),
     * then builds, prepares and starts a new player for path with the loader visible until the
     * ready state. Calling it with another video's data makes that video the current one, since
     * all four current-video fields are overwritten.
     */
    public final void loadVideo(String id, String path, String title, String views) {
        // A replay builds a new player, so the previous one is freed first
        if (this.player != null) {
            this.player.release();
        }
        this.videoId = id;
        this.videoPath = path;
        this.videoTitle = title;
        this.viewCount = views;
        this.titleText.setText(title);
        this.viewCountText.setText(views + " views");
        this.videoLoader.setVisibility(View.VISIBLE);
        this.player = new ExoPlayer.Builder(this).build();
        this.player.setMediaItem(MediaItem.fromUri(path));
        this.playerView.setPlayer(this.player);
        // The screen stays on while this player view is shown.
        this.playerView.setKeepScreenOn(true);
        this.player.prepare();
        this.player.setPlayWhenReady(true);
        Player.Listener listener = new Player.Listener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Ready hides the loader and buffering shows it. Any state other than ended stops
                // here.
                if (playbackState == Player.STATE_READY) {
                    Exercise_DetailsVideo.this.videoLoader.setVisibility(View.GONE);
                }
                if (playbackState == Player.STATE_BUFFERING) {
                    Exercise_DetailsVideo.this.videoLoader.setVisibility(View.VISIBLE);
                }
                if (playbackState != Player.STATE_ENDED) {
                    return;
                }
                // Playback ended: start the same video again
                Exercise_DetailsVideo activity = Exercise_DetailsVideo.this;
                activity.loadVideo(activity.videoId, activity.videoPath, activity.videoTitle, activity.viewCount);
            }
        };
        this.player.addListener(listener);
    }


    /**
     * Fetches one page of videos and appends them to relatedVideos; the task only adds entries and
     * never clears the list.
     */
    public class RelatedVideosTask extends AsyncTask<Void, Void, Void> {
        /**
         * Holds the body returned by postRequest; doInBackground writes it off the main thread and
         * onPostExecute reads it afterwards on the main thread.
         */
        public String response = "";


        @Override
        public Void doInBackground(Void... voidArr) {
            // Parallel lists: the key at index 0 pairs with the value at index 0, sending page
            // with the current number, for example "0" on the first request.
            ArrayList<String> keys = new ArrayList<>();
            ArrayList<String> values = new ArrayList<>();
            keys.add("page");
            values.add(String.valueOf(Exercise_DetailsVideo.this.page));
            this.response = Exercise_DetailsVideo.this.httpHelper.postRequest(ApiConfig.apiUrl, keys, values);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A null or empty response leaves the list hidden, the spinner visible and canLoadMore
            // unchanged.
            if (this.response != null && !this.response.equalsIgnoreCase("")) {
                Exercise_DetailsVideo.this.canLoadMore = true;
                Exercise_DetailsVideo.this.relatedList.setVisibility(View.VISIBLE);
                Exercise_DetailsVideo.this.relatedLoader.setVisibility(View.GONE);
                try {
                    // Expects an object whose video array holds items with id, thumbnail, path,
                    // view, category_id, title and language; a missing key throws, which ends the
                    // loop, but items added before it stay in the list.
                    JSONArray videos = new JSONObject(this.response).getJSONArray("video");
                    for (int i = 0; i < videos.length(); i++) {
                        JSONObject video = videos.getJSONObject(i);
                        String id = video.getString("id");
                        // Thumbnail and video URLs are the item's file names appended to fixed
                        // base paths.
                        String thumbnailUrl = "https://videos.example/Video_Status/public/videos/image/" + video.getString("thumbnail");
                        String videoUrl = "https://videos.example/Video_Status/public/videos/" + video.getString("path");
                        String views = video.getString("view");
                        String categoryId = video.getString("category_id");
                        String title = video.getString("title");
                        String language = video.getString("language");
                        // The video that is playing is left out of the related list
                        if (!Exercise_DetailsVideo.this.videoPath.endsWith("/Video_Status/public/videos/" + video.getString("path"))) {
                            // With videoPath ending in /Video_Status/public/videos/a.mp4, an item
                            // whose path is a.mp4 is skipped and one with b.mp4 is added.
                            Exercise_DetailsVideo.this.relatedVideos.add(new RelatedVideo(id, thumbnailUrl, videoUrl, views, categoryId, title, language));
                            // The adapter is notified after each added item, so rows appear as
                            // they are parsed.
                            Exercise_DetailsVideo.this.relatedAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                }
            }
        }
    }

    /**
     * Downloads the URL in urls[0] to Downloads/vinewwmodnine/<fileName>.mp4. On finish it
     * shares the file according to mode.
     */
    public class DownloadTask extends AsyncTask<String, String, String> {
        /**
         * Used for the share intents, toasts, main-looper handlers and the scan broadcast; set
         * only by the constructor.
         */
        public Activity activity;
        /**
         * Checked with contains: a value containing share goes to the general chooser, otherwise
         * one containing wa goes to the package-targeted share, otherwise nothing is shared.
         */
        public String mode;
        public LinearLayout progressLayout;
        public NumberProgressBar progressBar;
        /**
         * Base name without extension; ".mp4" is appended when writing and when sharing.
         */
        public String fileName;

        /**
         * Runs on the main thread before the download starts, so the progress row is visible
         * before the first update.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.progressLayout.setVisibility(View.VISIBLE);
        }


        /**
         * Sends an ACTION_SEND chooser for the file at path, with the app's store link as text. A
         * target containing wa first checks that the package com.whatsapp is installed, toasting
         * when it is not, and restricts the intent to that package; any other target goes to a
         * chooser with no package set. The authority packageName + ".provider" must match a
         * FileProvider declared for that folder, or getUriForFile throws.
         */
        @SuppressLint("WrongConstant")
        public void shareVideo(String mimeType, String path, String target) {
            if (target.contains("wa")) {
                try {
                    // getPackageInfo throws NameNotFoundException when that package is absent,
                    // which jumps to the toast below before any intent is built.
                    this.activity.getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
                    // On API 30 and up read permission is granted on the FileProvider URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Uri uri = FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".provider", new File(path));
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_TEXT, "Video Downloaded From  https://play.google.com/store/apps/details?id=" + this.activity.getPackageName());
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.setType(mimeType);
                        intent.setPackage("com.whatsapp");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        this.activity.startActivity(Intent.createChooser(intent, "Share Via"));
                        return;
                    }
                    // Below API 30 the same share is built without FLAG_GRANT_READ_URI_PERMISSION.
                    Intent intent2 = new Intent(Intent.ACTION_SEND);
                    intent2.setType(mimeType);
                    File file = new File(path);
                    Uri uri = FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".provider", file);
                    intent2.putExtra(Intent.EXTRA_STREAM, uri);
                    intent2.putExtra(Intent.EXTRA_TEXT, "Video Downloaded From  https://play.google.com/store/apps/details?id=" + this.activity.getPackageName());
                    intent2.setPackage("com.whatsapp");
                    this.activity.startActivity(Intent.createChooser(intent2, "Share via"));
                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(this.activity, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                }
            } else {
                Intent intent3 = new Intent(Intent.ACTION_SEND);
                intent3.setType(mimeType);
                File file2 = new File(path);
                Uri uri2 = FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".provider", file2);
                intent3.putExtra(Intent.EXTRA_STREAM, uri2);
                intent3.putExtra(Intent.EXTRA_TEXT, "Video Downloaded From  https://play.google.com/store/apps/details?id=" + this.activity.getPackageName());
                this.activity.startActivity(Intent.createChooser(intent3, "Share via"));
            }
        }

        /**
         * Returns null on success, including when a full-length copy already exists, and the
         * exception text on IOException; onPostExecute branches on that.
         */
        @Override
        public String doInBackground(String... urls) {
            File written = null; // the file being written, removed when the download fails
            try {
                // Only the first URL is used.
                URL url = new URL(urls[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // Reported length in bytes, used both for the existing-file check and for the
                // percentage.
                int contentLength = connection.getContentLength();
                // The body is read from a separate stream opened on the URL, through an 8 KB
                // buffer.
                BufferedInputStream bufferedInputStream = new BufferedInputStream(url.openStream(), 8192);
                // All downloads go into the vinewwmodnine folder under the public Downloads
                // directory; mkdirs creates it and any missing parents on first use.
                String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/vinewwmodnine/";
                File folder = new File(folderPath);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                File videoFile = new File(folderPath + this.fileName + ".mp4");
                // An existing file of the full length is not downloaded again (a shorter one is
                // what a broken-off download left). The runnable is posted to the main thread, and
                // onPostExecute still shares the old file.
                if (videoFile.exists() && videoFile.length() == contentLength) {
                    new Handler(this.activity.getMainLooper()).post(new MediaScanRunnable(this));
                } else {
                    // Recorded before the output stream is opened, so the catch block can delete a
                    // half-written file.
                    written = videoFile;
                    FileOutputStream fileOutputStream = new FileOutputStream(videoFile);
                    if (!videoFile.exists()) {
                        fileOutputStream = new FileOutputStream(videoFile);
                    }
                    // Copies in 1 KB chunks; each chunk publishes a percentage and is written
                    // before the next read.
                    byte[] buffer = new byte[1024];
                    long total = 0;
                    while (true) {
                        int read = bufferedInputStream.read(buffer);
                        if (read != -1) {
                            // Progress is a whole percentage of the reported length. With 512000
                            // of 2048000 bytes read, 100*512000/2048000 = 25. The long math keeps
                            // 100*total from overflowing int.
                            total += read;
                            publishProgress("" + ((int) ((100 * total) / ((long) contentLength))));
                            fileOutputStream.write(buffer, 0, read);
                        } else {
                            // End of stream: flush and close both streams, then return null for
                            // success.
                            fileOutputStream.flush();
                            fileOutputStream.close();
                            bufferedInputStream.close();
                            return null;
                        }
                    }
                }
            } catch (IOException e) {
                // On an IOException the partial file goes and the error is returned, so
                // onPostExecute hides progress and says the download failed.
                e.printStackTrace();
                if (written != null) {
                    written.delete();
                }
                return e.toString();
            }
            // Reached after the existing-file branch; null makes onPostExecute share that copy.
            return null;
        }

        /**
         * Runs on the main thread with the string from publishProgress; "25" sets the bar to 25.
         */
        @Override
        public void onProgressUpdate(String... progress) {
            this.progressBar.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * Runs on the main thread. The progress row is hidden and the bar reset to 0 in every
         * outcome, so the next download starts from an empty bar.
         */
        @Override
        public void onPostExecute(String error) {
            this.progressLayout.setVisibility(View.GONE);
            this.progressBar.setProgress(0);
            if (error != null) {
                // The download failed: nothing to share.
                Toast.makeText(this.activity, "Download failed", Toast.LENGTH_SHORT).show();
                // Playback resumes on the failure path as well as after sharing, so the activity's
                // player must be set by then.
                Exercise_DetailsVideo.this.player.setPlayWhenReady(true);
                return;
            }
            File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // share is tested before wa, so a mode containing both uses the general chooser; a
            // mode with neither skips sharing but still posts DownloadedToastRunnable and scans.
            if (this.mode.contains("share")) {
                shareVideo("video/mp4", PathJoiner.join(new StringBuilder().append(downloadsDir).append("/vinewwmodnine/"), this.fileName, ".mp4"), "share");
            } else if (this.mode.contains("wa")) {
                shareVideo("video/mp4", PathJoiner.join(new StringBuilder().append(downloadsDir).append("/vinewwmodnine/"), this.fileName, ".mp4"), "wa");
            }
            new Handler(this.activity.getMainLooper()).post(new DownloadedToastRunnable(this));
            Exercise_DetailsVideo.this.player.setPlayWhenReady(true);
            scanMedia();
            super.onPostExecute(error);
        }

        /**
         * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with the folder's file URI, asking the media
         * scanner to pick up its contents.
         */
        public void scanMedia() {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/vinewwmodnine/");
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            this.activity.sendBroadcast(intent);
        }

        /**
         * Takes all five fields; progressLayout, progressBar and activity must be non-null because
         * the callbacks use them without checks. As an inner class the task also reads this
         * activity's player when it finishes.
         */
        public DownloadTask(String mode, String fileName, NumberProgressBar progressBar, LinearLayout progressLayout, Activity activity) {
            this.mode = mode;
            this.fileName = fileName;
            this.progressBar = progressBar;
            this.progressLayout = progressLayout;
            this.activity = activity;
        }
    }
}
