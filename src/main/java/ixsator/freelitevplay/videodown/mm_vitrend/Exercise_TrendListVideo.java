/*
 * Fetches a list of video categories with an async POST and shows their names, shuffled, in a
 * one-column RecyclerView, with banner and image ads around it. The action field records whether
 * the pending move is "back" or "nxt". showAdThenProceed, showInterstitialThenNavigate,
 * InterstitialListener and navigateNext all read it to decide between finishing and opening
 * Exercise_TreCategoryList. For "nxt", navigateNext reads items.get(selectedIndex), so
 * selectedIndex must index the shuffled list. VideoListResponseHandler closes the loading dialog
 * and passes the body to parseVideoList.
 */
package ixsator.freelitevplay.videodown.mm_vitrend;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AdLoadingDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppSettings;
import app.ads.BannerAdHelper;
import app.ads.BannerAdLoader;
import app.ads.ConsentChecker;
import app.ads.FullscreenAdDialog;
import app.ads.InterstitialLoader;
import app.ads.NetworkUtil;
import app.ads.NextInterstitialLoader;

import androidx.appcompat.app.AppCompatActivity;

import listeners.NextAdListener;

import trenddata.VideoItem;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_main.ModelQrkfull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import trendlist.CategoryListAdapter;

public class Exercise_TrendListVideo extends AppCompatActivity {
    public AppSettings settings;
    public Context context;
    public List<VideoItem> items = new ArrayList<VideoItem>();
    public RecyclerView recyclerView;
    public TextView noDataText;
    public ProgressDialog loadingDialog;
    public BannerAdHelper imageHelper;
    /**
     * Starts empty. Values other than "nxt" and "back" make showAdThenProceed and navigateNext do
     * nothing.
     */
    public String action = "";
    public RelativeLayout firstAdLayout;
    public FullscreenAdDialog backAdHelper;
    public int selectedIndex;
    public String categoryName;
    public BannerAdLoader bannerHelper;
    public AdLoadingDialog popupHelper;
    public ArrayList<ModelQrkfull> modelList = new ArrayList<>();
    public ImageView firstAdImage, secondAdImage;
    public LinearLayout adsContainer;

    @Override
    public void onBackPressed() {
        // The action is set before any ad route, so the later callbacks finish the screen instead
        // of navigating forward.
        action = "back";
        settings.maybeIncrementClick(true);
        if (settings.isBackClickAtLimit()) {
            if (settings.getPackageLovinBanner().equalsIgnoreCase("0")) {
                if (!settings.getPackageQurekaId().equalsIgnoreCase("")) {
                    backAdHelper.showFullscreenAd(this);
                    return;
                }
            } else if (settings.getPackageLovinBanner().equalsIgnoreCase("1")) {
                // With "back", the interstitial path runs at once. The return stops finish here,
                // because navigateNext or the listener finishes later.
                showAdThenProceed();
                return;
            }
        } else {
            settings.maybeIncrementBackClick();
        }
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.exercise_trendlistvideo);
        context = this;
        settings = new AppSettings(this);
        popupHelper = new AdLoadingDialog(context);
        backAdHelper = new FullscreenAdDialog(context);
        imageHelper = new BannerAdHelper(context);
        adsContainer = findViewById(R.id.adsbottom);
        bannerHelper = new BannerAdLoader(context);
        noDataText = findViewById(R.id.txtnodata);
        recyclerView = findViewById(R.id.Recycle_Status);

