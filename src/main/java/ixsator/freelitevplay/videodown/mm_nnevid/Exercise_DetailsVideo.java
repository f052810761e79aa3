package ixsator.freelitevplay.videodown.mm_nnevid;

import mediautil.Checks;
import mediautil.HandlerWrapper;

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

import media.DeviceInfo;
import media.ExoPlayerImplInternal;
import media.ListenerDefaults;
import media.MediaItem;
import media.MediaMetadata;
import media.MediaSourceList;
import media.PlaybackException;
import media.PlaybackInfo;
import media.PlaybackParameters;
import media.Player;
import media.PlayerBuilder;
import media.PlayerImpl;
import media.PlayerWrapper;
import media.PlaylistTimeline;
import media.Timeline;
import media.Tracks;

import mediavideo.VideoSize;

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

import mediasource.MediaSource;
import mediasource.ShuffleOrder;

import androidx.appcompat.app.AppCompatActivity;

import adapters.VideoListAdapter;

import data.ApiConfig;
import data.RelatedVideo;

import mediatext.CueGroup;

import util.PathJoiner;

import mediametadata.Metadata;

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

@SuppressWarnings("deprecation")
public class Exercise_DetailsVideo extends AppCompatActivity {

    public boolean canLoadMore = false;
    public Context context;
    public PlayerWrapper player;
    public ProgressBar videoLoader;
    public String videoId;
    public String videoPath;
    public String videoTitle;
    public String viewCount;
    public TextView titleText;
    public TextView viewCountText;
    public RecyclerView relatedList;
    public VideoListAdapter relatedAdapter;
    public List<RelatedVideo> relatedVideos = new ArrayList<>();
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
     * The player is released before any ad decision, so it is gone on every path, including the
     * ones that return without finish().
     */
    @Override
    public void onBackPressed() {
        PlayerWrapper playerWrapper = this.player;
        if (playerWrapper != null) {
            playerWrapper.release();
        }
        // The click counter is bumped first. Only once the back-click limit is reached does the
        // interstitial setting ("0" or "1") choose the ad.
        this.appSettings.maybeIncrementClick(true);
        if (this.appSettings.isBackClickAtLimit()) {
            // Setting "0" with a non-empty id shows the fullscreen dialog and returns without
            // calling finish() here.
            if (this.appSettings.getPackageLovinInterstitial().equalsIgnoreCase("0")) {
                if (!this.appSettings.getPackageQurekaId().equalsIgnoreCase("")) {
                    this.fullscreenAdDialog.showFullscreenAd(this);
                    return;
                }
            } else if (this.appSettings.getPackageLovinInterstitial().equalsIgnoreCase("1")) {
                // Setting "1" shows the interstitial when an id is set. Without an id it finishes
                // at once; any other setting falls through to finish().
                if (!this.appSettings.getInterstitialAdsId().equalsIgnoreCase("")) {
                    InterstitialAd interstitialAdMod = InterstitialLoader.showAd("back", new DetailsVideoBackCallback(this));
                    if (interstitialAdMod != null) {
                        interstitialAdMod.show(this);
                    }
                    return;
                } else {
                    finish();
                    return;
                }
            }
        } else {
            // Below the limit only the back counter moves and the screen closes.
            this.appSettings.maybeIncrementBackClick();
        }
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.exercise_detailsvideo);
        this.context = this;

