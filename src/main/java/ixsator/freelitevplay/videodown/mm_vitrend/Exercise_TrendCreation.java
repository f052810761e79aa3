/*
 * Lists the .jpg, .gif and .mp4 files saved under a folder in the public Downloads directory and
 * shows them in a two-column grid, with banner ads and interstitials placed around navigation.
 * onCreate walks the folder tree breadth-first, stores the matches in the static MediaFiles.files
 * list and hands that list to FileListAdapter, or shows the empty-state text when nothing matches.
 * Opening an item and pressing back both set the action string ("nxt" or "back"), which
 * proceedWithAd, showInterstitial and openFullCollect all branch on. selectedPosition tells the
 * full view which file to open.
 */
package ixsator.freelitevplay.videodown.mm_vitrend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AdLoadingDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppSettings;
import app.ads.BannerAdHelper;
import app.ads.BannerAdLoader;
import app.ads.ConsentChecker;
import app.ads.FullscreenAdDialog;
import app.ads.InterstitialLoader;
import app.ads.NextInterstitialLoader;

import androidx.appcompat.app.AppCompatActivity;

import callbacks.CollectNavigationCallback;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import media.MediaFiles;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_main.ModelQrkfull;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

import trendlist.FileListAdapter;

import util.PathJoiner;

/**
 * Shows the downloaded media files and opens them behind ads.
 */
public class Exercise_TrendCreation extends AppCompatActivity {

