/*
 * Lists the .jpg, .gif and .mp4 files found under the app's folder in public Downloads, including
 * its subfolders, in a two-column grid, and handles ads around leaving the screen. onCreate sets
 * up banner and image ads from AppSettings and scans the folder breadth-first. It stores the
 * result in the static MediaFiles.files list, which LocalVideoAdapter and
 * Exercise_CreationVideoView read by index, and shows an empty-state text when nothing is found.
 * The action field steers the chain showNextOrBack, showInterstitial, openNextOrFinish: "nxt"
 * opens the viewer at selectedPosition, and "back" finishes.
 */
package ixsator.freelitevplay.videodown.mm_allvideo;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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

import com.google.android.gms.ads.interstitial.InterstitialAd;

import androidx.appcompat.app.AppCompatActivity;

import media.CollectionNextListener;
import media.MediaFiles;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_main.ModelQrkfull;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;

import videolist.LocalVideoAdapter;

public class Exercise_CollectionVideo extends AppCompatActivity {
    public Context context;
    public RecyclerView recyclerView;
    public TextView noResultText;
    public AppSettings settings;

    public FullscreenAdDialog exitAd;
    public LinearLayout bannerContainer;
    public BannerAdLoader bannerAd;
    public AdLoadingDialog loader;
    public RelativeLayout firstLayout;
    public ImageView firstImage, secondImage;
    public BannerAdHelper imageAds;
    /**
     * With the initial empty value, openNextOrFinish neither opens the viewer nor finishes.
     */
    public String action = "";

    public ArrayList<ModelQrkfull> qfullList = new ArrayList<>();
    public int selectedPosition;
    public File folder;
    public String folderPath;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_collectionvideo);

        context = this;

        recyclerView = findViewById(R.id.rv_Status);
        noResultText = findViewById(R.id.tv_NoResult);
        settings = new AppSettings(context);

        loader = new AdLoadingDialog(context);
        exitAd = new FullscreenAdDialog(context);
        imageAds = new BannerAdHelper(context);

        bannerContainer = findViewById(R.id.adsbottom);
        bannerAd = new BannerAdLoader(context);

        // The banner is only considered when getIsBanner is "0" or "1"; any other value leaves the
        // container as the layout defines it.
        if (settings.getIsBanner().equalsIgnoreCase("0") || settings.getIsBanner().equalsIgnoreCase("1")) {
            if (!settings.getBannerAdsCode().equalsIgnoreCase("")) {
                bannerContainer.setVisibility(VISIBLE);
                bannerAd.loadLargeBanner(bannerContainer);
            } else {
                bannerContainer.setVisibility(GONE);
            }
        }

        firstImage = findViewById(R.id.img_qq1);
        firstLayout = findViewById(R.id.relqq1);
        secondImage = findViewById(R.id.img_qq2);
        RelativeLayout secondLayout = findViewById(R.id.relqq2);
        // The second image ad is always requested, while the first is shown only when
        // getDisplayAdType is "0".
        imageAds.showSecondAd(secondImage, secondLayout);

        if (settings.getDisplayAdType().equalsIgnoreCase("0")) {
            imageAds.showFirstAd(firstImage, firstLayout);
        } else {
            firstLayout.setVisibility(GONE);
        }
        MediaFiles.files.clear();

        folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "/videcolltnine/";
        folder = new File(folderPath);

        ArrayList<File> all = new ArrayList<>();

        try {
            // If the folder is missing, listFiles returns null and Arrays.asList throws. The empty
            // catch then leaves all empty, and the no-result text is shown.
            Queue<File> dirNodes = new LinkedList<>(Arrays.asList(folder.listFiles()));
            while (!dirNodes.isEmpty()) {
                File currentNode = dirNodes.remove();
                // The queue makes the walk breadth-first. Example: a folder holding a.mp4 and
                // sub/b.jpg adds a.mp4, queues sub, then adds b.jpg.
                if (currentNode.isDirectory()) {
                    dirNodes.addAll(Arrays.asList(currentNode.listFiles()));
                } else if (currentNode.getName().endsWith(".jpg") || currentNode.getName().endsWith(".gif") || currentNode.getName().endsWith(".mp4")) {
                    all.add(currentNode);
                }
            }
        } catch (Exception e) {
        }

        MediaFiles.files = all;


        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        if (MediaFiles.files.size() == 0) {
            noResultText.setVisibility(VISIBLE);
        } else {
            noResultText.setVisibility(GONE);
            LocalVideoAdapter adapter = new LocalVideoAdapter(this, context, MediaFiles.files);
            recyclerView.setAdapter(adapter);
        }

    }

    @Override
    public void onBackPressed() {
        // action is set before any ad logic, because the ad callbacks and openNextOrFinish decide
        // their path by it.
        action = "back";
        settings.maybeIncrementClick(true);
        if (settings.isBackClickAtLimit()) {
            if (settings.getPackageLovinInterstitial().equalsIgnoreCase("0")) {
                if (!settings.getPackageQurekaId().equalsIgnoreCase("")) {
                    exitAd.showFullscreenAd(this);
                    return;
                }
            } else if (settings.getPackageLovinInterstitial().equalsIgnoreCase("1")) {
                // The "1" branch does not check the interstitial id here; showInterstitial checks
                // it and goes straight on when it is empty.
                showNextOrBack();
                return;
            }
        } else {
            settings.maybeIncrementBackClick();
        }
        finish();
    }

    public final void showNextOrBack() {
        // For "nxt", loader.showLoading() runs first. After 2000 ms on the main looper, loader.dismissLoading()
        // runs and then the interstitial.
        if (action.equalsIgnoreCase("nxt")) {
            loader.showLoading();
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    loader.dismissLoading();
                    showInterstitial();
                }
            }, 2000L);
        } else if (action.equalsIgnoreCase("back")) {
            showInterstitial();
        }
    }

    public final void showInterstitial() {
        if (!settings.getInterstitialAdsId().equalsIgnoreCase("")) {
            // Here ConsentChecker acts as a callback. onAdDone leads to openNextOrFinish.
            // onNoAd, for "nxt" only, tries the next interstitial or goes
            // straight on.
            InterstitialAd ad = InterstitialLoader.showAd(action, new ConsentChecker() {
                @Override
                public boolean onAdDone() {
                    openNextOrFinish();
                    return false;
                }

                @Override
                public boolean onNoAd() {
                    // For "back", onNoAd does nothing, so the screen stays open.
                    if (action.equalsIgnoreCase("nxt")) {
                        if (!settings.getFbInterstitial().equalsIgnoreCase("")) {
                            InterstitialAd ad = NextInterstitialLoader.showAd(new CollectionNextListener(Exercise_CollectionVideo.this));
                            if (ad != null) ad.show(Exercise_CollectionVideo.this);
                        } else {
                            openNextOrFinish();
                        }
                    }
                    return false;
                }
            });
            // A null ad shows nothing here, and neither callback is run from this line.
            if (ad != null) ad.show(this);
        } else {
            openNextOrFinish();
        }
    }

    /**
     * "nxt" starts the viewer at selectedPosition and then finishes this activity; "back" only
     * finishes; any other value returns without doing either.
     */
    public final void openNextOrFinish() {
        if (action.equalsIgnoreCase("nxt")) {
            context.startActivity(new Intent(context, Exercise_CreationVideoView.class)
                    .putExtra("position", selectedPosition));
        } else if (!action.equalsIgnoreCase("back")) {
            return;
        }
        finish();
    }
}
