/*
 * Lists the entries of a fixed subfolder of the public Downloads directory and opens
 * Exercise_ViewFullSocial at the tapped position, with AppSettings-driven ad steps between a tap
 * or back press and the resulting navigation. onItemClick and onBackPressed write the shared
 * action, flow and selectedPosition fields before choosing a path; navigate, advance and
 * showInterstitial read those fields later, so they must be set first. Ad paths run through a
 * custom dialog, the fullscreen ad dialog or a delayed interstitial, and fall back to navigate
 * when a settings value is empty. The list is rebuilt in onResume, so it reflects the folder each
 * time the screen returns.
 */
package ixsator.freelitevplay.videodown.mm_nnevid;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AdLoadingDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.AppSettings;
import app.ads.BannerAdHelper;
import app.ads.ConsentChecker;
import app.ads.FullscreenAdDialog;
import app.ads.InterstitialLoader;
import app.ads.NativeAdLoader;
import app.ads.NextInterstitialLoader;
import app.dialog.RandomUtil;

import androidx.appcompat.app.AppCompatActivity;

import callbacks.ButtonCountdownTimer;
import callbacks.HistoryAdLayoutClickListener;
import callbacks.HistoryDialogClickListener;
import callbacks.HistoryRefreshListener;
import callbacks.HistoryVideoCallback;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_main.ModelQrkfull;
import ixsator.freelitevplay.videodown.mm_visoci.Exercise_ViewFullSocial;

