/*
 * Activity that lists the files in the history folder in a RecyclerView and opens a tapped file in
 * Exercise_ViewFullSocial, with ad gates on both taps and back presses. loadFiles runs on every
 * onResume, so the list matches the folder each time the screen comes back to the front. The
 * fields action and nextAction record why an ad is pending: "click" and "nxt" for a tap, or "" and
 * "back" for back. openViewer runs after any ad, or directly, and reads these fields to either
 * start the viewer or finish. Counters and limits kept by AppSettings decide whether a tap or a
 * back press shows an ad at all.
 */
package ixsator.freelitevplay.videodown.mm_visoci;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AdLoadingDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dialog.RandomUtil;

import app.ads.AppSettings;
import app.ads.BannerAdHelper;
import app.ads.ConsentChecker;
import app.ads.FullscreenAdDialog;
import app.ads.InterstitialLoader;
import app.ads.NativeAdLoader;
import app.ads.NextInterstitialLoader;

import adapter.FileListAdapter;

import com.bumptech.glide.Glide;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import history.FileClickListener;
import history.HistoryDialog;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_main.ModelQrkfull;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import app.ui.DialogClickListener;
import app.ui.SocialCountdownTimer;
import app.ui.SocialDialogListener;
import app.ui.SocialRefreshListener;
import app.ui.SocialRetryHandler;

