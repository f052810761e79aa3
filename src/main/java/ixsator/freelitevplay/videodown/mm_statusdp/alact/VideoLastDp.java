/*
 * Shows one Dp item taken from the "DpListData" extra: its thumbnail, name, view count, favorite
 * and download state, a two-column grid of related items, and ads. The download button and the
 * four share-style buttons each call startDownload with its own action code (0, 6, 1, 3, 2). An
 * existing file is shared at once; otherwise a notification is posted, a download starts through
 * DownloadManager.client, and the request is stored in the static DownloadManager.activeRequests
 * map under the item id. The screen shares static state in DownloadManager (activeRequests,
 * listener, favoriteDb) and in RelatedDpLoader.instance. onCreate must find the views before
 * bindDetails runs, and bindDetails must set dpId before fetchRelatedDp sends it.
 */
package ixsator.freelitevplay.videodown.mm_statusdp.alact;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import android.content.IntentFilter;
import com.bumptech.glide.Glide;
import receiver.DownloadReceiver;

import adapter.DpAdapter;

import app.ads.AppSettings;
import app.ads.BannerAdHelper;
import app.ads.BannerAdLoader;
import app.ads.FullscreenAdDialog;
import app.ads.InterstitialLoader;

import api.ApiClient;
import api.ApiService;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import app.download.CancelDownloadTask;
import app.download.DownloadHandler;
import app.download.DownloadManager;
import app.download.DownloadProgressListener;
import app.download.FavoriteDbHelper;
import app.download.ShareHelper;

import dp.BackAdCallback;
import dp.ClickUnlockTask;
import dp.RelatedDpCallback;
import dp.RelatedDpClickListener;
import dp.RelatedDpLoader;
import dp.RelatedDpReceiver;

import androidx.appcompat.app.AppCompatActivity;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_statusdp.Exercise_DpStatusdetail;
import ixsator.freelitevplay.videodown.mm_statusdp.clscom.Customview_Vi;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Data.Data_modeldp_Dp;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_List.List_items_Dp;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * As a RelatedDpReceiver, this screen is set as the shared loader's receiver by fetchRelatedDp.
 */
public class VideoLastDp extends AppCompatActivity implements RelatedDpReceiver {

    public Context activityContext;
    public BannerAdHelper promoHelper;
    public BannerAdLoader bannerAd;
    public LinearLayout adsBottomLayout;
    public ImageView qqImageOne;
    public ImageView qqImageTwo;
    public RelativeLayout qqLayoutOne;
    public RelativeLayout qqLayoutTwo;
    public FullscreenAdDialog exitAdHelper;
    public ImageView downloadButton;
    public ImageView favoriteButton;
    public RecyclerView relatedRecycler;
    public Customview_Vi viewCountView;
    public Customview_Vi nameView;
    /**
     * Copied from dpData in bindDetails; it stays 0 if that method returns early.
     */
    public int dpId;
    public List_items_Dp dpData;
    /**
     * Handed to relatedAdapter as its backing list; showRelatedDp appends to it, so results from
     * several responses accumulate.
     */
    public ArrayList<List_items_Dp> relatedItems = new ArrayList<>();
    public DpAdapter relatedAdapter;
    public DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
    public Customview_Vi emptyMessageView;
    public ImageView thumbView;
    /**
     * Each action button sets this before calling startDownload and ignores taps while it is true.
     */
    public boolean busy = false;
    public AppSettings settings;
    public CircularProgressBar progressBar;
    public FrameLayout progressLayout;
    /**
     * Created again on every bindDetails call, so a rebind after a cancel replaces the helper.
     */
    public FavoriteDbHelper favoriteDb;

    // Re-enables the action buttons after the given delay
    public static void scheduleClickUnlock(VideoLastDp activity, int delayMs) {
        // Handler() without a Looper uses the calling thread's looper; it is called from the
        // button handlers with 500 ms for download and 2000 ms for the share-style buttons.
        new Handler().postDelayed(new ClickUnlockTask(activity), delayMs);
    }

