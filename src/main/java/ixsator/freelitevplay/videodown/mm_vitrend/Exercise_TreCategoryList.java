/*
 * Loads the videos of one category from a remote endpoint and shows them in a two-column grid,
 * with ads placed in front of tapping an item and pressing back. onCreate reads the category from
 * the "catname" extra, sets up the banner areas and calls fetchVideos. The response handler passes
 * the body to parseVideoList, which refills the shared videoItems list and hands it to
 * setupVideoGrid. The action string ("nxt" from openItem, "back" from onBackPressed) is shared
 * state that navigateNext, handleAdAction and showInterstitial all branch on, so it must be set
 * before any of them runs.
 */
package ixsator.freelitevplay.videodown.mm_vitrend;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AdLoadingDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.AppSettings;
import app.ads.BannerAdHelper;
import app.ads.BannerAdLoader;
import app.ads.ConsentChecker;
import app.ads.FullscreenAdDialog;
import app.ads.InterstitialLoader;
import app.ads.NetworkUtil;
import app.ads.NextInterstitialLoader;

import androidx.appcompat.app.AppCompatActivity;

import callbacks.CloseButtonListener;
import callbacks.CloseCountdownTimer;
import callbacks.InterstitialNextCallback;
import callbacks.LayoutClickListener;
import callbacks.RefreshTimerTask;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import app.dialog.RandomUtil;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_main.ModelQrkfull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;

import trenddata.VideoItem;

import nativeads.AdConfig;
import nativeads.AdDataObserver;
import nativeads.NativeAdLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import trendlist.CategoryGridAdapter;
import trendlist.TrendListAdapter;

/**
 * Displays a grid of videos for a selected trending category.
 */
public class Exercise_TreCategoryList extends AppCompatActivity {

    public RelativeLayout topAdLayout;
    public AppSettings prefs;
    public AdLoadingDialog loadingHelper;
    public BannerAdHelper bannerAdHelper;
    /**
     * Items of the last parsed response. parseVideoList clears and refills it, and navigateNext
     * indexes it by selectedIndex, so its order has to match the order the grid was built from.
     */
    public List<VideoItem> videoItems;
    public LinearLayout bottomAdContainer;
    public BannerAdLoader bottomAdHelper;
    public RecyclerView recyclerView;
    public TextView titleText;
    public SwipeRefreshLayout swipeRefresh;
    public Context context;
    public ProgressDialog progressDialog;
    public String categoryName;
    /**
     * Holds "nxt" or "back" once set. Until the first tap or back press it is empty, and
     * navigateNext then does nothing.
     */
    public String action = "";
    /**
     * Position of the last tapped item, read by navigateNext when it opens the player.
     */
    public int selectedIndex;
    public ImageView topAdImage;
    public ImageView bottomAdImage;
    public ArrayList<ModelQrkfull> fullItems = new ArrayList<>();
    public FullscreenAdDialog exitAdHelper;
    /**
     * Wrapping adapter used in the native-ad grid. It is kept so its ad holder can be destroyed
     * when the grid is rebuilt and in onDestroy.
     */
    public NativeAdLoader nativeAdLoader;
    /**
     * Periodic task started by setupVideoGrid. It is cancelled before a replacement is created and
     * in onDestroy.
     */
    public Timer refreshTimer;
    public static final int DEFAULT_POSITION = 0;

    public Exercise_TreCategoryList() {
        videoItems = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_categorylisttrend);
        context = this;
        prefs = new AppSettings(this);
        loadingHelper = new AdLoadingDialog(context);
        exitAdHelper = new FullscreenAdDialog(context);
        bannerAdHelper = new BannerAdHelper(context);

        bottomAdContainer = findViewById(R.id.adsbottom);
        bottomAdHelper = new BannerAdLoader(context);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        recyclerView = findViewById(R.id.Recycle_Status);
        titleText = findViewById(R.id.mylist);

        Intent intent = getIntent();
        categoryName = intent.getStringExtra("catname");
        titleText.setText(categoryName);

