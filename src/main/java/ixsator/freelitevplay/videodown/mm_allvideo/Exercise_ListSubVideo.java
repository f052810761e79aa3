/*
 * Shows the videos of one list in a two-column grid and opens a player for the tapped video behind
 * the same ad rules as the category screen. onCreate deserializes the "mylist" extra with Gson and
 * sets the title from "mytitle". The getFbVideo setting then picks either an AdGridAdapter
 * wrapping a MoreVideosAdapter, with a one-minute refresh timer, or a plain VideoListAdapter with
 * an optional native ad. onVideoClicked stores the list and position, then shows a fullscreen
 * dialog, an interstitial or no ad. startVideo reads pendingAction, position and pendingList to
 * start Exercise_AllVFullView or finish. onDestroy cancels the timer and destroys the grid
 * adapter's ad loader.
 */
package ixsator.freelitevplay.videodown.mm_allvideo;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppSettings;
import app.ads.BannerAdHelper;
import app.ads.ConsentChecker;
import app.ads.FullscreenAdDialog;
import app.ads.InterstitialLoader;
import app.ads.NativeAdLoader;
import app.ads.NextInterstitialLoader;

import callbacks.AdRefreshTask;
import callbacks.SubAdCountDownTimer;
import callbacks.SubAdDismissListener;
import callbacks.SubDialogCloseListener;
import callbacks.SubFullScreenClickListener;

import com.bumptech.glide.Glide;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.dialog.RandomUtil;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_main.ModelQrkfull;
import ixsator.freelitevplay.videodown.mm_main.MoreModel;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;

import nativeads.AdGridAdapter;

import com.google.gson.reflect.TypeToken;

import videolist.MoreVideosAdapter;
import videolist.VideoListAdapter;

public class Exercise_ListSubVideo extends AppCompatActivity {
    public Context context;
    public AppSettings prefs;
    public RecyclerView recyclerView;
    public AdGridAdapter adapter;
    public TextView titleView;
    /**
     * pendingList and position are stored by onVideoClicked and read later by startVideo, often
     * after an ad closes, so they must be set before any ad flow begins.
     */
    public ArrayList<MoreModel> videos, pendingList;
    public int position;
    public FullscreenAdDialog exitHelper;
    public AdLoadingDialog loader;
    public String pendingAction = "";
    public ImageView qq1Image, qq2Image;
    public RelativeLayout qq1Layout, qq2Layout;
    public static final int ZERO_INDEX = 0;
    public BannerAdHelper bannerHelper;
    /**
     * Created only on the ad-grid branch; onDestroy null-checks it for that reason.
     */
    public Timer refreshTimer;
    public ArrayList<ModelQrkfull> qfullList = new ArrayList<>();