        this.appSettings = new AppSettings(this);
        new AppSettings(this.context);
        this.fullscreenAdDialog = new FullscreenAdDialog(this.context);
        this.httpHelper = new HttpHelper(this.context);
        this.adsContainer = (LinearLayout) findViewById(R.id.adsbottom);
        this.bannerAdLoader = new BannerAdLoader(this.context);
        // The banner loads only when the flag is "0" and a banner code is present. Otherwise the
        // container keeps its layout visibility.
        if (this.appSettings.getIsBanner().equalsIgnoreCase("0") && !this.appSettings.getBannerAdsCode().equalsIgnoreCase("")) {
            this.adsContainer.setVisibility(View.VISIBLE);
            this.bannerAdLoader.loadBanner(this.adsContainer);
        }
        // The launching intent must carry extras; getExtras() would be null otherwise. id, path,
        // view and title are all read from them.
        Bundle extras = getIntent().getExtras();
        this.videoId = extras.getString("id");
        this.videoPath = extras.getString("path");
        this.viewCount = extras.getString("view");
        this.videoTitle = extras.getString("title");
        extras.getString("language");
        this.playerView = (PlayerView) findViewById(R.id.videoplayer);
        this.videoLoader = (ProgressBar) findViewById(R.id.videoLoader);
        this.titleText = (TextView) findViewById(R.id.aDetails_txtVideoTitleDetails);
        this.viewCountText = (TextView) findViewById(R.id.aDetails_txtCategoryAndViewCountDetails);
        this.relatedList = (RecyclerView) findViewById(R.id.aDetails_rvRelatedList);
        this.relatedLoader = (ProgressBar)findViewById(R.id.progressBarRelated);
        this.shareWhatsappButton = (ImageView) findViewById(R.id.aDetails_ivShareWhatsapp);
        this.shareButton = (ImageView) findViewById(R.id.aDetails_ivShare);
        this.downloadButton = (ImageView) findViewById(R.id.aDetails_ivDownloadVideoDetails);
        this.downloadProgressLayout = (LinearLayout) findViewById(R.id.aDetails_llProgress);
        this.downloadProgressBar = (NumberProgressBar) findViewById(R.id.progressBarDownloadNumber);
        this.shareWhatsappButton.setOnClickListener(new WhatsappShareClickListener(this));
        this.shareButton.setOnClickListener(new ShareClickListener(this));
        this.downloadButton.setOnClickListener(new DownloadClickListener(this));

        // The list stays hidden behind its loader until the first non-empty response arrives.
        this.relatedList.setVisibility(View.GONE);
        this.relatedLoader.setVisibility(View.VISIBLE);

        // Two columns, vertical orientation.
        this.relatedList.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
        this.relatedAdapter = new VideoListAdapter(this.relatedVideos, new DetailsVideoHolder(this), this);
        this.relatedList.setAdapter(this.relatedAdapter);
        this.relatedList.addOnScrollListener(new RelatedScrollListener(this));