        // Banner flag values "0" and "1" both load the bottom banner when a banner code is stored.
        // An empty code hides the container, and any other flag value leaves it as the layout
        // declares it.
        if (prefs.getIsBanner().equalsIgnoreCase("0") || prefs.getIsBanner().equalsIgnoreCase("1")) {
            if (!prefs.getBannerAdsCode().equalsIgnoreCase("")) {
                bottomAdContainer.setVisibility(View.VISIBLE);
                bottomAdHelper.loadBanner(bottomAdContainer);
            } else {
                bottomAdContainer.setVisibility(View.GONE);
            }
        }

        topAdImage = findViewById(R.id.img_qq1);
        topAdLayout = findViewById(R.id.relqq1);
        bottomAdImage = findViewById(R.id.img_qq2);
        RelativeLayout bottomAdLayout = findViewById(R.id.relqq2);
        // The second ad slot is filled whatever the display type is. The top slot is only filled
        // for type "0" and is hidden otherwise.
        bannerAdHelper.showSecondAd(bottomAdImage, bottomAdLayout);

        if (prefs.getDisplayAdType().equalsIgnoreCase("0")) {
            bannerAdHelper.showFirstAd(topAdImage, topAdLayout);
        } else {
            topAdLayout.setVisibility(View.GONE);
        }