    /**
     * Fills the detail views from dpData and sets the two icons. It runs from onCreate and again
     * after a download is cancelled.
     */
    public void bindDetails() {
        favoriteDb = new FavoriteDbHelper(this);

        // A missing extra shows the toast and ends the screen, but onCreate still goes on to
        // fetchRelatedDp with dpId left at 0.
        if (dpData == null) {
            Toast.makeText(
                    this,
                    "Something wrong happen !! please try again later !",
                    Toast.LENGTH_SHORT
            ).show();
            finish();
            return;
        }


        dpId = dpData.getId();
        Glide.with(getApplicationContext())
                .load(dpData.getImage())
                .into(thumbView);

        // Concatenating with "" makes a null value print as "null"; a counter of 12 shows "12
        // Views".
        nameView.setText("" + dpData.getName());
        viewCountView.setText("" + dpData.getDownloadCounter() + " Views");

        // The listener is static, so the screen that bound last hears about every newly added
        // download and refreshes its own progress panel (until that screen is destroyed).
        DownloadManager.listener = downloadCallback = new DownloadManager.DownloadCallback() {
            public void onDownloadAdded() {
                syncDownloadProgress();
            }
        };

        // A null result counts as not downloaded in the check below.
        File file = ShareHelper.getDpFile(dpData);

        {
            ImageView imageView;
            int resource;

            // Download button icon
            if (file != null && file.exists()
                    && favoriteDb.hasRecord(
                    String.valueOf(dpData.getId()),
                    "Favorite_DP_Download",
                    "dp_id")) {
                imageView = downloadButton;
                resource = R.drawable.icn_download_complete;
            } else {
                imageView = downloadButton;
                resource = R.drawable.icn_download;
            }
            imageView.setImageResource(resource);
        }

        {
            ImageView imageView;
            int resource;

            // Favorite button icon
            if (favoriteDb.hasRecord(
                    String.valueOf(dpData.getId()),
                    "Favorite_DP",
                    "dp_id")) {
                imageView = this.favoriteButton;
                resource = R.drawable.icn_fav_fill;
            } else {
                imageView = this.favoriteButton;
                resource = R.drawable.icn_fav_blank;
            }
            imageView.setImageResource(resource);
        }
        // Called last, so a download already running for this id shows the progress panel as soon
        // as the screen opens.
        syncDownloadProgress();
    }

    /**
     * Looks up this item's id in the shared activeRequests map. When it is found, the method shows
     * the progress panel and gives the request a new ProgressListener owned by this screen,
     * replacing whatever callback it had. A reopened screen thus becomes the owner of a download
     * started earlier. A null or empty map leaves the panel untouched.
     */
    public final void syncDownloadProgress() {
        HashMap<String, DownloadManager.DownloadRequest> activeRequests =
                DownloadManager.activeRequests;

        if (activeRequests != null && activeRequests.size() != 0) {
            if (activeRequests.containsKey(
                    String.valueOf(dpData.getId()))) {
                progressLayout.setVisibility(View.VISIBLE);
                DownloadManager.DownloadRequest request =
                        activeRequests.get(
                                String.valueOf(dpData.getId()));
                request.callback = new ProgressListener(VideoLastDp.this) {
                    public void onProgress(float progress, long downloadedBytes, long totalBytes) {
                    }

                    public void onResult(boolean success) {
                    }
                };
            }
            return;
        }
    }

