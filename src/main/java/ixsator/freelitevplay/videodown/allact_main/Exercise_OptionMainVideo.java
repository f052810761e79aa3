/*
 * Shows a menu of image buttons, each opening another screen, with settings choosing which buttons
 * appear and which ad runs between a tap and the next screen. onCreate builds AppSettings and the
 * ad helpers, sets button visibility from one numeric setting, and makes each button store
 * navAction "nxt" and a destination key before calling showAdOrNavigate. That method opens the
 * screen at once, shows a full-screen image dialog with a countdown, or goes through
 * proceedAfterAction and showInterstitialAd, whose callbacks later call startTargetActivity. Back
 * presses run the same chain with navAction "back" and an empty key, so the activity finishes
 * instead.
 */
package ixsator.freelitevplay.videodown.allact_main;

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

import androidx.appcompat.widget.AdLoadingDialog;

import app.dialog.DialogLayoutClickListener;
import app.dialog.OptionCountdownTimer;
import app.dialog.OptionVideoAction;
import app.dialog.OptionVideoDialogClick;
import app.dialog.RandomUtil;

import app.ads.AppSettings;
import app.ads.BannerAdHelper;
import app.ads.ConsentChecker;
import app.ads.FullscreenAdDialog;
import app.ads.InterstitialLoader;
import app.ads.NativeAdLoader;
import app.ads.NextInterstitialLoader;

import com.bumptech.glide.Glide;
import com.google.android.ads.nativetemplates.TemplateView;

import androidx.appcompat.app.AppCompatActivity;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_allvideo.Exercise_CollectionVideo;
import ixsator.freelitevplay.videodown.mm_allvideo.Exercise_ListDownVideo;
import ixsator.freelitevplay.videodown.mm_main.ModelQrkfull;
import ixsator.freelitevplay.videodown.mm_visoci.Exercise_SocialAllList;
import ixsator.freelitevplay.videodown.mm_statusdp.Exercise_MainStartDpStatus;
import ixsator.freelitevplay.videodown.mm_statusdp.fragcls.Exercise_MainCreationDp;
import ixsator.freelitevplay.videodown.mm_visoci.Exercise_HistorySocial;
import ixsator.freelitevplay.videodown.mm_nnevid.Exercise_VideoMainStatus;
import ixsator.freelitevplay.videodown.mm_nnevid.Exercise_HistoryVideo;
import ixsator.freelitevplay.videodown.mm_vitrend.Exercise_TrendCreation;
import ixsator.freelitevplay.videodown.mm_vitrend.Exercise_TrendListVideo;

import java.util.ArrayList;
import java.util.Random;

/**
 * The fields destination and navAction are shared by every navigation path; views and helpers are
 * public fields that the static showAdOrNavigate also reaches through its activity parameter.
 */
public class Exercise_OptionMainVideo extends AppCompatActivity {

    /**
     * Used only as arguments to RandomUtil.randomInRange when picking an entry of qfullList in
     * showAdOrNavigate.
     */
    private static final int ZERO_INDEX = 0;
    private static final int RANDOM_MIN = 1;

    /**
     * Five buttons pair with a second one (social, video, status with down, trend with collect,
     * album with albumCreate), and every branch of the layout switch in onCreate sets each pair
     * together; the two qq buttons are handled apart.
     */
    public ImageView collectButton;
    public ImageView albumButton;
    public ImageView qqButton, qqButton2;
    public ImageView albumCreateButton;
    public ImageView socialButton, socialAllButton;
    public ImageView videoButton, videoAllButton;
    public ImageView statusButton;
    public ImageView downButton;
    public ImageView trendButton;

    /**
     * Passed with its container relqq1 to BannerAdHelper.showFirstAd in onCreate and not used
     * again in this class.
     */
    public ImageView qqImage1;
    public Context context;
    public TemplateView templateView;
    /**
     * Shown for the 2000 ms wait in proceedAfterAction before a forward interstitial, then
     * dismissed inside the delayed runnable.
     */
    public AdLoadingDialog loadingDialog;
    public BannerAdHelper imageAdHelper;
    /**
     * Used only from onBackPressed, when the back-click limit is reached and the back-ad setting
     * is "0" with a non-empty id.
     */
    public FullscreenAdDialog exitDialogHelper;
    /**
     * Key of the screen to open, matched case-insensitively in startTargetActivity; the empty
     * string, set on back, matches no screen and leads to finish or nothing.
     */
    public String destination = "";
    /**
     * Holds "nxt" after a button tap and "back" after a back press; proceedAfterAction,
     * startTargetActivity and the onNoAd callback branch on it, and it starts empty, which none of
     * them acts on.
     */
    public String navAction = "";
    /**
     * Created in onCreate before anything reads it; every ad and visibility decision in this class
     * comes from its getters and counters.
     */
    public AppSettings settings;
    public NativeAdLoader nativeAdHelper;