        // The same IsBanner gating as the other screens applies, but here a large banner is
        // loaded.
        if (settings.getIsBanner().equalsIgnoreCase("0") || settings.getIsBanner().equalsIgnoreCase("1")) {
            if (!settings.getBannerAdsCode().equalsIgnoreCase("")) {
                adsContainer.setVisibility(View.VISIBLE);
                bannerHelper.loadLargeBanner(adsContainer);
            } else {
                adsContainer.setVisibility(View.GONE);
            }
        }
        firstAdImage = findViewById(R.id.img_qq1);
        firstAdLayout = findViewById(R.id.relqq1);
        secondAdImage = findViewById(R.id.img_qq2);
        RelativeLayout secondAdLayout = findViewById(R.id.relqq2);
        // The second image ad is always offered. The first one appears only when getDisplayAdType
        // is "0".
        imageHelper.showSecondAd(secondAdImage, secondAdLayout);
        if (settings.getDisplayAdType().equalsIgnoreCase("0")) {
            imageHelper.showFirstAd(firstAdImage, firstAdLayout);
        } else {
            firstAdLayout.setVisibility(View.GONE);
        }
        // Without a network the request is skipped, and only a toast appears. The list stays empty
        // and noDataText stays hidden.
        if (NetworkUtil.isNetworkAvailable(context)) {
            try {
                loadingDialog = new ProgressDialog(Exercise_TrendListVideo.this);
                loadingDialog.setMessage("Please wait...");
                loadingDialog.setCancelable(false);
                // The dialog can't be cancelled. VideoListResponseHandler dismisses it on failure,
                // success and finish.
                loadingDialog.show();
                RequestParams params = new RequestParams();
                params.put("", "");
                AsyncHttpClient client = new AsyncHttpClient();
                // The request times out after 6000 ms and follows redirects.
                client.setTimeout(6000);
                client.setEnableRedirects(true);
                client.setUserAgent("");
                client.post(context, "http://trendapi.example//wallpaper/API/VideoS_cat.php", params, new VideoListResponseHandler());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "No Internet !", Toast.LENGTH_SHORT).show();
        }
    }

    private void parseVideoList(String responseString) {
        try {
            // The list is cleared first, so a repeated response replaces the items instead of
            // appending to them.
            items.clear();
            // The body must be a JSON object with an "idioms" array. A missing "image_url" or
            // "name" throws JSONException, which ends parsing early with no adapter set.
            JSONArray jsonArray = new JSONObject(responseString).getJSONArray("idioms");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                VideoItem videoItem = new VideoItem();
                String imageUrl = jsonObject.getString("image_url");
                String name = jsonObject.getString("name");
                videoItem.name = name;
                items.add(videoItem);
            }
            if (items.size() != 0) {
                // The order is random on each load, and selectedIndex refers to this shuffled
                // order.
                Collections.shuffle(items);
                CategoryListAdapter categoryListAdapter = new CategoryListAdapter(Exercise_TrendListVideo.this, items);
                // A GridLayoutManager with span 1 and vertical orientation gives a single-column
                // list.
                recyclerView.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.VERTICAL, false));
                recyclerView.setAdapter(categoryListAdapter);
            } else {
                // An empty "idioms" array shows the no-data text instead of a list.
                noDataText.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * For "nxt", popupHelper.showLoading() is called first. After 2000 ms on the main looper, dismissLoading() is called
     * and the interstitial follows. For "back" the interstitial path runs immediately.
     */
    public final void showAdThenProceed() {
        if (action.equalsIgnoreCase("nxt")) {
            popupHelper.showLoading();
            // The Runnable runs on the main looper, so the dialog dismiss and the ad are handled
            // on the UI thread.
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    popupHelper.dismissLoading();
                    showInterstitialThenNavigate();
                }
            }, 2000);
        } else if (action.equalsIgnoreCase("back")) {
            showInterstitialThenNavigate();
        }
    }

    public final void showInterstitialThenNavigate() {
        // With an empty interstitial id there is no ad, and navigation happens at once.
        if (!settings.getInterstitialAdsId().equalsIgnoreCase("")) {
            InterstitialListener listener = new InterstitialListener();
            // The action is passed as the key. Only a non-null ad is shown, and navigation then
            // comes from the listener callbacks.
            InterstitialAd ad = InterstitialLoader.showAd(action, listener);
            if (ad != null) {
                ad.show(this);
            }
        } else {
            navigateNext();
        }
    }

    public final void navigateNext() {
        if (action.equalsIgnoreCase("nxt")) {
            // Spaces become underscores, for example "Funny Videos" becomes "Funny_Videos", which
            // is sent as the "catname" extra.
            categoryName = items.get(selectedIndex).name;
            categoryName = categoryName.replace(" ", "_");
            Intent intent = new Intent(context, Exercise_TreCategoryList.class);
            intent.putExtra("catname", categoryName);
            // This screen is not finished here, so back from the category list returns to it.
            startActivity(intent);
        } else if (action.equalsIgnoreCase("back")) {
            finish();
        }
    }

    /**
     * Both overrides act as ad callbacks and return false. For "nxt", the first one chains a
     * second interstitial when the FB id is set and navigates otherwise. onAdDone always
     * navigates.
     */
    private class InterstitialListener implements ConsentChecker {
        @Override
        public boolean onNoAd() {
            // For "back", this callback only returns false and does nothing else.
            if (action.equalsIgnoreCase("nxt")) {
                if (!settings.getFbInterstitial().equalsIgnoreCase("")) {
                    InterstitialAd ad = NextInterstitialLoader.showAd(new NextAdListener(Exercise_TrendListVideo.this));
                    if (ad != null) {
                        ad.show(Exercise_TrendListVideo.this);
                    }
                } else {
                    navigateNext();
                }
            }
            return false;
        }

        @Override
        public boolean onAdDone() {
            navigateNext();
            return false;
        }
    }

    public class VideoListResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            loadingDialog.dismiss();
            Toast.makeText(context, "Fail to get response", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            loadingDialog.dismiss();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            try {
                // The body is decoded as UTF-8. An empty body skips parsing, which leaves the list
                // empty and noDataText hidden.
                String responseString = new String(bytes, "UTF-8");
                if (responseString.length() > 0) {
                    parseVideoList(responseString);
                }
                // Other exceptions, such as an unsupported encoding, are caught below. They skip
                // this dismiss, but onFinish still dismisses the dialog.
                loadingDialog.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