    /**
     * Appends the response's items rather than replacing them. The adapter is built on the first
     * call with the shared list, this screen and the value 1; later calls only notify it.
     */
    public void showRelatedDp(Data_modeldp_Dp response) {
        relatedItems.addAll(response.getData().getItems());

        if (relatedAdapter == null) {
            relatedAdapter = new DpAdapter(
                    relatedItems,
                    this,
                    1
            );
            relatedRecycler.setAdapter(relatedAdapter);
        } else {
            relatedAdapter.notifyDataSetChanged();
        }

        // Checked after merging, so the message shows only while every response so far has been
        // empty.
        if (relatedItems.size() <= 0) {
            emptyMessageView.setVisibility(View.VISIBLE);
            emptyMessageView.setText("No Related Dp Found !!");
        } else {
            emptyMessageView.setVisibility(View.GONE);
        }

        // Click related item
        relatedAdapter.itemClickListener = new RelatedDpClickListener(this);
    }

    // ===== Back press =====
    @Override
    public void onBackPressed() {
        // The back click is counted with true first. At the limit: setting "0" with a package id
        // shows the full-screen dialog; "1" with an interstitial id shows the interstitial; "1"
        // without an id hands the press to the back dispatcher. Any other value, or "0" with an
        // empty id, reaches finish. Below the limit, the back counter is raised and the screen
        // finishes.
        exitAdHelper = new FullscreenAdDialog(activityContext);
        settings.maybeIncrementClick(true);
        if (settings.isBackClickAtLimit()) {

            if (settings.getPackageLovinInterstitial().equalsIgnoreCase("0")) {
                if (!settings.getPackageQurekaId().equalsIgnoreCase("")) {
                    exitAdHelper.showFullscreenAd(this);
                    return;
                }
            } else if (settings.getPackageLovinInterstitial().equalsIgnoreCase("1")) {
                if (!settings.getInterstitialAdsId().equalsIgnoreCase("")) {
                    InterstitialAd ad = InterstitialLoader.showAd(
                            "back",
                            new BackAdCallback(this)
                    );
                    // When showAd returns null, no ad is shown and the screen stays open, because
                    // this press ends at the return below.
                    if (ad != null) {
                        ad.show(this);
                    }
                    return;
                }
                getOnBackPressedDispatcher().onBackPressed();
                return;
            }
        } else {
            settings.maybeIncrementBackClick();
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A builder with nothing enabled sets a VM policy with no checks and no penalties,
        // replacing any earlier VM policy.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        setContentView(R.layout.videolast_dp);
        activityContext = VideoLastDp.this;
        settings = new AppSettings(this);
        promoHelper = new BannerAdHelper(activityContext);
        bannerAd = new BannerAdLoader(activityContext);

        adsBottomLayout = findViewById(R.id.adsbottom);
        qqImageOne = findViewById(R.id.img_qq1);
        qqLayoutOne = findViewById(R.id.relqq1);
        qqImageTwo = findViewById(R.id.img_qq2);
        qqLayoutTwo = findViewById(R.id.relqq2);


        // Display type "0" fills the first promo slot and any other value hides it; the second
        // slot is requested in every case.
        if (settings.getDisplayAdType().equalsIgnoreCase("0")) {
            promoHelper.showFirstAd(qqImageOne, qqLayoutOne);
        } else {
            qqLayoutOne.setVisibility(View.GONE);
        }

        promoHelper.showSecondAd(qqImageTwo, qqLayoutTwo);

        // Banner setting "0" or "2" with a non-empty code loads the bottom banner. An empty code
        // hides it, and any other setting leaves the layout's visibility as inflated.
        if (settings.getIsBanner().equalsIgnoreCase("0") || settings.getIsBanner().equalsIgnoreCase("2")) {
            if (!settings.getBannerAdsCode().equalsIgnoreCase("")) {
                adsBottomLayout.setVisibility(View.VISIBLE);
                bannerAd.loadBanner(adsBottomLayout);
            } else {
                adsBottomLayout.setVisibility(View.GONE);
            }
        }
        favoriteButton = findViewById(R.id.dp_detail_iv_fav);
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle follows the database, not the icon. With no row, one is inserted
                // (thumb and image both take getImage) and the icon is filled; with a row, it is
                // deleted and the icon cleared.
                if (!favoriteDb.hasRecord(String.valueOf(dpData.getId()), "Favorite_DP", "dp_id")) {
                    ContentValues values = new ContentValues();
                    values.put("dp_id", dpData.getId());
                    values.put("name", dpData.getName());
                    values.put("thumb", dpData.getImage());
                    values.put("image", dpData.getImage());
                    values.put("download_counter", dpData.getDownloadCounter());
                    // An existing row with the same key is kept.
                    FavoriteDbHelper.database.insertWithOnConflict("Favorite_DP", null, values, SQLiteDatabase.CONFLICT_IGNORE);
                    favoriteButton.setImageResource(R.drawable.icn_fav_fill);
                    Toast.makeText(VideoLastDp.this, "Added To Favorite !!", Toast.LENGTH_SHORT).show();
                } else {
                    favoriteDb.deleteRecord(String.valueOf(dpData.getId()), "Favorite_DP", "dp_id");
                    Toast.makeText(VideoLastDp.this, "\"Removed From Favorite !!\"", Toast.LENGTH_SHORT).show();
                    favoriteButton.setImageResource(R.drawable.icn_fav_blank);
                }
            }
        });

        downloadButton = findViewById(R.id.dp_detail_iv_download);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action 0 with a 500 ms lock; the other action buttons lock for 2000 ms.
                if (!busy) {
                    busy = true;
                    startDownload(0);
                    scheduleClickUnlock(VideoLastDp.this, 500);
                }
            }
        });

        ((ImageView) findViewById(R.id.dp_detail_iv_share)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!busy) {
                    busy = true;
                    // Action 6 for this button.
                    startDownload(6);
                    scheduleClickUnlock(VideoLastDp.this, 2000);
                }
            }
        });

        ((ImageView) findViewById(R.id.dp_detail_iv_whatsapp)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!busy) {
                    busy = true;
                    // Action 1 for this button.
                    startDownload(1);
                    scheduleClickUnlock(VideoLastDp.this, 2000);
                }
            }
        });

        viewCountView = findViewById(R.id.dp_detail_tv_viewcount);
        nameView = findViewById(R.id.dp_detail_tv_name);

        ((ImageView) findViewById(R.id.status_detail_iv_fb)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!busy) {
                    busy = true;
                    // Action 3 for this button.
                    startDownload(3);
                    scheduleClickUnlock(VideoLastDp.this, 2000);
                }
            }
        });

        emptyMessageView = findViewById(R.id.txtMessage);
        relatedRecycler = findViewById(R.id.related_data);
        progressLayout = findViewById(R.id.layoutProgress);
        progressBar = findViewById(R.id.progressBarDownload);
        thumbView = findViewById(R.id.iv_dp_detail);

        ((ImageView) findViewById(R.id.imgCancelDownload)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only while this id is in activeRequests. The entry is removed first so
                // startDownload stops treating it as running. The handle then gets cancel(true),
                // the request's file is deleted, and CancelDownloadTask is posted a second later
                // with the key and request.
                HashMap<String, DownloadManager.DownloadRequest> activeRequests =
                        DownloadManager.activeRequests;
                if (activeRequests.containsKey(
                        String.valueOf(dpData.getId()))) {
                    String key = String.valueOf(dpData.getId());
                    DownloadManager.DownloadRequest request =
                            activeRequests.remove(key);

                    request.handle.cancel(true);
                    if (request.file.exists()) {
                        request.file.delete();
                    }
                    new Handler().postDelayed(new CancelDownloadTask(key, request), 1000L);
                    // The panel is hidden and the bar reset to 0 so the next download starts from
                    // an empty bar.
                    progressLayout.setVisibility(View.GONE);
                    progressBar.setProgress(0.0F);
                    File file = ShareHelper.getDpFile(dpData);
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                    // With the file deleted, rebinding restores the plain download icon and
                    // installs a new listener.
                    bindDetails();
                }
            }
        });

        ((ImageView) findViewById(R.id.status_detail_iv_insta)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!busy) {
                    busy = true;
                    // Action 2 for this button.
                    startDownload(2);
                    scheduleClickUnlock(VideoLastDp.this, 2000);
                }
            }
        });

        // Two columns for the related grid.
        relatedRecycler.setLayoutManager(
                new GridLayoutManager(this, 2));
        relatedRecycler.setHasFixedSize(true);
        relatedRecycler.setDrawingCacheEnabled(true);
        relatedRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        relatedRecycler.setItemAnimator(itemAnimator);

        // Read after the views exist and before bindDetails uses it; a missing extra gives null,
        // which bindDetails handles by finishing.
        dpData = (List_items_Dp) getIntent().getSerializableExtra("DpListData");

        bindDetails();
        // Must follow bindDetails, because fetchRelatedDp sends dpId.
        fetchRelatedDp();

        // A share asked for before the download (actions 1-6) happens when the download ends.
        completeReceiver = new DownloadReceiver(this);
        IntentFilter filter = new IntentFilter(DownloadReceiver.ACTION_COMPLETE);
        // On API 33 and up the receiver must be registered as not exported, so other apps cannot
        // send it this broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(completeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(completeReceiver, filter);
        }
    }

    public DownloadReceiver completeReceiver;
    /**
     * The callback this screen put in DownloadManager.listener; onDestroy compares against it.
     */
    public DownloadManager.DownloadCallback downloadCallback;

    @Override
    public void onDestroy() {
        if (completeReceiver != null) {
            unregisterReceiver(completeReceiver);
        }
        // Cleared only while it is still this screen's own callback, so a listener from a newer
        // screen stays in place.
        if (DownloadManager.listener == downloadCallback) {
            DownloadManager.listener = null;
        }
        super.onDestroy();
    }

    /**
     * The progress callback of a running download: DownloadHandler updates this screen's progress
     * panel (progressLayout, progressBar) and download icon through owner.
     */
    public abstract static class ProgressListener implements DownloadProgressListener {
        public final VideoLastDp owner;

        public ProgressListener(VideoLastDp owner) {
            this.owner = owner;
        }
    }

    /**
     * For example, tapping share (6) with the file already on disk shares it at once. Without the
     * file, a download starts and the action travels in the request. A second tap while the id is
     * in activeRequests only shows the wait toast.
     */
    public final void startDownload(int action) {
        // Shares the file if it is already downloaded, otherwise starts the download
        String key = String.valueOf(dpData.getId());
        if (DownloadManager.activeRequests.containsKey(key)) {
            Toast.makeText(this, "Please wait until Dp download", Toast.LENGTH_SHORT).show();
            return;
        }

        File file = ShareHelper.getDpFile(dpData);

        if (file != null && file.exists()) {
            ShareHelper.shareDp(this, action, dpData);
            return;
        }

        int none = ShareHelper.NONE;

        List_items_Dp dp = dpData;
        FavoriteDbHelper db = this.favoriteDb;

        File targetFile = ShareHelper.getDpFile(dp);

        if (targetFile != null) {
            DownloadManager.DownloadRequest request = new DownloadManager.DownloadRequest(
                    dp,
                    targetFile,
                    action,
                    null
            );

            // The notification id is the item id; if reading it throws, the current time cast to
            // int is used instead.
            try {
                request.notificationId = request.item.getId();
            } catch (Exception e) {
                request.notificationId = (int) System.currentTimeMillis();
            }

            request.notificationManager = (NotificationManager)
                    request.context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Channels exist only from API 26. Creating one that already exists with the id
            // "default" only updates its name and description.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(
                        "default",
                        "Download",
                        NotificationManager.IMPORTANCE_LOW
                );
                channel.setDescription("Video Download");
                channel.enableVibration(false);
                channel.setSound(null, null);
                request.notificationManager.createNotificationChannel(channel);
            }


            NotificationCompat.Builder builder = new NotificationCompat.Builder(
                    request.context,
                    "default"
            );

            request.builder = builder;

            builder.setContentTitle(request.file.getName());
            builder.setContentText("Download in progress");

            builder.setLargeIcon(
                    BitmapFactory.decodeResource(
                            request.context.getResources(),
                            R.mipmap.ic_launcher
                    )
            );

            builder.setSmallIcon(R.mipmap.ic_launcher);

            // Tapping the notification opens Exercise_DpStatusdetail with the item under
            // "video_id", clearing the activities above it if it is already in the stack.
            Intent intent = new Intent(
                    request.context,
                    Exercise_DpStatusdetail.class
            );

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("video_id", request.item);

            // A time-based request code keeps each download's PendingIntent separate instead of
            // reusing one with the same code and intent.
            request.builder.setContentIntent(
                    PendingIntent.getActivity(
                            request.context,
                            (int) System.currentTimeMillis(),
                            intent,
                            PendingIntent.FLAG_MUTABLE
                    ));

            // Determinate bar with a maximum of 100, starting at 0.
            request.builder.setProgress(
                    100,
                    0,
                    false
            );

            // Ongoing, so the notification cannot be swiped away while the download runs.
            request.builder.setOngoing(true);

            // Sound is cleared on the notification itself as well as on the channel, which covers
            // versions below 26 that have no channels.
            // setSound(null) also sets the default stream and the sonification/notification
            // audio attributes.
            request.builder.setSound(null);

            // Zero turns off the default sound, vibration and lights for this notification.
            builder.setDefaults(0);

            request.notificationManager.notify(
                    request.notificationId,
                    builder.build()
            );

            // The handle is kept on the request so the cancel button can stop this download.
            request.handle =
                    DownloadManager.client.get(
                            request.item.getImage(),
                            new DownloadHandler(
                                    request,
                                    request.file
                            )
                    );

            // From this point on, startDownload and syncDownloadProgress see the id as running.
            DownloadManager.activeRequests.put(
                    String.valueOf(dp.getId()),
                    request
            );

            // The listener is told only after the request is in the map, so the
            // syncDownloadProgress it triggers finds the request.
            DownloadManager.DownloadCallback callback =
                    DownloadManager.listener;

            if (callback != null) {
                callback.onDownloadAdded();
            }
        }


        // Only the first helper given is kept in DownloadManager; later screens do not replace it.
        if (DownloadManager.favoriteDb == null) {
            DownloadManager.favoriteDb = db;
        }


        // The panel is shown and the bar reset to 0 for the new download.
        progressLayout.setVisibility(View.VISIBLE);
        progressBar.setProgress(0.0F);

    }

    /**
     * The loader is a shared instance created on first use. Each call overwrites its receiver and
     * dpId, so they hold the values of the last screen to call.
     */
    public void fetchRelatedDp() {
        // Requests the Dp related to the current one
        if (RelatedDpLoader.instance == null) {
            RelatedDpLoader.instance = new RelatedDpLoader();
        }

        RelatedDpLoader helper = RelatedDpLoader.instance;

        helper.receiver = this;
        helper.dpId = dpId;

        // Sends a fixed key, a package name and the item id; RelatedDpCallback gets the response
        // through the shared loader.
        ApiClient.getClient().create(ApiService.class).getRelatedDp(
                "E)[i;p9&PMpx",
                "com.example.app",
                helper.dpId
        ).enqueue(new RelatedDpCallback(helper));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button runs the same back-press logic, and the default handling still
        // runs afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(
            int action, String[] permissions, int[] grantResults
    ) {
        super.onRequestPermissionsResult(
                action, permissions, grantResults
        );

        // The request code is reused as the action code. For example, a request made with code 1
        // resumes an action 1 download once write access is granted (0 is PERMISSION_GRANTED).
        if (ContextCompat.checkSelfPermission(
                this,
                "android.permission.WRITE_EXTERNAL_STORAGE"
        ) == 0) {
            startDownload(action);
        }
    }

}