import adapter.FileListAdapter;
import history.FileClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class Exercise_HistoryVideo extends AppCompatActivity
        implements FileClickListener {
    /**
     * Index of the tapped file, sent as the "Position" extra alongside the whole list.
     */
    public int selectedPosition;

    public TextView noResultText;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    /**
     * action "click" makes navigate open the viewer, otherwise flow "back" makes it finish; flow
     * "nxt" selects the delayed branch of advance and the fallback branch of onNoAd.
     */
    public String action = "", flow = "";

    public Context context;
    /**
     * Replaced, not appended to, by each loadFiles call; navigate sends the whole list as
     * "ImageDataFile".
     */
    public ArrayList<File> fileList;
    public TemplateView templateView;

    public NativeAdLoader nativeAdLoader;
    public BannerAdHelper adHelper;
    public AppSettings settings;
    public FullscreenAdDialog fullscreenAdDialog;
    public AdLoadingDialog adLoader;
    /**
     * Overwritten with getModelList("qfull") whenever the tap dialog is built.
     */
    public ArrayList<ModelQrkfull> models = new ArrayList<>();
    public RelativeLayout layoutQq1, layoutQq2;
    public ImageView imageQq1, imageQq2;

    /**
     * Below the click limit it calls maybeIncrementClick(false) and navigates at once. At the
     * limit, display type "0" or "2" shows a custom dialog when getPackageQurekaInterstitial is
     * non-empty, type "1" calls advance when an interstitial id is set, and every other case
     * navigates directly.
     */
    @Override
    public void onItemClick(final int position, File file) {

        // All three fields are set before any branch, so navigate, advance and the ad callbacks
        // see this tap whichever path runs.
        flow = "nxt";
        selectedPosition = position;
        action = "click";


        if (settings.isClickCountAtLimit()) {
            if (settings.getDisplayAdType().equalsIgnoreCase("0") || settings.getDisplayAdType().equalsIgnoreCase("2")) {
                if (!settings.getPackageQurekaInterstitial().equalsIgnoreCase("")) {
                    // Any exception while the dialog is built or shown ends in the catch, which
                    // navigates as without the dialog.
                    try {
                        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        // Not cancelable: the back key does not dismiss this dialog.
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.dialogqq);
                        RelativeLayout main = dialog.findViewById(R.id.relmain);
                        ImageView gbfull = dialog.findViewById(R.id.gbfull);
                        models = settings.getModelList("qfull");

                        // A null or empty model list skips the dialog and navigates straight away.
                        if (models != null && models.size() != 0) {
                            int randomPosition = RandomUtil.randomInRange(models.size() - 1, 0, 1, new Random());
                            com.bumptech.glide.Glide.with(context).load(models.get(randomPosition).getValue()).into(gbfull);
                            final Button button = dialog.findViewById(R.id.btnclose);
                            TextView timerText = dialog.findViewById(R.id.txt_num);
                            // getAfs2 is read as milliseconds: "5000" shows 5 here and is the span
                            // given to ButtonCountdownTimer with a 1000 ms interval. A non-numeric
                            // value throws NumberFormatException, which the catch turns into a
                            // plain navigate.
                            timerText.setText(String.valueOf(Integer.parseInt(settings.getAfs2()) / 1000));

                            new ButtonCountdownTimer(this, Integer.parseInt(settings.getAfs2()), 1000L, timerText, button).start();
                            main.setOnClickListener(new HistoryAdLayoutClickListener(this));
                            button.setOnClickListener(new HistoryDialogClickListener(this,dialog));

                            dialog.show();
                        } else {
                            navigate();
                        }
                    } catch (Exception ignored) {
                        navigate();
                    }
                } else {
                    navigate();
                }
            } else if (settings.getDisplayAdType().equalsIgnoreCase("1")) {
                if (!settings.getInterstitialAdsId().equalsIgnoreCase("")) {
                    advance();
                } else {
                    navigate();
                }
            } else {
                navigate();
            }
        } else {
            settings.maybeIncrementClick(false);
            navigate();
        }
    }

    /**
     * Only binds views and ad helpers; the file list is filled by loadFiles in onResume, which the
     * lifecycle runs after onCreate.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_historysocial);
        context = this;
        noResultText = findViewById(R.id.tv_NoResult);
        refreshLayout = findViewById(R.id.swiperefresh);
        recyclerView = findViewById(R.id.rv_fileList);
        adHelper = new BannerAdHelper(context);
        fileList = new ArrayList<>();
        models = new ArrayList<>();
        settings = new AppSettings(context);
        fullscreenAdDialog = new FullscreenAdDialog(context);
        adLoader = new AdLoadingDialog(this);
        imageQq1 = findViewById(R.id.img_qq1);
        layoutQq1 = findViewById(R.id.relqq1);

        imageQq2 = findViewById(R.id.img_qq2);
        layoutQq2 = findViewById(R.id.relqq2);
        // The first promo slot appears only for display type "0"; the second is requested
        // unconditionally.
        if (settings.getDisplayAdType().equalsIgnoreCase("0")) {
            adHelper.showFirstAd(imageQq1, layoutQq1);
        } else {
            layoutQq1.setVisibility(View.GONE);
        }
        adHelper.showSecondAd(imageQq2, layoutQq2);

        templateView = findViewById(R.id.my_template);
        nativeAdLoader = new NativeAdLoader(this);
        // The native template ad is loaded only when getIsNativeBanner is "0".
        if (settings.getIsNativeBanner().equalsIgnoreCase("0")) {
            nativeAdLoader.loadTemplateAd(templateView);
        }

        refreshLayout.setOnRefreshListener(new HistoryRefreshListener(this));

    }

    /**
     * Chooses by the fields the callers set: action "click" opens the viewer with the full list
     * and the selected position, else flow "back" finishes, and any other combination does
     * nothing.
     */
    public final void navigate() {
        if (action.equalsIgnoreCase("click")) {
            Intent intent = new Intent(Exercise_HistoryVideo.this, Exercise_ViewFullSocial.class);
            intent.putExtra("ImageDataFile", fileList);
            intent.putExtra("Position", selectedPosition);
            startActivity(intent);
        } else {
            if (flow.equalsIgnoreCase("back")) {
                finish();
            }
        }
    }

    /**
     * Clearing action makes a later navigate finish instead of reopening the viewer.
     * maybeIncrementClick(true) runs before the limit check. Below the back-click limit it calls
     * maybeIncrementBackClick and finishes; at the limit, getPackageLovinInterstitial "0" shows
     * the fullscreen ad dialog when getPackageQurekaId is set, "1" calls advance, which with flow
     * "back" shows the interstitial at once, and other values finish.
     */
    public void onBackPressed() {
        action = "";
        flow = "back";
        settings.maybeIncrementClick(true);
        if (settings.isBackClickAtLimit()) {
            if (settings.getPackageLovinInterstitial().equalsIgnoreCase("0")) {
                if (!settings.getPackageQurekaId().equalsIgnoreCase("")) {
                    fullscreenAdDialog.showFullscreenAd(this);
                } else {
                    finish();
                }
            } else if (settings.getPackageLovinInterstitial().equalsIgnoreCase("1")) {
                advance();
            } else {
                finish();
            }
        } else {
            settings.maybeIncrementBackClick();
            finish();
        }
    }


    public void onResume() {
        super.onResume();
        loadFiles();
    }

    /**
     * listFiles returns entries in no guaranteed order, and that order becomes the list and the
     * "Position" indices. A missing folder or a read failure makes listFiles return null, which is
     * handled like an empty folder by showing the no-result text. A new adapter is set on each
     * call.
     */
    public final void loadFiles() {
        File localFile;
        fileList = new ArrayList<>();

        localFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/vinewwmodnine/");
        File[] filesList = localFile.listFiles();
        if (filesList != null && filesList.length != 0) {
            for (File file : filesList) {
                fileList.add(file);
            }
            FileListAdapter fileListAdapter = new FileListAdapter(this, fileList, this);
            recyclerView.setAdapter(fileListAdapter);
            noResultText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

        } else {
            noResultText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Only flow "nxt" waits, posting the runnable to the main looper for 2000 ms; flow "back"
     * shows the interstitial immediately, and any other flow does nothing.
     */
    public final void advance() {
        if (flow.equalsIgnoreCase("nxt")) {
            adLoader.showLoading();
            // Shows the loading dialog, then the interstitial after a short delay.
            Handler handler = new Handler(getMainLooper());
            handler.postDelayed(new DelayedAdLoad(), 2000);
        } else {
            if (flow.equalsIgnoreCase("back")) {
                showInterstitial();
            }
        }
    }


    /**
     * Runs through the main-looper handler, so dismissing the loading dialog and requesting the ad
     * happen on the UI thread.
     */
    class DelayedAdLoad implements Runnable {
        DelayedAdLoad() {
        }

        public void run() {
            adLoader.dismissLoading();
            showInterstitial();
        }
    }

    /**
     * Without an interstitial id it navigates directly. Otherwise InterstitialLoader.showAd
     * receives the current flow and a ConsentChecker whose onAdDone navigates. Its onNoAd acts
     * only for flow "nxt": it tries NextInterstitialLoader when getFbInterstitial is set and
     * navigates when it is empty. A non-null ad from either loader is shown on this activity.
     */
    public final void showInterstitial() {

        if (!settings.getInterstitialAdsId().equalsIgnoreCase("")) {
            InterstitialAd admobInterstitialAd = InterstitialLoader.showAd(flow, new ConsentChecker() {
                @Override
                public boolean onAdDone() {
                    navigate();
                    return false;
                }

                @Override
                public boolean onNoAd() {
                    if (flow.equalsIgnoreCase("nxt")) {
                        if (!settings.getFbInterstitial().equalsIgnoreCase("")) {
                            InterstitialAd fbInterstitial = NextInterstitialLoader.showAd(new HistoryVideoCallback(Exercise_HistoryVideo.this));
                            if (fbInterstitial != null) {
                                fbInterstitial.show(Exercise_HistoryVideo.this);
                                return false;
                            }
                        } else {
                            navigate();
                        }
                    }
                    return false;
                }
            });

            if (admobInterstitialAd != null) {
                admobInterstitialAd.show(Exercise_HistoryVideo.this);
                return;
            }

        } else {
            navigate();
        }
    }


}