public class Exercise_HistorySocial extends AppCompatActivity implements FileClickListener {
    public static final int DEFAULT_INDEX = 0;
    public Context context;
    public ArrayList<ModelQrkfull> qfullList = new ArrayList<>();
    public AppSettings settings;
    public TextView emptyText;
    public FullscreenAdDialog exitAdHelper;
    /**
     * Position of the tapped file. It is passed to the viewer as Position along with the whole
     * files list.
     */
    public int selectedPosition;
    public BannerAdHelper bannerAdHelper;
    public AdLoadingDialog loader;
    /**
     * After a tap, action is "click" and nextAction is "nxt". After back, action is empty and
     * nextAction is "back". openViewer and the ad methods branch on these values.
     */
    public String action = "", nextAction = "";
    /**
     * Rebuilt on every loadFiles. The viewer receives this same list, so positions match what the
     * adapter shows.
     */
    public ArrayList<File> files;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public ImageView qqImage1, qqImage2;
    public NativeAdLoader nativeAdHelper;
    public TemplateView nativeTemplate;
    public RelativeLayout qqLayout1, qqLayout2;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_historysocial);
        context = this;
        emptyText = findViewById(R.id.tv_NoResult);
        swipeRefresh = findViewById(R.id.swiperefresh);
        recyclerView = findViewById(R.id.rv_fileList);
        bannerAdHelper = new BannerAdHelper(context);
        settings = new AppSettings(context);

        exitAdHelper=new FullscreenAdDialog(context);
        loader = new AdLoadingDialog(context);

        qqImage1 = findViewById(R.id.img_qq1);
        qqLayout1 = findViewById(R.id.relqq1);
        qqImage2 = findViewById(R.id.img_qq2);
        qqLayout2 = findViewById(R.id.relqq2);

        // Display type "0" shows the first promo banner and any other type hides its layout. The
        // second banner is requested either way.
        if (settings.getDisplayAdType().equalsIgnoreCase("0")) {
            bannerAdHelper.showFirstAd(qqImage1, qqLayout1);
        } else {
            qqLayout1.setVisibility(View.GONE);
        }

        bannerAdHelper.showSecondAd(qqImage2, qqLayout2);
        nativeTemplate = findViewById(R.id.my_template);
        nativeAdHelper = new NativeAdLoader(this);
        // Only native-banner value "0" loads the template ad here. For other values the view keeps
        // its layout state.
        if (settings.getIsNativeBanner().equalsIgnoreCase("0")) {
            nativeAdHelper.loadTemplateAd(nativeTemplate);
        }
        // Pull-to-refresh is handled by SocialRefreshListener, which receives this activity.
        swipeRefresh.setOnRefreshListener(new SocialRefreshListener(this));
    }


    @Override
    public void onItemClick(int position, File file) {
        selectedPosition = position;
        action = "click";
        nextAction = "nxt";

        if (settings.isClickCountAtLimit()) {
            if ((settings.getDisplayAdType().equalsIgnoreCase("0") || settings.getDisplayAdType().equalsIgnoreCase("2"))) {

                if (!settings.getPackageQurekaInterstitial().equalsIgnoreCase("")) {

                    // Full-screen promo dialog that can only be closed after a countdown
                    try {
                        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.dialogqq);
                        RelativeLayout relativeLayout = dialog.findViewById(R.id.relmain);

                        ImageView imageView = dialog.findViewById(R.id.gbfull);

                        qfullList = settings.getModelList("qfull");
                        // A null or empty promo list skips the dialog and goes straight to the
                        // viewer.
                        if (qfullList != null) {
                            if (qfullList.size() != 0) {
                                Random random = new Random();
                                // lastIndex is size minus one, so with 3 entries the values passed
                                // are 2, 0 and 1. The returned index is used directly with get.
                                int lastIndex = qfullList.size() - 1;
                                int min = 0;
                                int offset = 1;
                                int index = RandomUtil.randomInRange(lastIndex, min, offset, random);
                                index = index + 0;
                                Glide.with(context).load(qfullList.get(index).getValue()).into(imageView);

                                Button button = dialog.findViewById(R.id.btnclose);
                                TextView textView = dialog.findViewById(R.id.txt_num);
                                // getAfs2 is read as milliseconds: the label shows whole seconds
                                // and the timer ticks every 1000, so "5000" shows 5. Any exception
                                // in this block opens the viewer without the dialog.
                                textView.setText(String.valueOf(Integer.parseInt(settings.getAfs2()) / 1000));

                                // The timer gets the same millisecond value and a 1000 ms step,
                                // together with the label and the close button.
                                SocialCountdownTimer timer = new SocialCountdownTimer(this, Integer.parseInt(settings.getAfs2()), 1000, textView, button);
                                timer.start();

                                // Taps on the dialog body and on the close button go to separate
                                // listeners. Only the close listener receives the dialog.
                                relativeLayout.setOnClickListener(new DialogClickListener(this));

                                button.setOnClickListener(new SocialDialogListener(this, dialog));
                                dialog.show();
                            } else {

                                openViewer();
                            }
                        } else {
                            openViewer();
                        }
                    } catch (Exception ignored) {
                        openViewer();
                    }

                } else {
                    openViewer();
                }
            } else if (settings.getDisplayAdType().equalsIgnoreCase("1")) {
                if (!settings.getInterstitialAdsId().equalsIgnoreCase("")) {
                    showAdThenProceed();
                } else {
                    openViewer();
                }
            } else {
                openViewer();
            }
        } else {
            // Below the limit the tap is counted, with false where back presses pass true, and the
            // viewer opens without an ad.
            settings.maybeIncrementClick(false);
            openViewer();
        }
    }

    /**
     * A tap ("click") starts the viewer with the files list and position. After back, action is
     * empty and nextAction is "back", so it finishes instead. If neither holds, it does nothing.
     */
    public final void openViewer() {
        if (action.equalsIgnoreCase("click")) {
            Intent intent1 = new Intent(this, Exercise_ViewFullSocial.class);
            intent1.putExtra("ImageDataFile", files);
            intent1.putExtra("Position", selectedPosition);
            startActivity(intent1);
        } else if (nextAction.equalsIgnoreCase("back")) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Clearing action makes openViewer finish instead of reopening the viewer once the back ad
        // is done.
        action = "";
        nextAction = "back";

        settings.maybeIncrementClick(true);
        // Below the back limit, the back counter goes up and the screen closes at once.
        if (settings.isBackClickAtLimit()) {
            if (settings.getPackageLovinInterstitial().equalsIgnoreCase("0")) {
                if (!settings.getPackageQurekaId().equalsIgnoreCase("")) {
                    exitAdHelper.showFullscreenAd(this);
                } else {
                    finish();
                }
            } else if (settings.getPackageLovinInterstitial().equalsIgnoreCase("1")) {
                // This path does not check for an interstitial id first. showInterstitial checks
                // it and calls openViewer, which finishes here, when the id is empty.
                showAdThenProceed();
            } else {
                finish();
            }
        } else {
            settings.maybeIncrementBackClick();
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here means files added or removed while the viewer was open appear on return.
        loadFiles();
    }

    public final void loadFiles() {
        files = new ArrayList<>();
        // HistoryDialog.folder is shared static state. listFiles returns null when the path is not
        // a readable directory, and that case shows the empty text just like zero files.
        File[] list = HistoryDialog.folder.listFiles();
        if (list != null && list.length != 0) {
            for (File file : list) files.add(file);
            // A new adapter is built on every load, with this activity as both context and click
            // listener.
            FileListAdapter adapter = new FileListAdapter(this, files, this);
            recyclerView.setAdapter(adapter);
            emptyText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * A tap shows a loading dialog for 2000 ms before the interstitial, while back shows it at
     * once. Any other nextAction does nothing.
     */
    public final void showAdThenProceed() {
        if (nextAction.equalsIgnoreCase("nxt")) {
            loader.showLoading();

            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    loader.dismissLoading();
                    showInterstitial();
                }
            }, 2000);
        } else if (nextAction.equalsIgnoreCase("back")) {
            showInterstitial();
        }


    }

    /**
     * Asks InterstitialLoader for an ad keyed by nextAction and shows it only when one is
     * returned. With no interstitial id set, the viewer path runs directly.
     */
    public final void showInterstitial() {
        if (!settings.getInterstitialAdsId().equalsIgnoreCase("")) {
            // InterstitialLoader calls these two methods. onAdDone continues with openViewer,
            // while onNoAd tries NextInterstitialLoader on the tap path, or
            // opens the viewer when no fb id is set. Both methods always return false.
            InterstitialAd ad = InterstitialLoader.showAd(nextAction, new ConsentChecker() {
                @Override
                public boolean onAdDone() {
                    openViewer();
                    return false;
                }

                @Override
                public boolean onNoAd() {
                    if (nextAction.equalsIgnoreCase("nxt")) {
                        if (!settings.getFbInterstitial().equalsIgnoreCase("")) {
                            InterstitialAd ad = NextInterstitialLoader.showAd(new SocialRetryHandler(Exercise_HistorySocial.this));
                            if (ad != null) {
                                ad.show(Exercise_HistorySocial.this);
                            }
                        } else {
                            openViewer();
                        }
                    }
                    return false;
                }
            });
            if (ad != null) {
                ad.show(this);
            }
        } else {
            openViewer();
        }
    }


}
