/*
 * Shows a screen with a start button that leads on to Exercise_ContiFive and a horizontal list of
 * other apps read from a JSON string held in AppSettings. The start button and the back key each
 * store their intent in pendingAction ("nxt" or "back"). They then use the counters and settings
 * in AppSettings to decide whether to move on at once or to show an ad first. showAdThenProceed,
 * loadAndShowAd and navigateNext all read that field to decide where the flow ends. LoadAppsTask
 * fills moreApps off the main thread and binds it to the RecyclerView afterwards, and onCreate
 * shows or hides both native ad slots.
 */
package ixsator.freelitevplay.videodown.allact_main;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AdLoadingDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdDialogHelper;
import app.ads.AppSettings;
import app.ads.BannerAdHelper;
import app.ads.ConsentChecker;
import app.ads.FullscreenAdDialog;
import app.ads.InterstitialLoader;
import app.ads.NativeAdLoader;
import app.ads.NextInterstitialLoader;
import app.ads.RecyclerItemClickListener;

import app.dialog.ContiFourAction;

import adapter.MoreAppsAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_main.MoreModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Exercise_ContiFour extends AppCompatActivity {

    public Button startButton, qqButton;
    public Context context;
    public AppSettings prefs;
    public RecyclerView moreAppsList;
    /**
     * Filled by LoadAppsTask and indexed by adapter position in the item click listener, so its
     * order must match what the adapter shows.
     */
    public ArrayList<MoreModel> moreApps = new ArrayList<>();
    public AdLoadingDialog progressHelper;

    public FullscreenAdDialog exitAdHelper;

    public AdDialogHelper navigator;

    public RelativeLayout nativeAdContainer, nativeAdContainerSecond;

    public BannerAdHelper promoHelper;
    public FrameLayout adPlaceholder, adPlaceholderSecond;
    public NativeAdLoader nativeAdLoader;
    /**
     * Holds "nxt" or "back" once the start button or back key is handled. While it is still empty,
     * showAdThenProceed and navigateNext do nothing.
     */
    public String pendingAction = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_contifour);

        context = this;

        startButton = findViewById(R.id.btn_startthird);
        qqButton = findViewById(R.id.btn_qq);

        prefs = new AppSettings(context);

        progressHelper = new AdLoadingDialog(context);
        exitAdHelper = new FullscreenAdDialog(context);
        promoHelper = new BannerAdHelper(context);
        navigator = new AdDialogHelper(context);
        nativeAdLoader = new NativeAdLoader(this);


        // qqButton gets its click handling from BannerAdHelper rather than from a listener in this
        // class.
        promoHelper.attachClick(qqButton);

        //loads the more-apps list from stored settings
        moreAppsList = findViewById(R.id.moreapprec);
        // Started before the touch listener is added. Until the task finishes, the list has no
        // adapter, and if nothing is parsed the list is hidden.
        new LoadAppsTask().execute();

        //more app list functionality
        moreAppsList.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // position indexes moreApps directly. If no installed app can open the link,
                    // ActivityNotFoundException is only logged, so the tap does nothing.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(moreApps.get(position).app_link));
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                }
            }
        }));

        nativeAdContainer = findViewById(R.id.relntv);
        nativeAdContainerSecond = findViewById(R.id.relntv2);
        adPlaceholder = findViewById(R.id.fl_adplaceholder_sec);
        adPlaceholderSecond = findViewById(R.id.fl_adplaceholder_sec2);

        String nativeStatus = prefs.getIsNative();
        // Native ads count as enabled only when getIsNative returns "0" or "1", ignoring case. Any
        // other value, including an empty string, hides both containers.
        boolean isNativeEnabled = nativeStatus.equalsIgnoreCase("0") || nativeStatus.equalsIgnoreCase("1");

        // An empty native ad unit id also hides both containers, so neither loader call runs.
        if (isNativeEnabled && !prefs.getNativeAd().equalsIgnoreCase("")) {
            nativeAdContainer.setVisibility(View.VISIBLE);
            nativeAdContainerSecond.setVisibility(View.VISIBLE);

            nativeAdLoader.loadNativeAd(adPlaceholder);
            nativeAdLoader.loadSecondNativeAd(adPlaceholderSecond);
        } else {
            nativeAdContainer.setVisibility(View.GONE);
            nativeAdContainerSecond.setVisibility(View.GONE);
        }


        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set first so that every later step of this click, including the ad callbacks and
                // navigateNext, knows to open Exercise_ContiFive.
                pendingAction = "nxt";
                // The ad branch runs only when isClickCountAtLimit is true; otherwise
                // maybeIncrementClick(false) runs and the next screen opens directly. In the
                // branch, type "0" with a non-empty getPackageQurekaInterstitial hands off to
                // AdDialogHelper, type "1" with a non-empty interstitial id goes through
                // showAdThenProceed, and every other case falls through.
                if (prefs.isClickCountAtLimit()) {
                    switch (prefs.getDisplayAdType()) {
                        case "0":
                            if (!prefs.getPackageQurekaInterstitial().equalsIgnoreCase("")) {
                                navigator.showDialogThenStart(Exercise_ContiFive.class);
                                return;
                            }
                            break;
                        case "1":
                            if (!prefs.getInterstitialAdsId().equalsIgnoreCase("")) {
                                showAdThenProceed();
                                return;
                            }
                            break;
                    }
                } else {
                    prefs.maybeIncrementClick(false);
                }

                // Reached when no ad path returned, for example display type "1" with an empty
                // interstitial id.
                navigateNext();
            }
        });


    }

    @Override
    public void onBackPressed() {
        pendingAction = "back";
        // Runs on every back press before the limit check, unlike the start button, which calls
        // maybeIncrementClick only below its limit.
        prefs.maybeIncrementClick(true);
        if (prefs.isBackClickAtLimit()) {
            // Type "0" shows the full-screen dialog only if getPackageQurekaId is non-empty. Type
            // "1" always goes to showAdThenProceed, which ends in finish through navigateNext when
            // the interstitial id is empty. Any other value, or "0" with an empty id, finishes at
            // once.
            switch (prefs.getPackageLovinInterstitial()) {
                case "0":
                    if (!prefs.getPackageQurekaId().equalsIgnoreCase("")) {
                        exitAdHelper.showFullscreenAd(this);
                        return;
                    }
                    break;
                case "1":
                    showAdThenProceed();
                    return;
            }
        } else {
            prefs.maybeIncrementBackClick();
        }

        finish();
    }

    public final void showAdThenProceed() {
        // A forward move shows a loading dialog for 2000 ms, dismissed on the main thread just
        // before the ad loads. A back press loads the ad immediately.
        if (pendingAction.equalsIgnoreCase("nxt")) {
            progressHelper.showLoading();
            new Handler(getMainLooper()).postDelayed(() -> {
                progressHelper.dismissLoading();
                loadAndShowAd();
            }, 2000);
        } else if (pendingAction.equalsIgnoreCase("back")) {
            loadAndShowAd();
        }
    }

    public final void loadAndShowAd() {
        // Stays false only when the interstitial id is empty; in that case the screen moves on
        // straight away.
        boolean isAdShown = false;
        if (!prefs.getInterstitialAdsId().equalsIgnoreCase("")) {
            // onAdDone continues with navigateNext. onNoAd falls back to a second loader, but only
            // for forward moves.
            InterstitialAd ad = InterstitialLoader.showAd(pendingAction, new ConsentChecker() {
                @Override
                public boolean onAdDone() {
                    navigateNext();
                    return false;
                }

                @Override
                public boolean onNoAd() {

                    // Only forward moves are handled here; for "back" this callback just returns
                    // false.
                    if (pendingAction.equalsIgnoreCase("nxt")) {
                        if (!prefs.getFbInterstitial().equalsIgnoreCase("")) {
                            InterstitialAd ad = NextInterstitialLoader.showAd(new ContiFourAction(Exercise_ContiFour.this));
                            // A null result from the fallback loader means nothing is shown.
                            if (ad != null) ad.show(Exercise_ContiFour.this);
                        } else {
                            navigateNext();
                        }
                    }
                    return false;
                }
            });

            // Once isAdShown is set, the direct navigateNext below is skipped and the move waits
            // for a callback.
            if (ad != null) ad.show(this);

            isAdShown = true;
        }
        if (!isAdShown) {
            navigateNext();
        }
    }




    /**
     * The last step of every path: "nxt" opens Exercise_ContiFive on top of this screen without
     * finishing it, "back" closes this screen, and any other value does nothing.
     */
    public final void navigateNext() {
        if (pendingAction.equalsIgnoreCase("nxt"))
            startActivity(new Intent(context, Exercise_ContiFive.class));
        else if (pendingAction.equalsIgnoreCase("back"))
            finish();
    }


    /**
     * Parses the stored JSON list of apps into moreApps on a background thread and binds the
     * result on the UI thread.
     */
    public class LoadAppsTask extends AsyncTask<Void, Void, Void> {

        public String json = "";

        public LoadAppsTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public Void doInBackground(Void... voids) {
            // Expects a JSON array of objects with app_name, app_link, package_name and app_logo;
            // app_logo goes into the logo field.
            json = prefs.getMyResult();
            if (json != null && !json.equalsIgnoreCase("")) {
                try {
                    JSONArray jsonArray = new JSONArray(json);
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject object = jsonArray.getJSONObject(j);
                        MoreModel home = new MoreModel();
                        home.app_name = object.getString("app_name");
                        home.app_link = object.getString("app_link");
                        home.package_name = object.getString("package_name");
                        home.logo = object.getString("app_logo");
                        moreApps.add(home);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // With at least one parsed app the list is laid out horizontally; with none, the
            // RecyclerView is hidden.
            if (moreApps.size() != 0) {
                moreAppsList.setLayoutManager(new LinearLayoutManager(context, LinearLayout.HORIZONTAL, false));
                MoreAppsAdapter moreAppsAdapter = new MoreAppsAdapter(context, moreApps);
                moreAppsList.setAdapter(moreAppsAdapter);
            } else {
                moreAppsList.setVisibility(View.GONE);
            }
        }
    }


}