    /**
     * Replaced with settings.getModelList("qfull") each time the image dialog is tried, so the
     * initial empty list is overwritten before it is read.
     */
    public ArrayList<ModelQrkfull> qfullList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Settings and helpers are built first because the native-ad check and the layout switch
        // below read settings, and showFirstAd needs imageAdHelper.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_optionmainvideo);
        context = this;
        imageAdHelper = new BannerAdHelper(this);
        settings = new AppSettings(context);
        exitDialogHelper = new FullscreenAdDialog(context);
        loadingDialog = new AdLoadingDialog(context);
        qqImage1 = findViewById(R.id.img_qq1);
        RelativeLayout relqq1 = findViewById(R.id.relqq1);
        imageAdHelper.showFirstAd(qqImage1, relqq1);
        socialButton = findViewById(R.id.btn_social);
        socialAllButton = findViewById(R.id.btn_sociall);
        videoButton = findViewById(R.id.btn_video);
        videoAllButton = findViewById(R.id.btn_videoall);
        statusButton = findViewById(R.id.btn_status);
        downButton = findViewById(R.id.btn_down);
        trendButton = findViewById(R.id.btn_vtrend);
        collectButton = findViewById(R.id.btn_vcollect);
        albumButton = findViewById(R.id.btn_valbum);
        albumCreateButton = findViewById(R.id.btn_albumcrea);

        // Routes the on-screen back image through onBackPressed, so it counts clicks and may show
        // an ad exactly like the system back key.
        ImageView imageback = findViewById(R.id.btnback);
        imageback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        qqButton = findViewById(R.id.btn_qq);
        qqButton2 = findViewById(R.id.btn_qq2);