        fetchVideos(categoryName);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the list and detaching the adapter before refetching keeps the grid
                // from showing the old rows while the new request runs.
                try {
                    videoItems.clear();
                    recyclerView.setAdapter(null);
                    fetchVideos(categoryName);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Forces the spinner off after 5000 ms even if no request callback has cleared it
                // yet.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(false);
                    }
                }, 5000);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops RefreshTimerTask from running after the activity is gone.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        if (nativeAdLoader != null) {
            nativeAdLoader.adHolder.destroy();
        }
    }

    /**
     * Shuffles the list in place, then builds one of two grids. If the video flag is "0" it builds
     * the native-ad grid, otherwise a plain TrendListAdapter grid. When called from
     * parseVideoList, videos is the same list object as videoItems, so the shuffled order is also
     * the order navigateNext reads.
     */
    public final void setupVideoGrid(List<VideoItem> videos) {
        Collections.shuffle(videos);
        if (prefs.getFbVideo().equalsIgnoreCase("0")) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.setHasFixedSize(true);

            CategoryGridAdapter adapter = new CategoryGridAdapter(context);
            // Destroys the previous loader's ad holder before replacing it, so a refresh does not
            // leave the old ads alive.
            if (nativeAdLoader != null) {
                nativeAdLoader.adHolder.destroy();
            }
            nativeAdLoader = new NativeAdLoader(context, new String[]{getString(R.string.testDeviceID), "B3EEABB8EE11C2BE770B684D95219ECB"});
            nativeAdLoader.categoryAdapter = adapter;
            // The observer is registered on the inner adapter, so later changes to the item list
            // reach the wrapping loader.
            AdDataObserver observer = new AdDataObserver(nativeAdLoader, nativeAdLoader.config, nativeAdLoader.adHolder);
            adapter.registerAdapterDataObserver(observer);
            nativeAdLoader.notifyDataSetChanged();

            // All three switches assign the same value in every branch, so config.mode does not
            // change the outcome. The limit becomes 50, the interval comes from the stored
            // setting, and maxCount becomes 7.
            AdConfig config = nativeAdLoader.config;
            switch (config.mode) {
                case 0:
                    config.limit = 50;
                    break;
                default:
                    config.limit = 50;
                    break;
            }

            // Integer.parseInt throws NumberFormatException if the stored interval is not a plain
            // integer, and nothing in this method catches it.
            int interval = Integer.parseInt(prefs.getPackageUnityInterstitial());
            config = nativeAdLoader.config;
            switch (config.mode) {
                case 0:
                    config.interval = interval;
                    break;
                default:
                    config.interval = interval;
                    break;
            }

            config = nativeAdLoader.config;
            switch (config.mode) {
                case 0:
                    config.maxCount = 7;
                    break;
                default:
                    config.maxCount = 7;
                    break;
            }

            // The RecyclerView gets the wrapping loader, not the inner adapter. The items are
            // added afterwards and announced with notifyDataSetChanged.
            recyclerView.setAdapter(nativeAdLoader);
            adapter.items.addAll(videos);
            adapter.notifyDataSetChanged();

            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
            refreshTimer = new Timer();
            // The first run comes after 60000 ms and then every 60000 ms. Because any earlier
            // timer is cancelled just above, repeated refreshes never stack timers.
            refreshTimer.schedule(new RefreshTimerTask(this), 60000, 60000);
        } else {
            TrendListAdapter adapter = new TrendListAdapter(this, videos);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Records the tap as a "nxt" action, then either shows an ad or goes straight to navigateNext.
     * When the click counter is at its limit, display type "0" with a stored package shows the
     * in-house full-screen dialog, and type "1" with an interstitial id goes through
     * handleAdAction. Below the limit, the counter is incremented first. Every other case falls
     * through to navigateNext.
     */
    public void openItem(int position) {
        action = "nxt";
        selectedIndex = position;
        if (prefs.isClickCountAtLimit()) {
            if (prefs.getDisplayAdType().equalsIgnoreCase("0")) {
                if (!prefs.getPackageQurekaInterstitial().equalsIgnoreCase("")) {
                    try {
                        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.dialogqq);

                        RelativeLayout layout = dialog.findViewById(R.id.relmain);
                        ImageView adImage = dialog.findViewById(R.id.gbfull);
                        // If no stored full-screen items exist, the dialog is skipped and
                        // navigation happens at once.
                        fullItems = prefs.getModelList("qfull");

                        if (fullItems == null || fullItems.size() == 0) {
                            navigateNext();
                            return;
                        }

                        // The bounds cover every stored item. Since min is 0, adding it leaves
                        // RandomUtil's result unchanged.
                        int min = 0;
                        int max = fullItems.size() - 1;
                        int index = RandomUtil.randomInRange(max, min, 1, new Random()) + min;
                        com.bumptech.glide.Glide.with(context).load(fullItems.get(index).getValue()).into(adImage);

                        Button closeButton = dialog.findViewById(R.id.btnclose);
                        TextView timerText = dialog.findViewById(R.id.txt_num);
                        // The stored delay is in milliseconds. A value of "5000" shows 5 as the
                        // starting count, and the same value drives the countdown with a 1000 ms
                        // tick.
                        timerText.setText(String.valueOf(Integer.parseInt(prefs.getAfs2()) / 1000));

                        CloseCountdownTimer countdownTimer = new CloseCountdownTimer(this, Integer.parseInt(prefs.getAfs2()), 1000, timerText, closeButton);
                        countdownTimer.start();

                        layout.setOnClickListener(new LayoutClickListener(this));
                        closeButton.setOnClickListener(new CloseButtonListener(this, dialog));

                        dialog.show();
                    } catch (Exception e) {
                        navigateNext();
                    }
                    // Returns so navigation is not started while the dialog is on screen.
                    return;
                }
            } else if (prefs.getDisplayAdType().equalsIgnoreCase("1")) {
                if (!prefs.getInterstitialAdsId().equalsIgnoreCase("")) {
                    handleAdAction();
                    return;
                }
            }
        } else {
            // Below the limit the tap only counts toward the next ad, and navigation follows
            // directly.
            prefs.maybeIncrementClick(false);
        }
        navigateNext();
    }

    /**
     * Opens the video player for the selected item, or closes the screen when going back.
     */
    public final void navigateNext() {
        // Any other action, including the initial empty string, leaves the screen as it is.
        if (action.equalsIgnoreCase("nxt")) {
            Intent intent = new Intent(context, Exercise_TrendFullVideo.class);
            intent.putExtra("ulink", videoItems.get(selectedIndex).videoUrl);
            startActivity(intent);
        } else if (action.equalsIgnoreCase("back")) {
            finish();
        }
    }

    /**
     * For "nxt", shows a loading dialog for 2000 ms on the main looper before trying the
     * interstitial. For "back", tries it at once. Any other action does nothing.
     */
    public final void handleAdAction() {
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
     * With no interstitial id stored it navigates directly. Otherwise InterstitialLoader receives
     * the action and a callback. onAdDone continues to navigateNext. onNoAd, only for "nxt", tries
     * the second loader when its id is stored and otherwise navigates. For "back" with no ad,
     * onNoAd does nothing here.
     */
    public final void showInterstitial() {
        if (!prefs.getInterstitialAdsId().equalsIgnoreCase("")) {
            InterstitialAd ad = InterstitialLoader.showAd(action, new ConsentChecker() {
                @Override
                public boolean onAdDone() {
                    navigateNext();
                    return false;
                }

                @Override
                public boolean onNoAd() {
                    if (action.equalsIgnoreCase("nxt")) {
                        if (!prefs.getFbInterstitial().equalsIgnoreCase("")) {
                            InterstitialAd ad = NextInterstitialLoader.showAd(new InterstitialNextCallback(Exercise_TreCategoryList.this));
                            if (ad != null) {
                                ad.show(Exercise_TreCategoryList.this);
                            }
                        } else {
                            navigateNext();
                        }
                    }
                    return false;
                }
            });
            // A null result means no ad is ready to show now, so whether navigation happens
            // depends on the callback.
            if (ad != null) {
                ad.show(this);
            }
        } else {
            navigateNext();
        }
    }

    /**
     * Counts the back press first. At the back limit, setting "0" with a stored id shows the exit
     * ad, and setting "1" goes through handleAdAction; both of these return without finishing.
     * Every other case finishes at once, and below the limit the back counter is incremented
     * first.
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
                handleAdAction();
                return;
            }
        } else {
            prefs.maybeIncrementBackClick();
        }
        finish();
    }

    /**
     * Fetch the list of videos for the given category.
     */
    public final void fetchVideos(String category) {
        // With no connection it shows a toast and calls onBackPressed, which may show an exit ad
        // instead of finishing right away.
        if (NetworkUtil.isNetworkAvailable(context)) {
            try {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                // The dialog is not cancellable, so the user waits until onFinish or onFailure
                // dismisses it.
                progressDialog.show();

                RequestParams params = new RequestParams();
                // The category name is sent as the "keyword" POST parameter.
                params.put("keyword", category);

                AsyncHttpClient client = new AsyncHttpClient();
                // Uses a 60000 ms timeout and follows redirects.
                client.setTimeout(60000);
                client.setEnableRedirects(true);
                client.setUserAgent("");
                client.post(context, "http://api.example//wallpaper/API/VideoS_cat_list.php", params, new VideoListResponseHandler());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "No Internet !", Toast.LENGTH_SHORT).show();
            onBackPressed();
        }
    }

    /**
     * Clears videoItems, reads the "idioms" array and maps each entry's thumb_url, title and
     * video_url to a VideoItem, then rebuilds the grid. A missing key or malformed JSON throws
     * JSONException, which is only printed. Because the list was cleared first, the old items are
     * gone and the grid is not rebuilt in that case. An empty array still rebuilds the grid with
     * no items.
     */
    public static void parseVideoList(Exercise_TreCategoryList activity, String json) {
        try {
            activity.videoItems.clear();
            JSONObject root = new JSONObject(json);
            JSONArray array = root.getJSONArray("idioms");

            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                VideoItem item = new VideoItem();
                item.image = obj.getString("thumb_url");
                item.name = obj.getString("title");
                item.videoUrl = obj.getString("video_url");
                activity.videoItems.add(item);
            }

            activity.setupVideoGrid(activity.videoItems);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Listener for the video list API request.
     */
    public class VideoListResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            super.onStart();
        }

        /**
         * Dismisses the progress dialog and stops the refresh spinner before reporting the failure
         * in a toast.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            progressDialog.dismiss();
            swipeRefresh.setRefreshing(false);
            Toast.makeText(context, "Fail to get response", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFinish() {
            // Runs after success and after failure, so dismissing here covers both paths.
            super.onFinish();
            progressDialog.dismiss();
            swipeRefresh.setRefreshing(false);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                // The body is decoded as UTF-8. An empty body skips parsing, leaving the grid as
                // it was, which is empty after a swipe refresh.
                String response = new String(responseBody, "UTF-8");
                if (response.length() > 0) {
                    parseVideoList(Exercise_TreCategoryList.this, response);
                }
                progressDialog.dismiss();
                swipeRefresh.setRefreshing(false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