        // The task reads videoPath in onPostExecute. That runs on the main thread after onCreate
        // returns, so the path from the extras is already set.
        new RelatedVideosTask().execute(new Void[0]);
        loadVideo(this.videoId, this.videoPath, this.videoTitle, this.viewCount);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.player != null) {
            this.player.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        PlayerWrapper playerWrapper = this.player;
        if (playerWrapper != null) {
            playerWrapper.setPlayWhenReady(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.player != null) {
            this.player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        PlayerWrapper playerWrapper = this.player;
        if (playerWrapper != null) {
            playerWrapper.setPlayWhenReady(false);
        }
    }

    /**
     * Called from onCreate, and again from the player listener when playback ends. Each call
     * builds a new player and overwrites the current video fields.
     */
    public final void loadVideo(String str, String str2, String str3, String str4) {
        // A replay builds a new player, so the previous one is freed first
        if (this.player != null) {
            this.player.release();
        }
        this.videoId = str;
        this.videoPath = str2;
        this.videoTitle = str3;
        this.viewCount = str4;
        this.titleText.setText(str3);
        this.viewCountText.setText(str4 + " views");
        this.videoLoader.setVisibility(View.VISIBLE);
        PlayerBuilder playerBuilder = new PlayerBuilder(this);
        // A builder may be built once. A fresh builder is made per call, so this check passes and
        // then marks it used.
        Checks.checkState(!playerBuilder.buildCalled);
        playerBuilder.buildCalled = true;
        this.player = new PlayerWrapper(playerBuilder);
        MediaItem fromUri = MediaItem.fromUri(str2);
        PlayerWrapper playerWrapper = this.player;
        List singletonList = Collections.singletonList(fromUri);
        // Queues the media item on the player's internal playlist
        playerWrapper.condition.block();
        PlayerImpl playerImpl = playerWrapper.impl;
        playerImpl.ensureThread();
        // Insertion index, clamped to the current holder count. With 0 holders the item goes in at
        // 0; with 5 it goes in at 3.
        int min = Math.min(3, playerImpl.mediaSourceHolders.size());
        ArrayList<MediaSource> arrayList = new ArrayList<>();
        for (int i = 0; i < singletonList.size(); i++) {
            arrayList.add(playerImpl.mediaSourceFactory.createMediaSource((MediaItem) singletonList.get(i)));
        }
        playerImpl.ensureThread();
        // The index must be non-negative; min of 3 and a list size always satisfies this.
        Checks.checkArgument(min >= 0);
        // The old timeline is captured before the holders change, so positions can be resolved
        // from old to new.
        Timeline currentTimeline = playerImpl.currentTimeline();
        // The pending operation is counted before the playlist update message is posted.
        playerImpl.pendingOperationCount++;
        ArrayList arrayList2 = new ArrayList();
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            MediaSourceList.MediaSourceHolder mediaSourceHolder = new MediaSourceList.MediaSourceHolder(arrayList.get(i2), playerImpl.idGenerator);
            arrayList2.add(mediaSourceHolder);
            // Each holder is placed at i2 + min, the same index passed to cloneAndInsert and the
            // message, so the list, shuffle order and internal playlist agree.
            playerImpl.mediaSourceHolders.add(i2 + min, new PlayerImpl.MediaHolder(mediaSourceHolder.uid, mediaSourceHolder.mediaSource.tag));
        }
        playerImpl.shuffleOrder = playerImpl.shuffleOrder.cloneAndInsert(min, arrayList2.size());
        PlaylistTimeline playlistTimeline = new PlaylistTimeline(playerImpl.mediaSourceHolders, playerImpl.shuffleOrder);
        PlaybackInfo playbackInfo = playerImpl.buildPlaybackInfo(playerImpl.playbackInfo, playlistTimeline, playerImpl.resolvePositionInfo(currentTimeline, playlistTimeline));
        ExoPlayerImplInternal exoPlayerImplInternal = playerImpl.playerInternal;
        ShuffleOrder shuffleOrder = playerImpl.shuffleOrder;
        ((HandlerWrapper.Message) exoPlayerImplInternal.handler.obtainMessage(18, min, 0, new ExoPlayerImplInternal.PlaylistUpdate(arrayList2, shuffleOrder, -1, -9223372036854775807L, null))).send();
        playerImpl.updatePlaybackInfo(playbackInfo, 0, 1, false, false, 5, -9223372036854775807L, -1);
        // The view is attached before prepare() so the first frames have a surface.
        this.playerView.setPlayer(this.player);
        this.playerView.getResizeMode();
        this.playerView.setKeepScreenOn(true);
        this.player.condition.block();
        this.player.impl.prepare();
        // Playback starts once prepared; onResume/onPause toggle this same flag later.
        this.player.setPlayWhenReady(true);
        PlayerWrapper playerWrapper2 = this.player;
        Player.Listener player_listener = new Player.Listener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // State 3 hides the loader and state 2 shows it. Any state other than 4 stops
                // here.
                if (playbackState == 3) {
                    Exercise_DetailsVideo.this.videoLoader.setVisibility(View.GONE);
                }
                if (playbackState == 2) {
                    Exercise_DetailsVideo.this.videoLoader.setVisibility(View.VISIBLE);
                }
                if (playbackState != 4) {
                    return;
                }
                // Playback ended: start the same video again
                Exercise_DetailsVideo activity = Exercise_DetailsVideo.this;
                // Reloads with the stored fields, so the same video loops. This builds a fresh
                // player and a fresh listener each time.
                activity.loadVideo(activity.videoId, activity.videoPath, activity.videoTitle, activity.viewCount);
            }

            @Override
            public void onAvailableCommandsChanged(Player.Commands commands) {
                // The remaining callbacks only forward to the defaults, with no screen-specific
                // behaviour.
                ListenerDefaults.onAvailableCommandsChanged(this, commands);
            }

            @Override
            public void onEvents(Player player, Player.Events events) {
                ListenerDefaults.onEvents(this, player, events);
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                ListenerDefaults.onIsLoadingChanged(this, isLoading);
            }

            @Override
            public void onSeekProcessed() {
                ListenerDefaults.onSeekProcessed(this);
            }

            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                ListenerDefaults.onMediaItemTransition(this, mediaItem, reason);
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                ListenerDefaults.onPlaybackStateChanged(this, playbackState);
            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                ListenerDefaults.onPositionDiscontinuity(this, oldPosition, newPosition, reason);
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                ListenerDefaults.onShuffleModeEnabledChanged(this, shuffleModeEnabled);
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                ListenerDefaults.onPlaybackParametersChanged(this, playbackParameters);
            }

            @Override
            public void onTracksChanged(Tracks tracks) {
                ListenerDefaults.onTracksChanged(this, tracks);
            }

            @Override
            public void onDeviceVolumeChanged(int volume, boolean muted) {
                ListenerDefaults.onDeviceVolumeChanged(this, volume, muted);
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                ListenerDefaults.onPlayerError(this, error);
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                ListenerDefaults.onRepeatModeChanged(this, repeatMode);
            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                ListenerDefaults.onVideoSizeChanged(this, videoSize);
            }

            @Override
            public void onPlayerErrorChanged(PlaybackException error) {
                ListenerDefaults.onPlayerErrorChanged(this, error);
            }

            @Override
            public void onRenderedFirstFrame() {
                ListenerDefaults.onRenderedFirstFrame(this);
            }

            @Override
            public void onCues(CueGroup cueGroup) {
                ListenerDefaults.onCues(this, cueGroup);
            }

            @Override
            public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
                ListenerDefaults.onDeviceInfoChanged(this, deviceInfo);
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                ListenerDefaults.onPlayWhenReadyChanged(this, playWhenReady, reason);
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {
                ListenerDefaults.onSurfaceSizeChanged(this, width, height);
            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                ListenerDefaults.onTimelineChanged(this, timeline, reason);
            }

            @Override
            public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
                ListenerDefaults.onMediaMetadataChanged(this, mediaMetadata);
            }

            @Override
            public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
                ListenerDefaults.onSkipSilenceEnabledChanged(this, skipSilenceEnabled);
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                ListenerDefaults.onIsPlayingChanged(this, isPlaying);
            }

            @Override
            public void onCues(List cues) {
                ListenerDefaults.onCues(this, cues);
            }

            @Override
            public void onMetadata(Metadata metadata) {
                ListenerDefaults.onMetadata(this, metadata);
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int reason) {
                ListenerDefaults.onPlaybackSuppressionReasonChanged(this, reason);
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                ListenerDefaults.onLoadingChanged(this, isLoading);
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                ListenerDefaults.onPositionDiscontinuity(this, reason);
            }
        };
        playerWrapper2.condition.block();
        playerWrapper2.impl.addListener(player_listener);
    }


    public class RelatedVideosTask extends AsyncTask<Void, Void, Void> {
        /**
         * Stays "" if the request never assigns it, which onPostExecute treats as no data.
         */
        public String response = "";


        @Override
        public Void doInBackground(Void... voidArr) {
            // Keys and values are parallel lists; the single pair sends the current page number.
            ArrayList<String> arrayList = new ArrayList<>();
            ArrayList<String> arrayList2 = new ArrayList<>();
            arrayList.add("page");
            arrayList2.add(String.valueOf(Exercise_DetailsVideo.this.page));
            this.response = Exercise_DetailsVideo.this.httpHelper.postRequest(ApiConfig.apiUrl, arrayList, arrayList2);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            String str = this.response;
            // On a null or empty response nothing changes: the list stays hidden and its loader
            // keeps showing.
            if (str != null && !str.equalsIgnoreCase("")) {
                // More pages are allowed only after one response has come back with content.
                Exercise_DetailsVideo.this.canLoadMore = true;
                Exercise_DetailsVideo.this.relatedList.setVisibility(View.VISIBLE);
                Exercise_DetailsVideo.this.relatedLoader.setVisibility(View.GONE);
                // A parse failure stops the loop but keeps the items already added; the exception
                // is swallowed.
                try {
                    JSONArray jSONArray = new JSONObject(this.response).getJSONArray("video");
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        String string = jSONObject.getString("id");
                        String string2 = "https://videos.example/Video_Status/public/videos/image/" + jSONObject.getString("thumbnail");
                        String string3 = "https://videos.example/Video_Status/public/videos/" + jSONObject.getString("path");
                        String string4 = jSONObject.getString("view");
                        String string5 = jSONObject.getString("category_id");
                        String string6 = jSONObject.getString("title");
                        String string7 = jSONObject.getString("language");
                        String equals = ApiConfig.apiUrl;
                        // The video that is playing is left out of the related list
                        if (!("https://videos.example/Video_Status/public/videos/" + jSONObject.getString("path")).equals(Exercise_DetailsVideo.this.videoPath)) {
                            Exercise_DetailsVideo exerciseDetailsVideo = Exercise_DetailsVideo.this;
                            exerciseDetailsVideo.relatedVideos.add(new RelatedVideo(string, string2, string3, string4, string5, string6, string7));
                            VideoListAdapter adapter = exerciseDetailsVideo.relatedAdapter;
                            // The adapter is notified after every added item, not once per page.
                            adapter.mObservable.notifyChanged();
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                }
            }
        }
    }

    /**
     * Downloads the URL in strArr[0] to Downloads/vinewwmodnine/<fileName>.mp4. On finish it
     * shares the file according to mode.
     */
    public class DownloadTask extends AsyncTask<String, String, String> {
        public Activity activity;
        public String mode;
        public LinearLayout progressLayout;
        public NumberProgressBar progressBar;
        public String fileName;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.progressLayout.setVisibility(View.VISIBLE);
        }


        @SuppressLint("WrongConstant")
        public void shareVideo(String str, String str2, String str3) {
            // Any target containing "wa" goes to the messaging app's package. Everything else uses
            // a plain chooser.
            if (str3.contains("wa")) {
                try {
                    // Used only to check that the package is installed; a missing package lands in
                    // the catch and shows a toast.
                    this.activity.getPackageManager().getPackageInfo("com.whatsapp", 128);
                    // On API 30 and up the path is parsed directly as a URI and read permission is
                    // granted (flag 1). Below that it goes through the FileProvider.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Uri parse = Uri.parse(str2);
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.SEND");
                        intent.putExtra("android.intent.extra.TEXT", "Video Downloaded From  https://play.google.com/store/apps/details?id=" + this.activity.getPackageName());
                        intent.putExtra("android.intent.extra.STREAM", parse);
                        intent.setType(str);
                        intent.setPackage("com.whatsapp");
                        intent.addFlags(1);
                        this.activity.startActivity(Intent.createChooser(intent, "Share Via"));
                        return;
                    }
                    Intent intent2 = new Intent(Intent.ACTION_SEND);
                    intent2.setType(str);
                    File file = new File(str2);
                    // The authority is the app package plus ".provider" and must match the
                    // provider declared for the app.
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
                intent3.setType(str);
                File file2 = new File(str2);
                Uri uri2 = FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".provider", file2);
                intent3.putExtra(Intent.EXTRA_STREAM, uri2);
                intent3.putExtra(Intent.EXTRA_TEXT, "Video Downloaded From  https://play.google.com/store/apps/details?id=" + this.activity.getPackageName());
                this.activity.startActivity(Intent.createChooser(intent3, "Share via"));
            }
        }

        @Override
        public String doInBackground(String... strArr) {
            try {
                URL url = new URL(strArr[0]);
                URLConnection openConnection = url.openConnection();
                openConnection.connect();
                int contentLength = openConnection.getContentLength();
                // The stream is opened from the URL again, separate from the connection used to
                // read the length.
                BufferedInputStream bufferedInputStream = new BufferedInputStream(url.openStream(), 8192);
                String str = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/vinewwmodnine/";
                File file = new File(str);
                if (!file.exists()) {
                    // mkdir creates only the last folder, so the public Downloads directory must
                    // already exist.
                    file.mkdir();
                }
                File file2 = new File(str + this.fileName + ".mp4");
                // An existing file is not downloaded again. The runnable is posted to the main
                // thread, and onPostExecute still shares the old file.
                if (file2.exists()) {
                    new Handler(this.activity.getMainLooper()).post(new ExistingDownloadRunnable(this));
                } else {
                    FileOutputStream fileOutputStream = new FileOutputStream(file2);
                    if (!file2.exists()) {
                        fileOutputStream = new FileOutputStream(file2);
                    }
                    byte[] bArr = new byte[1024];
                    long j = 0;
                    while (true) {
                        int read = bufferedInputStream.read(bArr);
                        if (read != -1) {
                            // Progress is a whole percentage of the reported length. With 512000
                            // of 2048000 bytes read, 100*512000/2048000 = 25. The long math keeps
                            // 100*j from overflowing int.
                            j += (long) read;
                            publishProgress("" + ((int) ((100 * j) / ((long) contentLength))));
                            fileOutputStream.write(bArr, 0, read);
                        } else {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                            bufferedInputStream.close();
                            return null;
                        }
                    }
                }
            } catch (IOException e) {
                // On an IOException the task still returns null, so onPostExecute runs, hides
                // progress and tries to share.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onProgressUpdate(String... strArr) {
            // Progress arrives as the decimal string built in doInBackground.
            this.progressBar.setProgress(Integer.parseInt(strArr[0]));
        }

        @Override
        public void onPostExecute(String str) {
            this.progressLayout.setVisibility(View.GONE);
            this.progressBar.setProgress(0);
            File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // "share" is checked first, so a mode containing both words shares through the plain
            // chooser. A mode with neither only shows the done message.
            if (this.mode.contains("share")) {
                shareVideo("video/mp4", PathJoiner.join(new StringBuilder().append(externalStoragePublicDirectory).append("/vinewwmodnine/"), this.fileName, ".mp4"), "share");
            } else if (this.mode.contains("wa")) {
                shareVideo("video/mp4", PathJoiner.join(new StringBuilder().append(externalStoragePublicDirectory).append("/vinewwmodnine/"), this.fileName, ".mp4"), "wa");
            }
            new Handler(this.activity.getMainLooper()).post(new DownloadDoneRunnable(this));
            // Resumes playback that the download's start is expected to have paused.
            Exercise_DetailsVideo.this.player.setPlayWhenReady(true);
            scanMedia();
            super.onPostExecute(str);
        }

        public void scanMedia() {
            // The scan broadcast names the folder, not the downloaded file.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/vinewwmodnine/");
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(file));
            this.activity.sendBroadcast(intent);
        }

        public DownloadTask(String str, String str2, NumberProgressBar numberProgressBar, LinearLayout linearLayout, Activity activity) {
            this.mode = str;
            this.fileName = str2;
            this.progressBar = numberProgressBar;
            this.progressLayout = linearLayout;
            this.activity = activity;
        }
    }
}