        // Attached before the layout switch runs, so both buttons carry the helper's click
        // handling whether the switch later hides them or leaves them.
        imageAdHelper.attachClick(qqButton);
        imageAdHelper.attachClick(qqButton2);
        nativeAdHelper = new NativeAdLoader(this);
        templateView = findViewById(R.id.my_template);
        // Only the value "0" loads the native template; any other value leaves templateView as the
        // layout defines it.
        if (settings.getIsNativeBanner().equalsIgnoreCase("0")) {
            nativeAdHelper.loadTemplateAd(templateView);
        }
        // The remote layout setting decides which buttons are shown; views not set here keep their layout visibility
        if (!settings.getPackageLovinBanner().equalsIgnoreCase("0")) {

            // Values "1" to "15" only hide buttons, so any button a branch does not name keeps its
            // layout visibility; "1" keeps just the social pair.
            if (settings.getPackageLovinBanner().equalsIgnoreCase("1")) {
                videoButton.setVisibility(View.GONE);
                videoAllButton.setVisibility(View.GONE);
                statusButton.setVisibility(View.GONE);
                downButton.setVisibility(View.GONE);
                qqButton.setVisibility(View.GONE);
                qqButton2.setVisibility(View.GONE);
                trendButton.setVisibility(View.GONE);
                collectButton.setVisibility(View.GONE);
                albumButton.setVisibility(View.GONE);
                albumCreateButton.setVisibility(View.GONE);

            } else if (settings.getPackageLovinBanner().equalsIgnoreCase("2")) {
                // Values "2" to "4" likewise keep a single pair: "2" the video pair, "3" status
                // with down, "4" trend with collect.
                socialButton.setVisibility(View.GONE);
                socialAllButton.setVisibility(View.GONE);
                statusButton.setVisibility(View.GONE);
                downButton.setVisibility(View.GONE);
                qqButton.setVisibility(View.GONE);
                qqButton2.setVisibility(View.GONE);
                trendButton.setVisibility(View.GONE);
                collectButton.setVisibility(View.GONE);
                albumButton.setVisibility(View.GONE);
                albumCreateButton.setVisibility(View.GONE);

            } else if (settings.getPackageLovinBanner().equalsIgnoreCase("3")) {
                socialButton.setVisibility(View.GONE);
                socialAllButton.setVisibility(View.GONE);
                videoButton.setVisibility(View.GONE);
                videoAllButton.setVisibility(View.GONE);
                qqButton.setVisibility(View.GONE);
                qqButton2.setVisibility(View.GONE);
                trendButton.setVisibility(View.GONE);
                collectButton.setVisibility(View.GONE);
                albumButton.setVisibility(View.GONE);
                albumCreateButton.setVisibility(View.GONE);

            } else if (settings.getPackageLovinBanner().equalsIgnoreCase("4")) {
                socialButton.setVisibility(View.GONE);
                socialAllButton.setVisibility(View.GONE);
                videoButton.setVisibility(View.GONE);
                videoAllButton.setVisibility(View.GONE);
                statusButton.setVisibility(View.GONE);
                downButton.setVisibility(View.GONE);
                qqButton.setVisibility(View.GONE);
                qqButton2.setVisibility(View.GONE);
                albumButton.setVisibility(View.GONE);
                albumCreateButton.setVisibility(View.GONE);

            } else if (settings.getPackageLovinBanner().equalsIgnoreCase("5")) {
                // Value "5" keeps the album pair and leaves qqButton unset, so it shows only if
                // the layout shows it.
                socialButton.setVisibility(View.GONE);
                socialAllButton.setVisibility(View.GONE);
                videoButton.setVisibility(View.GONE);
                videoAllButton.setVisibility(View.GONE);
                statusButton.setVisibility(View.GONE);
                downButton.setVisibility(View.GONE);
                qqButton2.setVisibility(View.GONE);
                trendButton.setVisibility(View.GONE);
                collectButton.setVisibility(View.GONE);

            } else if (settings.getPackageLovinBanner().equalsIgnoreCase("6")) {
                // Values "6" to "15" keep two pairs plus an unset qqButton: "6" social and video,
                // "7" social and status, "8" social and trend, "9" social and album, "10" video
                // and status, "11" video and trend, "12" video and album, "13" status and trend,
                // "14" status and album, "15" trend and album.
                statusButton.setVisibility(View.GONE);
                downButton.setVisibility(View.GONE);
                qqButton2.setVisibility(View.GONE);
                trendButton.setVisibility(View.GONE);
                collectButton.setVisibility(View.GONE);
                albumButton.setVisibility(View.GONE);
                albumCreateButton.setVisibility(View.GONE);

            } else if (settings.getPackageLovinBanner().equalsIgnoreCase("7")) {
                videoButton.setVisibility(View.GONE);
                videoAllButton.setVisibility(View.GONE);
                qqButton2.setVisibility(View.GONE);
                trendButton.setVisibility(View.GONE);
                collectButton.setVisibility(View.GONE);
                albumButton.setVisibility(View.GONE);
                albumCreateButton.setVisibility(View.GONE);

            } else if (settings.getPackageLovinBanner().equalsIgnoreCase("8")) {
                videoButton.setVisibility(View.GONE);
                videoAllButton.setVisibility(View.GONE);
                statusButton.setVisibility(View.GONE);
                downButton.setVisibility(View.GONE);
                qqButton2.setVisibility(View.GONE);
                albumButton.setVisibility(View.GONE);
                albumCreateButton.setVisibility(View.GONE);

            } else if (settings.getPackageLovinBanner().equalsIgnoreCase("9")) {
                videoButton.setVisibility(View.GONE);
                videoAllButton.setVisibility(View.GONE);
                statusButton.setVisibility(View.GONE);
                downButton.setVisibility(View.GONE);
                qqButton2.setVisibility(View.GONE);
                trendButton.setVisibility(View.GONE);
                collectButton.setVisibility(View.GONE);

            } else if (settings.getPackageLovinBanner().equalsIgnoreCase("10")) {
                socialButton.setVisibility(View.GONE);
                socialAllButton.setVisibility(View.GONE);
                qqButton2.setVisibility(View.GONE);
                trendButton.setVisibility(View.GONE);
                collectButton.setVisibility(View.GONE);
                albumButton.setVisibility(View.GONE);
                albumCreateButton.setVisibility(View.GONE);

            } else if (settings.getPackageLovinBanner().equalsIgnoreCase("11")) {
                socialButton.setVisibility(View.GONE);
                socialAllButton.setVisibility(View.GONE);
                statusButton.setVisibility(View.GONE);
                downButton.setVisibility(View.GONE);
                qqButton2.setVisibility(View.GONE);
                albumButton.setVisibility(View.GONE);
                albumCreateButton.setVisibility(View.GONE);

            } else if (settings.getPackageLovinBanner().equalsIgnoreCase("12")) {
                socialButton.setVisibility(View.GONE);
                socialAllButton.setVisibility(View.GONE);
                statusButton.setVisibility(View.GONE);
                downButton.setVisibility(View.GONE);
                qqButton2.setVisibility(View.GONE);
                trendButton.setVisibility(View.GONE);
                collectButton.setVisibility(View.GONE);

            } else if (settings.getPackageLovinBanner().equalsIgnoreCase("13")) {
                socialButton.setVisibility(View.GONE);
                socialAllButton.setVisibility(View.GONE);
                videoButton.setVisibility(View.GONE);
                videoAllButton.setVisibility(View.GONE);
                qqButton2.setVisibility(View.GONE);
                albumButton.setVisibility(View.GONE);
                albumCreateButton.setVisibility(View.GONE);

            } else if (settings.getPackageLovinBanner().equalsIgnoreCase("14")) {
                socialButton.setVisibility(View.GONE);
                socialAllButton.setVisibility(View.GONE);
                videoButton.setVisibility(View.GONE);
                videoAllButton.setVisibility(View.GONE);
                qqButton2.setVisibility(View.GONE);
                trendButton.setVisibility(View.GONE);
                collectButton.setVisibility(View.GONE);

            } else if (settings.getPackageLovinBanner().equalsIgnoreCase("15")) {
                socialButton.setVisibility(View.GONE);
                socialAllButton.setVisibility(View.GONE);
                videoButton.setVisibility(View.GONE);
                videoAllButton.setVisibility(View.GONE);
                statusButton.setVisibility(View.GONE);
                downButton.setVisibility(View.GONE);
                qqButton2.setVisibility(View.GONE);

            } else if (settings.getPackageLovinBanner().equalsIgnoreCase("16")) {
                // From "16" on, each branch sets every button except qqButton in both directions,
                // so the result no longer depends on the layout; "16" to "20" hide one pair each:
                // social, video, status, trend, then album.
                socialButton.setVisibility(View.GONE);
                socialAllButton.setVisibility(View.GONE);
                videoButton.setVisibility(View.VISIBLE);
                videoAllButton.setVisibility(View.VISIBLE);
                statusButton.setVisibility(View.VISIBLE);
                downButton.setVisibility(View.VISIBLE);
                qqButton2.setVisibility(View.GONE);
                trendButton.setVisibility(View.VISIBLE);
                collectButton.setVisibility(View.VISIBLE);
                albumButton.setVisibility(View.VISIBLE);
                albumCreateButton.setVisibility(View.VISIBLE);

            } else if (settings.getPackageLovinBanner().equalsIgnoreCase("17")) {
                socialButton.setVisibility(View.VISIBLE);
                socialAllButton.setVisibility(View.VISIBLE);
                videoButton.setVisibility(View.GONE);
                videoAllButton.setVisibility(View.GONE);
                statusButton.setVisibility(View.VISIBLE);
                downButton.setVisibility(View.VISIBLE);
                qqButton2.setVisibility(View.GONE);
                trendButton.setVisibility(View.VISIBLE);
                collectButton.setVisibility(View.VISIBLE);
                albumButton.setVisibility(View.VISIBLE);
                albumCreateButton.setVisibility(View.VISIBLE);

            } else if (settings.getPackageLovinBanner().equalsIgnoreCase("18")) {
                socialButton.setVisibility(View.VISIBLE);
                socialAllButton.setVisibility(View.VISIBLE);
                videoButton.setVisibility(View.VISIBLE);
                videoAllButton.setVisibility(View.VISIBLE);
                statusButton.setVisibility(View.GONE);
                downButton.setVisibility(View.GONE);
                qqButton2.setVisibility(View.GONE);
                trendButton.setVisibility(View.VISIBLE);
                collectButton.setVisibility(View.VISIBLE);
                albumButton.setVisibility(View.VISIBLE);
                albumCreateButton.setVisibility(View.VISIBLE);

            } else if (settings.getPackageLovinBanner().equalsIgnoreCase("19")) {
                socialButton.setVisibility(View.VISIBLE);
                socialAllButton.setVisibility(View.VISIBLE);
                videoButton.setVisibility(View.VISIBLE);
                videoAllButton.setVisibility(View.VISIBLE);
                statusButton.setVisibility(View.VISIBLE);
                downButton.setVisibility(View.VISIBLE);
                qqButton2.setVisibility(View.GONE);
                trendButton.setVisibility(View.GONE);
                collectButton.setVisibility(View.GONE);
                albumButton.setVisibility(View.VISIBLE);
                albumCreateButton.setVisibility(View.VISIBLE);

            } else if (settings.getPackageLovinBanner().equalsIgnoreCase("20")) {
                socialButton.setVisibility(View.VISIBLE);
                socialAllButton.setVisibility(View.VISIBLE);
                videoButton.setVisibility(View.VISIBLE);
                videoAllButton.setVisibility(View.VISIBLE);
                statusButton.setVisibility(View.VISIBLE);
                downButton.setVisibility(View.VISIBLE);
                qqButton2.setVisibility(View.GONE);
                trendButton.setVisibility(View.VISIBLE);
                collectButton.setVisibility(View.VISIBLE);
                albumButton.setVisibility(View.GONE);
                albumCreateButton.setVisibility(View.GONE);

            } else if (settings.getPackageLovinBanner().equalsIgnoreCase("21")) {
                // Values "21" to "25" show two or three pairs: "21" video and album, "22" video
                // and trend, "23" social, video and status, "24" video, trend and album, "25"
                // social, video and trend.
                socialButton.setVisibility(View.GONE);
                socialAllButton.setVisibility(View.GONE);
                videoButton.setVisibility(View.VISIBLE);
                videoAllButton.setVisibility(View.VISIBLE);
                statusButton.setVisibility(View.GONE);
                downButton.setVisibility(View.GONE);
                qqButton2.setVisibility(View.GONE);
                trendButton.setVisibility(View.GONE);
                collectButton.setVisibility(View.GONE);
                albumButton.setVisibility(View.VISIBLE);
                albumCreateButton.setVisibility(View.VISIBLE);

            } else if (settings.getPackageLovinBanner().equalsIgnoreCase("22")) {
                socialButton.setVisibility(View.GONE);
                socialAllButton.setVisibility(View.GONE);
                videoButton.setVisibility(View.VISIBLE);
                videoAllButton.setVisibility(View.VISIBLE);
                statusButton.setVisibility(View.GONE);
                downButton.setVisibility(View.GONE);
                qqButton2.setVisibility(View.GONE);
                trendButton.setVisibility(View.VISIBLE);
                collectButton.setVisibility(View.VISIBLE);
                albumButton.setVisibility(View.GONE);
                albumCreateButton.setVisibility(View.GONE);

            } else if (settings.getPackageLovinBanner().equalsIgnoreCase("23")) {
                socialButton.setVisibility(View.VISIBLE);
                socialAllButton.setVisibility(View.VISIBLE);
                videoButton.setVisibility(View.VISIBLE);
                videoAllButton.setVisibility(View.VISIBLE);
                statusButton.setVisibility(View.VISIBLE);
                downButton.setVisibility(View.VISIBLE);
                qqButton2.setVisibility(View.GONE);
                trendButton.setVisibility(View.GONE);
                collectButton.setVisibility(View.GONE);
                albumButton.setVisibility(View.GONE);
                albumCreateButton.setVisibility(View.GONE);

            } else if (settings.getPackageLovinBanner().equalsIgnoreCase("24")) {
                socialButton.setVisibility(View.GONE);
                socialAllButton.setVisibility(View.GONE);
                videoButton.setVisibility(View.VISIBLE);
                videoAllButton.setVisibility(View.VISIBLE);
                statusButton.setVisibility(View.GONE);
                downButton.setVisibility(View.GONE);
                qqButton2.setVisibility(View.GONE);
                trendButton.setVisibility(View.VISIBLE);
                collectButton.setVisibility(View.VISIBLE);
                albumButton.setVisibility(View.VISIBLE);
                albumCreateButton.setVisibility(View.VISIBLE);

            } else if (settings.getPackageLovinBanner().equalsIgnoreCase("25")) {
                socialButton.setVisibility(View.VISIBLE);
                socialAllButton.setVisibility(View.VISIBLE);
                videoButton.setVisibility(View.VISIBLE);
                videoAllButton.setVisibility(View.VISIBLE);
                statusButton.setVisibility(View.GONE);
                downButton.setVisibility(View.GONE);
                qqButton2.setVisibility(View.GONE);
                trendButton.setVisibility(View.VISIBLE);
                collectButton.setVisibility(View.VISIBLE);
                albumButton.setVisibility(View.GONE);
                albumCreateButton.setVisibility(View.GONE);

            } else {
                // Any value other than "0" to "25", for example "26", hides all twelve buttons,
                // both qq buttons included, leaving the menu empty.
                socialButton.setVisibility(View.GONE);
                socialAllButton.setVisibility(View.GONE);
                videoButton.setVisibility(View.GONE);
                videoAllButton.setVisibility(View.GONE);
                statusButton.setVisibility(View.GONE);
                downButton.setVisibility(View.GONE);
                qqButton.setVisibility(View.GONE);
                qqButton2.setVisibility(View.GONE);
                trendButton.setVisibility(View.GONE);
                collectButton.setVisibility(View.GONE);
                albumButton.setVisibility(View.GONE);
                albumCreateButton.setVisibility(View.GONE);

            }

        } else {
            // Value "0" shows the ten paired buttons; neither qq button is set here, so both keep
            // their layout visibility.
            socialButton.setVisibility(View.VISIBLE);
            socialAllButton.setVisibility(View.VISIBLE);
            videoButton.setVisibility(View.VISIBLE);
            videoAllButton.setVisibility(View.VISIBLE);
            statusButton.setVisibility(View.VISIBLE);
            downButton.setVisibility(View.VISIBLE);
            trendButton.setVisibility(View.VISIBLE);
            collectButton.setVisibility(View.VISIBLE);
            albumButton.setVisibility(View.VISIBLE);
            albumCreateButton.setVisibility(View.VISIBLE);

        }