    public FullscreenAdDialog exitAdHelper;
    public AppSettings prefs;
    public Context context;
    public BannerAdLoader bottomAdHelper;
    /**
     * Holds "nxt" or "back" once set. While it is empty, openFullCollect returns without doing
     * anything.
     */
    public String action = "";
    public LinearLayout bottomAdContainer;
    public RecyclerView recyclerView;
    public TextView emptyText;
    public ArrayList<ModelQrkfull> fullItems = new ArrayList<>();
    public AdLoadingDialog loadingHelper;
    public String mediaPath;
    /**
     * Index into MediaFiles.files, passed to the full view as "position" by openFullCollect.
     */
    public int selectedPosition;
    public BannerAdHelper bannerAdHelper;
    public ImageView topAdImage;
    public ImageView bottomAdImage;
    public RelativeLayout topAdLayout;
    public File mediaDir;
    public static final int DEFAULT_POSITION = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_trendcreation);
        context = this;
        recyclerView = findViewById(R.id.rv_Status);
        emptyText = findViewById(R.id.tv_NoResult);

        prefs = new AppSettings(context);
        loadingHelper = new AdLoadingDialog(context);
        exitAdHelper = new FullscreenAdDialog(context);
        bannerAdHelper = new BannerAdHelper(context);

        bottomAdContainer = findViewById(R.id.adsbottom);
        bottomAdHelper = new BannerAdLoader(context);

        // Both banner flag values "0" and "1" load the large bottom banner when a banner code is
        // stored. An empty code hides the container.
        if (prefs.getIsBanner().equalsIgnoreCase("0") || prefs.getIsBanner().equalsIgnoreCase("1")) {
            if (!prefs.getBannerAdsCode().equalsIgnoreCase("")) {
                bottomAdContainer.setVisibility(View.VISIBLE);
                bottomAdHelper.loadLargeBanner(bottomAdContainer);
            } else {
                bottomAdContainer.setVisibility(View.GONE);
            }
        }

        topAdImage = findViewById(R.id.img_qq1);
        topAdLayout = findViewById(R.id.relqq1);
        bottomAdImage = findViewById(R.id.img_qq2);
        RelativeLayout bottomAdLayout = findViewById(R.id.relqq2);
        bannerAdHelper.showSecondAd(bottomAdImage, bottomAdLayout);

        if (prefs.getDisplayAdType().equalsIgnoreCase("0")) {
            bannerAdHelper.showFirstAd(topAdImage, topAdLayout);
        } else {
            topAdLayout.setVisibility(View.GONE);
        }

        // Joins the public Downloads path, a separator and the folder name.
        mediaPath = PathJoiner.join(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)), File.separator, "/vidowidownntnine/");
        mediaDir = new File(mediaPath);
        // The shared static list is emptied before the scan, so stale entries never mix with the
        // new ones.
        MediaFiles.files.clear();

        ArrayList<File> mediaFiles = new ArrayList<>();
        try {
            // Does a breadth-first walk: directories are expanded into the queue, and only names
            // ending in .jpg, .gif or .mp4 (case-sensitive) are kept. If the folder does not
            // exist, listFiles returns null, Arrays.asList throws, the exception is swallowed and
            // the list stays empty, so the empty-state text shows.
            LinkedList<File> queue = new LinkedList<>(Arrays.asList(mediaDir.listFiles()));
            while (!queue.isEmpty()) {
                File current = queue.remove();
                if (current.isDirectory()) {
                    queue.addAll(Arrays.asList(current.listFiles()));
                } else if (current.getName().endsWith(".jpg") || current.getName().endsWith(".gif") || current.getName().endsWith(".mp4")) {
                    mediaFiles.add(current);
                }
            }
        } catch (Exception ex) {
        }
        // Replaces the static list with the new one, which the adapter and the full view then
        // share.
        MediaFiles.files = mediaFiles;

        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        if (MediaFiles.files.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
            FileListAdapter adapter = new FileListAdapter(this,context, MediaFiles.files);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * For "nxt", shows a loading dialog for 2000 ms before trying the interstitial. For "back",
     * tries it at once.
     */
    public final void proceedWithAd() {
        if (action.equalsIgnoreCase("nxt")) {
            loadingHelper.showLoading();
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingHelper.dismissLoading();
                    showInterstitial();
                }
            }, 2000L);
        } else if (action.equalsIgnoreCase("back")) {
            showInterstitial();
        }
    }

    /**
     * With no interstitial id stored it goes straight to openFullCollect. Otherwise onAdDone
     * continues there, and onNoAd, only for "nxt", tries the second loader with
     * CollectNavigationCallback when its id is stored and otherwise opens the full view.
     */
    public final void showInterstitial() {
        if (!prefs.getInterstitialAdsId().equalsIgnoreCase("")) {
            InterstitialAd ad = InterstitialLoader.showAd(action, new ConsentChecker() {
                @Override
                public boolean onAdDone() {
                    openFullCollect();
                    return false;
                }

                @Override
                public boolean onNoAd() {
                    if (action.equalsIgnoreCase("nxt")) {
                        if (!prefs.getFbInterstitial().equalsIgnoreCase("")) {
                            InterstitialAd ad = NextInterstitialLoader.showAd(new CollectNavigationCallback(Exercise_TrendCreation.this));
                            if (ad != null) {
                                ad.show(Exercise_TrendCreation.this);
                            }
                        } else {
                            openFullCollect();
                        }
                    }
                    return false;
                }
            });
            if (ad != null) {
                ad.show(this);
            }
        } else {
            openFullCollect();
        }
    }

    /**
     * For "nxt", starts the full view at the selected position and then also finishes this screen.
     * For "back", it only finishes.
     */
    public final void openFullCollect() {
        if (action.equalsIgnoreCase("nxt")) {
            Intent intent = new Intent(context, Exercise_TrendFullCollect.class);
            intent.putExtra("position", selectedPosition);
            context.startActivity(intent);
        } else if (!action.equalsIgnoreCase("back")) {
            return;
        }
        finish();
    }

    /**
     * Counts the back press. At the limit, it shows the exit ad or an interstitial, depending on
     * the stored setting, and returns without finishing. Otherwise it finishes, incrementing the
     * back counter first when below the limit.
     */
    @Override
    public void onBackPressed() {
        action = "back";
        prefs.maybeIncrementClick(true);
        if (prefs.isBackClickAtLimit()) {
            if (prefs.getPackageLovinInterstitial().equalsIgnoreCase("0")) {
                if (!prefs.getPackageQurekaId().equalsIgnoreCase("")) {
                    exitAdHelper.showFullscreenAd(this);
                    return;
                }
            } else if (prefs.getPackageLovinInterstitial().equalsIgnoreCase("1")) {
                proceedWithAd();
                return;
            }
        } else {
            prefs.maybeIncrementBackClick();
        }
        finish();
    }
}