    //native ads
    public TemplateView nativeAd;
    public NativeAdLoader nativeAdLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_listsubvideo);
        context = this;
        prefs = new AppSettings(this);
        loader = new AdLoadingDialog(context);
        exitHelper = new FullscreenAdDialog(context);
        bannerHelper = new BannerAdHelper(context);
        titleView = findViewById(R.id.tv_title);
        TextView noResultView = findViewById(R.id.tv_NoResult);
        recyclerView = findViewById(R.id.rv_VideoList);

        nativeAdLoader = new NativeAdLoader(this);
        nativeAd = findViewById(R.id.my_template);
        try {
            // Gson turns the JSON string into MoreModel objects. A parse failure is swallowed, and
            // the title is then left unset.
            videos = new Gson().fromJson(
                    getIntent().getStringExtra("mylist"),
                    new TypeToken<ArrayList<MoreModel>>() {
                    }.getType()
            );
            String title = getIntent().getStringExtra("mytitle");
            titleView.setText(title);
        } catch (Exception e) {
        }
        // An empty list attaches no adapter and schedules no timer.
        if (videos.size() != 0) {
            try {
                if (prefs.getFbVideo().equalsIgnoreCase("0")) {
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                    recyclerView.setHasFixedSize(true);

                    MoreVideosAdapter moreAdapter = new MoreVideosAdapter(context);
                    String[] testDevices = {getString(R.string.testDeviceID), "B3EEABB8EE11C2BE770B684D95219ECB"};
                    adapter = new AdGridAdapter(context, testDevices);
                    adapter.setMoreAdapter(moreAdapter);
                    // The grid settings are passed as given: 50, a repeat interval parsed from a
                    // string setting, and 7. A non-numeric interval throws before setAdapter, so
                    // the grid stays empty and no timer starts.
                    adapter.setStartPosition(50);
                    adapter.setRepeatInterval(Integer.parseInt(prefs.getPackageUnityInterstitial()));
                    adapter.setMaxCount(7);
                    recyclerView.setAdapter(adapter);
                    // Items are added after the adapter is attached, and notifyDataSetChanged
                    // makes the grid draw them.
                    moreAdapter.items.addAll(videos);
                    moreAdapter.notifyDataSetChanged();

                    refreshTimer = new Timer();
                    // schedule a task to run after 1 minute and then every 1 minute
                    refreshTimer.schedule(new AdRefreshTask(Exercise_ListSubVideo.this), 60000, 60000);
                } else {
                    // The native template loads only when the flag is "0"; its visibility is not
                    // changed here.
                    if (prefs.getIsNativeBanner().equalsIgnoreCase("0")) {
                        nativeAdLoader.loadTemplateAd(nativeAd);
                    }
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                    VideoListAdapter videoListAdapter = new VideoListAdapter(context, videos);
                    recyclerView.setAdapter(videoListAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        qq1Image = findViewById(R.id.img_qq1);
        qq1Layout = findViewById(R.id.relqq1);
        qq2Image = findViewById(R.id.img_qq2);
        qq2Layout = findViewById(R.id.relqq2);

        bannerHelper.showFirstAd(qq1Image, qq1Layout);
        // The second banner is shown only for display type "0" and is hidden otherwise; the first
        // banner is always requested.
        if (prefs.getDisplayAdType().equalsIgnoreCase("0"))
            bannerHelper.showSecondAd(qq2Image, qq2Layout);
        else qq2Layout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the refresh task from running after the activity is gone. adapter
        // exists only when the ad-grid branch built it.
        if (refreshTimer!=null) {
            refreshTimer.cancel();
        }
        if (adapter!=null) {
            adapter.adLoader.destroy();
        }
    }

    public void onVideoClicked(int pos, ArrayList<MoreModel> videos) {
        // handling video click

        pendingAction = "nxt";
        // Kept for startVideo, which runs directly or from the dialog and interstitial listeners.
        position = pos;
        pendingList = videos;
        boolean available;
        // At the click limit, type "0" with an id shows the fullscreen dialog and returns, and
        // type "1" with an interstitial id runs the ad flow. Otherwise the video starts at once,
        // with the click counted when below the limit.
        if (prefs.isClickCountAtLimit()) {
            if (prefs.getDisplayAdType().equalsIgnoreCase("0")) {
                if (!prefs.getPackageQurekaInterstitial().equalsIgnoreCase("")) {
                        try {
                            Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.setCancelable(false);
                            dialog.setContentView(R.layout.dialogqq);

                            RelativeLayout rl = dialog.findViewById(R.id.relmain);
                            ImageView im = dialog.findViewById(R.id.gbfull);

                            qfullList = prefs.getModelList("qfull");
                            // No stored images means the video starts with no dialog.
                            if (qfullList != null && qfullList.size() != 0) {
                                Random random = new Random();
                                int start = 0;
                                int x = RandomUtil.randomInRange(qfullList.size() - 1, start, 1, random);
                                x = x + start;

                                Glide.with(context).load(qfullList.get(x).getValue()).into(im);
                                Button dialogButton = dialog.findViewById(R.id.btnclose);
                                TextView tvnum = dialog.findViewById(R.id.txt_num);
                                // afs2 holds milliseconds and the label shows whole seconds:
                                // "5000" displays 5. A non-numeric value lands in the catch below.
                                tvnum.setText(String.valueOf(Integer.parseInt(prefs.getAfs2()) / 1000));
                                new SubAdCountDownTimer(Exercise_ListSubVideo.this, Integer.parseInt(prefs.getAfs2()), 1000, tvnum, dialogButton).start();
                                rl.setOnClickListener(new SubFullScreenClickListener(Exercise_ListSubVideo.this));
                                dialogButton.setOnClickListener(new SubDialogCloseListener(Exercise_ListSubVideo.this, dialog));
                                dialog.show();
                            } else {
                                startVideo();
                            }
                        } catch (Exception e) {
                            // Any failure building the dialog still starts the video.
                            startVideo();
                        }

                    // Returning keeps the video from starting while the dialog is open.
                    return;
                } else available = true;
            } else if (prefs.getDisplayAdType().equalsIgnoreCase("1")) {
                if (!prefs.getInterstitialAdsId().equalsIgnoreCase(""))
                    available = false;
                else available = true;
            } else available = true;

        } else {
            prefs.maybeIncrementClick(false);
            available = true;
        }

        if (available) {
            startVideo();
        } else {
            runAdFlow();
        }
    }

    /**
     * "nxt" opens the full view with the video_link at position in pendingList; "back" finishes;
     * any other value does nothing.
     */
    public final void startVideo() {
        if (pendingAction.equalsIgnoreCase("nxt")) {
            startActivity(new Intent(context, Exercise_AllVFullView.class)
                    .putExtra("mylink", pendingList.get(position).video_link));
        } else if (pendingAction.equalsIgnoreCase("back")) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        pendingAction = "back";
        // Every back press advances the click counter with true before the back limit is checked.
        prefs.maybeIncrementClick(true);
        String adType = prefs.getPackageLovinInterstitial();
        boolean noAdAvailable = true;
        // At the back limit, type "0" with an id hands the exit to exitHelper and type "1" runs
        // the interstitial flow; other types finish. Below the limit, the back counter is
        // incremented and the activity finishes.
        if (prefs.isBackClickAtLimit()) {
            if (adType.equalsIgnoreCase("0")) {
                if (!prefs.getPackageQurekaId().equalsIgnoreCase("")) {
                    exitHelper.showFullscreenAd(this);
                    noAdAvailable = false;
                } else noAdAvailable = true;
            } else if (adType.equalsIgnoreCase("1")) {
                runAdFlow();
                noAdAvailable = false;
            } else
                noAdAvailable = true;
        } else {
            prefs.maybeIncrementBackClick();
        }
        if(noAdAvailable) {
            finish();
        }
    }

    /**
     * Forward taps wait 2000 ms behind the loading dialog before the interstitial; back shows it
     * at once.
     */
    public final void runAdFlow() {
        if (pendingAction.equalsIgnoreCase("nxt")) {
            loader.showLoading();
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    loader.dismissLoading();
                    showInterstitial();
                }
            }, 2000);
        } else if (pendingAction.equalsIgnoreCase("back")) {
            showInterstitial();
        }
    }

    /**
     * With no interstitial id the video starts directly. Otherwise onAdDone calls startVideo, and
     * onNoAd for "nxt" tries the second loader if its id is set, or starts the video. For "back",
     * onNoAd takes no action here.
     */
    public final void showInterstitial() {
        boolean hasInterstitialId = !prefs.getInterstitialAdsId().equalsIgnoreCase("");
        if (hasInterstitialId) {
            InterstitialAd interstitial = InterstitialLoader.showAd(pendingAction, new ConsentChecker() {
                @Override
                public boolean onAdDone() {
                    startVideo();
                    return false;
                }

                @Override
                public boolean onNoAd() {
                    if (pendingAction.equalsIgnoreCase("nxt")) {
                        if (!prefs.getFbInterstitial().equalsIgnoreCase("")) {
                            InterstitialAd fbInterstitial = NextInterstitialLoader.showAd(new SubAdDismissListener(Exercise_ListSubVideo.this));
                            if (fbInterstitial != null) fbInterstitial.show(Exercise_ListSubVideo.this);
                        } else startVideo();
                    }
                    return false;
                }
            });
            // Shown only when the loader returned an ad.
            if (interstitial != null) interstitial.show(this);
        } else {
            startVideo();
        }
    }

}
