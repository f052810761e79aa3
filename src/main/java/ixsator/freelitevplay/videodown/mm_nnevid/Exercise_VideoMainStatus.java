/*
 * Loads a paged video list from two endpoints into one shared videos list shown by
 * VideoListAdapter, and opens Exercise_DetailsVideo for selectedVideo when navigate runs with flow
 * "nxt". LoadVideosTask posts the page number to listType in the background; the first non-empty
 * reply from the video-of-day endpoint switches listType to the all-videos endpoint and starts a
 * second load. Scroll state changes and swipe refresh request further pages, gated by the static
 * canLoadMore flag that each non-empty reply sets. Back presses go through the same
 * settings-driven ad choice, advance and showInterstitial steps as the history screen.
 */
package ixsator.freelitevplay.videodown.mm_nnevid;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AdLoadingDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.AppSettings;
import app.ads.BannerAdHelper;
import app.ads.BannerAdLoader;
import app.ads.ConsentChecker;
import app.ads.FullscreenAdDialog;
import app.ads.HttpHelper;
import app.ads.InterstitialLoader;
import app.ads.NextInterstitialLoader;

import androidx.appcompat.app.AppCompatActivity;

import callbacks.StatusVideoCallback;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_main.ModelQrkfull;

import videodata.ApiConfig;
import videodata.VideoItem;
import videodata.VideoListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Exercise_VideoMainStatus extends AppCompatActivity {

    public Context context;
    public List<VideoItem> videos = new ArrayList<>();
    public VideoItem selectedVideo;
    public VideoListAdapter adapter;
    /**
     * Static, so it is shared by every instance of this activity; a non-empty reply sets it, and
     * the next scroll state change clears it.
     */
    public static boolean canLoadMore;
    /**
     * Sent as the "page" value. Refresh resets it to 0 and each scroll load adds 1; the chained
     * all-videos load after the first reply reuses the current value, so both lists start at page
     * 0.
     */
    public int pageIndex = 0;
    /**
     * Endpoint for the next LoadVideosTask; starts at the video-of-day URL and is set to the
     * all-videos URL by every non-empty reply.
     */
    public String listType = ApiConfig.videoOfDayUrl;
    /**
     * navigate opens the details screen for "nxt" and finishes for "back"; advance delays only for
     * "nxt".
     */
    public String flow = "";


    public RelativeLayout videoLayout;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public BannerAdHelper adHelper;
    public AppSettings settings;
    public FullscreenAdDialog fullscreenAdDialog;
    public AdLoadingDialog adLoader;
    public ArrayList<ModelQrkfull> models = new ArrayList<>();

    public ImageView imageQq1;
    public LinearLayout adContainer;
    public HttpHelper httpHelper;
    public BannerAdLoader bannerLoader;

    /**
     * The first LoadVideosTask starts before adapter is assigned, but its onPostExecute runs on
     * the main thread only after onCreate returns, so adapter is set by then.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_videomainstatus);
        context = this;
        adHelper = new BannerAdHelper(this);
        settings = new AppSettings(context);
        fullscreenAdDialog = new FullscreenAdDialog(context);
        adLoader = new AdLoadingDialog(context);
        httpHelper = new HttpHelper(context);

        ImageView backButton = findViewById(R.id.btnback);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        adContainer = findViewById(R.id.adsbottom);
        bannerLoader = new BannerAdLoader(context);
        // The banner loads only when getIsBanner is "0" and a banner code is set; otherwise
        // adContainer keeps its layout visibility.
        if (settings.getIsBanner().equalsIgnoreCase("0") && !settings.getBannerAdsCode().equalsIgnoreCase("")) {
            adContainer.setVisibility(View.VISIBLE);
            bannerLoader.loadBanner(adContainer);
        }
        imageQq1 = findViewById(R.id.img_qq1);
        RelativeLayout layoutQq1 = findViewById(R.id.relqq1);
        adHelper.showFirstAd(imageQq1, layoutQq1);


        videoLayout = findViewById(R.id.videoMainLayout);
        progressBar = findViewById(R.id.loader);
        refreshLayout = (findViewById(R.id.aVideoList_srlVideoView));
        // The list stays hidden behind the progress bar until a non-empty reply arrives.
        videoLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        recyclerView = findViewById(R.id.aVideoList_rvVideoList);
        new LoadVideosTask().execute();
        adapter = new VideoListAdapter(videos, this);
        recyclerView.setAdapter(adapter);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any scroll state change, not only reaching the end, asks for the next page.
                // Clearing the flag right after execute means later state changes in the same
                // gesture add no request until a reply sets it again.
                if (canLoadMore) {
                    pageIndex++;
                    new LoadVideosTask().execute();
                    canLoadMore = false;
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 0 of the video-of-day endpoint with an emptied list,
                // so its reply chains the all-videos load again.
                listType = ApiConfig.videoOfDayUrl;
                videos.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 0;
                new LoadVideosTask().execute();
                videoLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Flow "nxt" passes the id, path, view, title and language of selectedVideo as extras; flow
     * "back" finishes; any other flow does nothing.
     */
    public final void navigate() {
        if (flow.equalsIgnoreCase("nxt")) {

            Intent intent = new Intent(context, Exercise_DetailsVideo.class);
            intent.putExtra("id", selectedVideo.id);
            intent.putExtra("path", selectedVideo.path);
            intent.putExtra("view", selectedVideo.view);
            intent.putExtra("title", selectedVideo.title);
            intent.putExtra("language", selectedVideo.language);
            startActivity(intent);
        } else {
            if (flow.equalsIgnoreCase("back")) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {

        // maybeIncrementClick(true) runs first in every case. Below the back-click limit it calls
        // maybeIncrementBackClick and finishes. At the limit, getPackageLovinInterstitial "0"
        // shows the fullscreen ad dialog if getPackageQurekaId is non-empty, "1" goes to advance,
        // which for "back" calls showInterstitial at once, and other values finish.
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

    /**
     * response is written in doInBackground and read in onPostExecute; AsyncTask runs these in
     * that order and hands the background result to the main thread.
     */
    public class LoadVideosTask
            extends AsyncTask<Void, Void, Void> {
        public String response = "";

        @Override
        public Void doInBackground(Void... voids) {
            ArrayList<String> attributeNames = new ArrayList<>();
            ArrayList<String> attributeValues = new ArrayList<>();
            // One name/value pair is sent, e.g. "page" with "2" after two scroll loads from a
            // fresh start.
            attributeNames.add("page");
            attributeValues.add(String.valueOf(pageIndex));

            response = httpHelper.postRequest(listType, attributeNames, attributeValues);

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // A null or empty reply changes nothing: canLoadMore keeps its value, the progress bar
            // and refresh indicator stay as they are, and no chained load starts.
            if (response != null && !response.equalsIgnoreCase("")) {
                // requestedType keeps the endpoint this reply answered before listType is
                // overwritten below, so the item filter checks the right one.
                String requestedType = listType;
                String jsonStr = response;

                // After the first list has loaded, the next list is requested as well.
                if (requestedType.contains(ApiConfig.videoOfDayUrl)) {
                    listType = (ApiConfig.allVideosUrl);
                    new LoadVideosTask().execute();
                    videoLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    listType = (ApiConfig.allVideosUrl);
                }

                canLoadMore = true;

                videoLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);

                try {
                    // The reply must be an object with a "video" array whose entries carry all
                    // nine string fields; a missing key throws, ending the loop while items
                    // already added stay listed.
                    JSONArray jsonArray = new JSONObject(jsonStr).getJSONArray("video");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String id = jsonObject.getString("id");
                        String thumbnail = jsonObject.getString("thumbnail");
                        String path = jsonObject.getString("path");
                        String view = jsonObject.getString("view");
                        String categoryId = jsonObject.getString("category_id");
                        String title = jsonObject.getString("title");
                        String language = jsonObject.getString("language");
                        String languageId = jsonObject.getString("language_id");
                        String videoOfDay = jsonObject.getString("video_of_day");
                        // Video-of-day entries are all added; all-videos entries whose
                        // video_of_day contains "1" are skipped, e.g. "1" is dropped and "0" kept.
                        if (!requestedType.contains(ApiConfig.allVideosUrl)) {
                            videos.add(new VideoItem(id, "https://media.example/Video_Status/public/videos/image/" + thumbnail, "https://media.example/Video_Status/public/videos/" + path, view, categoryId, title, language, languageId, videoOfDay));
                            adapter.notifyDataSetChanged();
                        } else {
                            if (videoOfDay.contains("1"))
                                continue;
                            videos.add(new VideoItem(id, "https://media.example/Video_Status/public/videos/image/" + thumbnail, "https://media.example/Video_Status/public/videos/" + path, view, categoryId, title, language, languageId, videoOfDay));
                            adapter.notifyDataSetChanged();
                        }
                    }


                } catch (Exception e) {
                    e.toString();
                }
            }
        }
    }
    /**
     * Flow "nxt" shows the loading dialog and posts DelayedAdLoad 2000 ms later on the main
     * looper; flow "back" goes straight to showInterstitial; any other flow does nothing.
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

    class DelayedAdLoad implements Runnable {
        DelayedAdLoad() {
        }

        /**
         * Runs 2000 ms after advance, on the main thread, closing the dialog advance opened before
         * requesting the ad.
         */
        public void run() {
            adLoader.dismissLoading();
            showInterstitial();
        }
    }

    /**
     * With an empty interstitial id it navigates at once. Otherwise InterstitialLoader.showAd gets
     * flow and a ConsentChecker: onAdDone navigates, and onNoAd, for "nxt" only, asks
     * NextInterstitialLoader with a StatusVideoCallback when getFbInterstitial is set, or
     * navigates when it is empty. Any non-null ad returned is shown on this activity.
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
                            InterstitialAd fbInterstitial = NextInterstitialLoader.showAd(new StatusVideoCallback(Exercise_VideoMainStatus.this));
                            if (fbInterstitial != null) {
                                fbInterstitial.show(Exercise_VideoMainStatus.this);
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
                admobInterstitialAd.show(Exercise_VideoMainStatus.this);
                return;
            }

        } else {
            navigate();
        }
    }


}
