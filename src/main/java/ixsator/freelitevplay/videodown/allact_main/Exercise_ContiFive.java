/*
 * Screen that leads to Exercise_OptionMainVideo and may put an ad in front of that move.
 * pendingAction records whether the user pressed start ("nxt") or back ("back"), and that value
 * steers showNextAd, showInterstitial and goToOptions. Counters and ad ids in AppSettings decide
 * whether an ad path is tried. The fallbacks end in goToOptions, which opens the next screen for
 * "nxt" and finishes for "back". A background task also fills a horizontal list of other apps from
 * a JSON string kept in settings, and two native ads load when settings allow.
 */
package ixsator.freelitevplay.videodown.allact_main;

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
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AdLoadingDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.MoreAppsAdapter;

import app.ads.AdDialogHelper;
import app.ads.AppSettings;
import app.ads.BannerAdHelper;
import app.ads.ConsentChecker;
import app.ads.FullscreenAdDialog;
import app.ads.InterstitialLoader;
import app.ads.NativeAdLoader;
import app.ads.NextInterstitialLoader;
import app.ads.RecyclerItemClickListener;

import app.dialog.ContiFiveAction;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import androidx.appcompat.app.AppCompatActivity;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_main.MoreModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Exercise_ContiFive extends AppCompatActivity {
    public Context context;
    public AppSettings prefs;
    public Button startButton, qqButton;

    public RelativeLayout nativeAdLayout1, nativeAdLayout2;
    public NativeAdLoader nativeAdLoader;
    public AdLoadingDialog loadingDialog;
    public FullscreenAdDialog exitAdHelper;
    public BannerAdHelper promoHelper;
    public AdDialogHelper navigator;

    /**
     * Empty until a click sets it; goToOptions and showNextAd do nothing for any value other than
     * "nxt" or "back".
     */
    public String pendingAction="";

    public FrameLayout adPlaceholder1, adPlaceholder2;


    public RecyclerView moreAppsRecycler;
    /**
     * Filled by LoadMoreAppsTask and handed to MoreAppsAdapter. The item click listener reads it
     * by position, so a tap maps to the entry at the same index.
     */
    public ArrayList<MoreModel> moreApps = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_contifive);
        context = this;

        startButton = findViewById(R.id.btn_startthird);
        qqButton = findViewById(R.id.btn_qq);
        prefs=new AppSettings(context);

        loadingDialog=new AdLoadingDialog(context);
        exitAdHelper = new FullscreenAdDialog(context);
        promoHelper=new BannerAdHelper(context);
        navigator=new AdDialogHelper(context);
        nativeAdLoader=new NativeAdLoader(this);

        promoHelper.attachClick(qqButton);

        moreAppsRecycler = findViewById(R.id.moreapprec);
        new LoadMoreAppsTask().execute();

        moreAppsRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {
                        try {
                            // Opens the app link with an ACTION_VIEW intent; if no activity can
                            // handle it, the exception is only printed.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(moreApps.get(position).app_link)));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                })
        );

        nativeAdLayout1 = findViewById(R.id.relntv);
        nativeAdLayout2 = findViewById(R.id.relntv2);

        adPlaceholder1 = findViewById(R.id.fl_adplaceholder_sec);
        adPlaceholder2 = findViewById(R.id.fl_adplaceholder_sec2);
        // Native ads show only when getIsNative() is "0" or "1" and a native ad id is set. Any
        // other value hides both containers.
        if ((prefs.getIsNative().equalsIgnoreCase("0") || prefs.getIsNative().equalsIgnoreCase("1")) && !prefs.getNativeAd().equalsIgnoreCase("")) {

            nativeAdLayout1.setVisibility(View.VISIBLE);
            nativeAdLayout2.setVisibility(View.VISIBLE);

            nativeAdLoader.loadNativeAd(adPlaceholder1);
            nativeAdLoader.loadSecondNativeAd(adPlaceholder2);

        } else {
            nativeAdLayout1.setVisibility(View.GONE);
            nativeAdLayout2.setVisibility(View.GONE);
        }

        startButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pendingAction="nxt";
                // At the click limit, the display ad type picks the path. "0" shows the navigator
                // dialog if getPackageQurekaInterstitial() is set, and "1" goes through showNextAd
                // if an interstitial id is set. Any other type, or a missing id, navigates at
                // once.
                if(prefs.isClickCountAtLimit()) {
                    if(prefs.getDisplayAdType().equalsIgnoreCase("0")){
                        if (!prefs.getPackageQurekaInterstitial().equalsIgnoreCase("")) {
                            navigator.showDialogThenStart(Exercise_OptionMainVideo.class);
                        }else {
                            goToOptions();
                        }
                    }else if(prefs.getDisplayAdType().equalsIgnoreCase("1")) {
                        if (!prefs.getInterstitialAdsId().equalsIgnoreCase("")) {
                            showNextAd();
                        } else {
                            goToOptions();
                        }
                    }else {
                        goToOptions();
                    }

                }
                else {
                    // Below the limit, the click is counted and navigation happens with no ad.
                    prefs.maybeIncrementClick(false);
                    goToOptions();
                }

            }

        });
    }


    @Override
    public void onBackPressed() {
        // Setting "back" before any ad path runs makes goToOptions finish the activity instead of
        // opening the next screen.
        pendingAction="back";
        prefs.maybeIncrementClick(true);

        // At the back limit, getPackageLovinInterstitial() picks the path. "0" shows the
        // fullscreen exit ad if getPackageQurekaId() is set, and "1" goes through showNextAd. Any
        // other value, or a missing id, finishes at once. Below the limit, the back count is
        // raised and the activity finishes.
        if(prefs.isBackClickAtLimit()) {
            if(prefs.getPackageLovinInterstitial().equalsIgnoreCase("0")) {
                if (!prefs.getPackageQurekaId().equalsIgnoreCase("")) {
                   exitAdHelper.showFullscreenAd(this);
                }else {
                    finish();
                }
            }
            else if(prefs.getPackageLovinInterstitial().equalsIgnoreCase("1")){
                showNextAd();
            }
            else {
                finish();
            }
        }else {
            prefs.maybeIncrementBackClick();
            finish();
        }

    }

    public final void showNextAd() {
        if(pendingAction.equalsIgnoreCase("nxt")) {
            // For "nxt", a loading dialog stays up for 2000 ms on the main looper before the
            // interstitial is shown; for "back", it is shown without that delay.
            loadingDialog.showLoading();

            new Handler(getMainLooper()).postDelayed(() -> {
                loadingDialog.dismissLoading();
                showInterstitial();
            }, 2000);
        }else if(pendingAction.equalsIgnoreCase("back")){
            showInterstitial();
        }
    }

    public final void showInterstitial() {
        if(!prefs.getInterstitialAdsId().equalsIgnoreCase("")){
            // onAdDone continues navigation. onNoAd tries
            // NextInterstitialLoader for "nxt" only, and navigates if no id is set. Both always
            // return false.
            InterstitialAd ad= InterstitialLoader.showAd(pendingAction, new ConsentChecker() {
                @Override
                public boolean onAdDone() {
                    goToOptions();
                    return false;
                }

                @Override
                public boolean onNoAd() {

                    if(pendingAction.equalsIgnoreCase("nxt")){
                        if(!prefs.getFbInterstitial().equalsIgnoreCase("")) {
                            InterstitialAd ad = NextInterstitialLoader.showAd(new ContiFiveAction(Exercise_ContiFive.this));
                            if (ad != null) {
                                ad.show(Exercise_ContiFive.this);
                            }
                        }else {
                            goToOptions();
                        }
                    }

                    return false;
                }
            });

            if(ad != null)
                ad.show(this);

        }else {
            goToOptions();
        }

    }


    /**
     * For "nxt", this opens Exercise_OptionMainVideo without finishing this screen, so pressing
     * back returns here; for "back", it finishes this activity.
     */
    public final void goToOptions() {
        if(pendingAction.equalsIgnoreCase("nxt"))
            startActivity(new Intent(context, Exercise_OptionMainVideo.class));
        else if(pendingAction.equalsIgnoreCase("back"))
            finish();
    }


    /**
     * Parses the more-apps JSON off the main thread, then on the main thread either binds the list
     * or hides it.
     */
    public class LoadMoreAppsTask extends AsyncTask<Void, Void, Void> {
        public String response = "";

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... arg0) {
            // A null or empty stored string leaves moreApps empty, which makes onPostExecute hide
            // the recycler.
            response = prefs.getMyResult();

            if (response != null) {
                try {
                    if (!response.equalsIgnoreCase("")) {

                        // Each array element must be an object with app_name, app_link,
                        // package_name and app_logo strings. A missing key throws, the exception
                        // is printed, and entries added before it stay in the list; for example,
                        // if the third object lacks app_logo, two apps are shown.
                        JSONArray moreAppsArray = new JSONArray(response);

                        for (int i = 0; i < moreAppsArray.length(); i++) {

                            JSONObject appDetail = moreAppsArray.getJSONObject(i);
                            MoreModel admModel = new MoreModel();

                            admModel.app_name = appDetail.getString("app_name");
                            admModel.app_link = appDetail.getString("app_link");
                            admModel.package_name = appDetail.getString("package_name");
                            admModel.logo = appDetail.getString("app_logo");
                            moreApps.add(admModel);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The list scrolls horizontally, and an empty result hides the recycler view rather
            // than showing an empty strip.
            if (moreApps.size() != 0) {
                moreAppsRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                MoreAppsAdapter adapter = new MoreAppsAdapter(context, moreApps);
                moreAppsRecycler.setAdapter(adapter);
            } else {
                moreAppsRecycler.setVisibility(View.GONE);
            }
        }

    }

}