        // Each listener writes navAction before destination and only then calls showAdOrNavigate,
        // because the dialog and ad callbacks may open the screen later and read both fields at
        // that moment.
        socialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navAction = "nxt";
                destination = "social";
                showAdOrNavigate(Exercise_OptionMainVideo.this);
            }
        });
        // "socialall" opens Exercise_HistorySocial, while "social" opens Exercise_SocialAllList,
        // as mapped in startTargetActivity.
        socialAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navAction = "nxt";
                destination = "socialall";
                showAdOrNavigate(Exercise_OptionMainVideo.this);
            }
        });
        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navAction = "nxt";
                destination = "video";
                showAdOrNavigate(Exercise_OptionMainVideo.this);
            }
        });
        videoAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navAction = "nxt";
                destination = "videoall";
                showAdOrNavigate(Exercise_OptionMainVideo.this);
            }
        });

        statusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navAction = "nxt";
                destination = "status";
                showAdOrNavigate(Exercise_OptionMainVideo.this);
            }
        });
        downButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navAction = "nxt";
                destination = "down";
                showAdOrNavigate(Exercise_OptionMainVideo.this);
            }
        });

        // These keys must equal, ignoring case, the keys tested in startTargetActivity; a
        // mismatched key falls into its else branch and, with navAction "nxt", nothing opens.
        trendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navAction = "nxt";
                destination = "vtrend";
                showAdOrNavigate(Exercise_OptionMainVideo.this);

            }
        });
        collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navAction = "nxt";
                destination = "vcolle";
                showAdOrNavigate(Exercise_OptionMainVideo.this);

            }
        });
        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navAction = "nxt";
                destination = "albb";
                showAdOrNavigate(Exercise_OptionMainVideo.this);

            }
        });

        albumCreateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navAction = "nxt";
                destination = "alcre";
                showAdOrNavigate(Exercise_OptionMainVideo.this);

            }
        });

    }

    // Shows the configured ad (fullscreen image dialog or interstitial) before opening the chosen screen
    public static void showAdOrNavigate(Exercise_OptionMainVideo activity) {
        // When the click counter is below its limit the else branch increments it and the screen
        // opens directly; at the limit the display-ad type picks the image dialog ("0") or the
        // interstitial chain ("1" or "2").
        if (activity.settings.isClickCountAtLimit()) {
            // With type "0" but an empty id, the inner block is skipped and control falls to the
            // final startTargetActivity without incrementing the click count.
            if (activity.settings.getDisplayAdType().equalsIgnoreCase("0")) {
                if (!activity.settings.getPackageQurekaInterstitial().equalsIgnoreCase("")) {
                    try {
                        // The full-screen, non-cancelable dialog cannot be dismissed with the back
                        // key, so it closes only through the listeners set on relClose and close.
                        Dialog dialog = new Dialog(activity.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.dialogqq);
                        RelativeLayout relClose = dialog.findViewById(R.id.relmain);
                        ImageView qqImage = dialog.findViewById(R.id.gbfull);
                        // The list is fetched fresh on each tap, so a changed "qfull" list in
                        // settings takes effect without recreating the activity.
                        activity.qfullList = activity.settings.getModelList("qfull");
                        // A null or empty list skips the dialog entirely and opens the destination
                        // at once.
                        if (activity.qfullList != null && activity.qfullList.size() != 0) {
                            Random random = new Random();
                            // The result is passed to get, so for any list size RandomUtil must
                            // return an index from 0 to size minus one.
                            int randomIndex = RandomUtil.randomInRange(activity.qfullList.size() - RANDOM_MIN, ZERO_INDEX, RANDOM_MIN, random);
                            // Glide loads the entry's value into qqImage asynchronously, so the
                            // dialog may appear before the image does.
                            Glide.with(activity.context).load(activity.qfullList.get(randomIndex).getValue()).into(qqImage);

                            Button close = dialog.findViewById(R.id.btnclose);
                            TextView txtNum = dialog.findViewById(R.id.txt_num);
                            // The setting is parsed as milliseconds and shown in whole seconds.
                            // Integer division truncates, so "5000" shows 5 and "5500" also shows
                            // 5. A non-numeric value throws here, and the catch below then opens
                            // the destination without the dialog.
                            txtNum.setText(String.valueOf(Integer.parseInt(activity.settings.getAfs2()) / 1000));

                            // The same setting is parsed again as the total countdown in
                            // milliseconds, ticking every 1000 ms and given txtNum and close to
                            // update.
                            new OptionCountdownTimer(activity, Integer.parseInt(activity.settings.getAfs2()), 1000L, txtNum, close).start();

                            // Both listeners receive this activity, and the close listener also
                            // receives the dialog; what they do on click lies in those classes.
                            relClose.setOnClickListener(new DialogLayoutClickListener(activity));

                            close.setOnClickListener(new OptionVideoDialogClick(activity, dialog));
                            dialog.show();
                            // Returning here means this method does not open the destination once
                            // the dialog is shown.
                            return;
                        } else {
                            activity.startTargetActivity();
                            return;
                        }

                    } catch (Exception ignored) {
                        // Any exception while building the dialog, such as a non-numeric countdown
                        // setting, still sends the user to the chosen screen.
                        activity.startTargetActivity();
                        return;
                    }
                }
            } else if (activity.settings.getDisplayAdType().equalsIgnoreCase("1") || activity.settings.getDisplayAdType().equalsIgnoreCase("2")) {
                // With a non-empty interstitial id the forward path goes through
                // proceedAfterAction, which for "nxt" waits 2000 ms with the loading dialog first.
                if (!activity.settings.getInterstitialAdsId().equalsIgnoreCase("")) {
                    activity.proceedAfterAction();
                    return;
                }
            }
        } else {
            // The forward path passes false to maybeIncrementClick, while onBackPressed passes
            // true.
            activity.settings.maybeIncrementClick(false);
        }
        // Reached when the limit is not hit, or when it is hit but no ad branch applies: an empty
        // id or a display type other than "0", "1" or "2".
        activity.startTargetActivity();
    }

    /**
     * Called directly, from the ad callbacks and from the dialog path's error handling, so it
     * relies only on the fields destination and navAction, not on who calls it.
     */
    public final void startTargetActivity() {
        Intent intent;
        // Keys compare case-insensitively, so "VIDEO" opens the same screen as "video"; the class
        // for each key is fixed by this chain, not by the button names.
        if (destination.equalsIgnoreCase("social")) {
            intent = new Intent(context, Exercise_SocialAllList.class);
        } else if (destination.equalsIgnoreCase("socialall")) {
            intent = new Intent(context, Exercise_HistorySocial.class);
        } else if (destination.equalsIgnoreCase("video")) {
            intent = new Intent(context, Exercise_ListDownVideo.class);
        } else if (destination.equalsIgnoreCase("videoall")) {
            intent = new Intent(context, Exercise_CollectionVideo.class);
        } else if (destination.equalsIgnoreCase("status")) {
            intent = new Intent(context, Exercise_MainStartDpStatus.class);
        } else if (destination.equalsIgnoreCase("down")) {
            intent = new Intent(context, Exercise_MainCreationDp.class);
        } else if (destination.equalsIgnoreCase("vtrend")) {
            intent = new Intent(context, Exercise_TrendListVideo.class);
        } else if (destination.equalsIgnoreCase("vcolle")) {
            intent = new Intent(context, Exercise_TrendCreation.class);
        } else if (destination.equalsIgnoreCase("albb")) {
            intent = new Intent(context, Exercise_VideoMainStatus.class);
        } else if (destination.equalsIgnoreCase("alcre")) {
            intent = new Intent(context, Exercise_HistoryVideo.class);
        } else {
            // Reached with the empty destination set by onBackPressed; for "back" the activity
            // finishes, for "nxt" or the initial empty value nothing happens.
            if (navAction.equalsIgnoreCase("back")) {
                finish();
            }
            return;
        }
        // The new screen is started without finishing this one, so the menu stays on the back
        // stack.
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Clearing destination makes any later startTargetActivity take its else branch, so an ad
        // callback that fires after back finishes the activity instead of opening a screen.
        destination = "";
        navAction = "back";
        // Runs on every back press before the limit check, unlike maybeIncrementBackClick, which
        // runs only below the limit.
        settings.maybeIncrementClick(true);
        // At the limit, back-ad setting "0" with a non-empty id shows the exit dialog and returns
        // without finishing; "1" goes to proceedAfterAction, which for "back" shows the
        // interstitial at once.
        if (settings.isBackClickAtLimit()) {
            if (settings.getPackageLovinInterstitial().equalsIgnoreCase("0")) {
                if (!settings.getPackageQurekaId().equalsIgnoreCase("")) {
                    exitDialogHelper.showFullscreenAd(this);
                    return;
                }
            } else if (settings.getPackageLovinInterstitial().equalsIgnoreCase("1")) {
                proceedAfterAction();
                return;
            }
        } else {
            // Below the limit the back-click counter advances and the activity finishes; other
            // setting values at the limit also reach finish.
            settings.maybeIncrementBackClick();
        }
        // The activity closes by finish rather than super.onBackPressed.
        finish();
    }

    public final void proceedAfterAction() {
        // Forward navigation waits 2000 ms on the main looper with the loading dialog shown, then
        // dismisses it and shows the interstitial; back navigation skips the wait, and any other
        // navAction does nothing.
        if (navAction.equalsIgnoreCase("nxt")) {
            loadingDialog.showLoading();
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismissLoading();
                    showInterstitialAd();
                }
            }, 2000);

        } else if (navAction.equalsIgnoreCase("back")) {
            showInterstitialAd();
        }
    }

    public final void showInterstitialAd() {
        // An empty interstitial id skips ads and calls startTargetActivity, which opens the
        // destination for "nxt" or finishes for "back".
        if (!settings.getInterstitialAdsId().equalsIgnoreCase("")) {
            // Both overrides are used as callbacks for InterstitialLoader, not as consent answers,
            // and both return false. onAdDone opens the destination. onNoAd
            // chains a second interstitial only for "nxt" and does nothing for "back".
            ConsentChecker localConsentChecker = new ConsentChecker() {
                @Override
                public boolean onAdDone() {
                    // For "back" the destination is empty, so this finishes the activity rather
                    // than opening a screen.
                    startTargetActivity();
                    return false;
                }

                @Override
                public boolean onNoAd() {
                    if (navAction.equalsIgnoreCase("nxt")) {
                        if (!settings.getFbInterstitial().equalsIgnoreCase("")) {
                            // The fallback ad comes from NextInterstitialLoader with an
                            // OptionVideoAction wrapping this activity, and is shown only when the
                            // loader returns a non-null ad.
                            com.google.android.gms.ads.interstitial.InterstitialAd adObject = NextInterstitialLoader.showAd(new OptionVideoAction(Exercise_OptionMainVideo.this));
                            if (adObject != null) {
                                adObject.show(Exercise_OptionMainVideo.this);
                            }
                        } else {
                            // With an empty fallback setting and no first ad, the user is sent
                            // straight to the chosen screen.
                            startTargetActivity();
                        }
                    }

                    return false;
                }
            };
            // The loader receives the current navAction and the callback; a non-null ad returned
            // by it is shown over this activity.
            com.google.android.gms.ads.interstitial.InterstitialAd adObject = InterstitialLoader.showAd(navAction, localConsentChecker);
            if (adObject != null) {
                adObject.show(this);
            }
        } else {
            startTargetActivity();
        }

    }

}
