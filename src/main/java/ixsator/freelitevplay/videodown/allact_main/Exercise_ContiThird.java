/*
 * Shows a screen with a horizontal list of other apps parsed from a stored JSON string, two
 * optional native ad slots, and a start button that may show a full-screen image dialog or an
 * interstitial before opening Exercise_ContiFour. The back key goes through similar ad paths and
 * ends by finishing the activity. The field navAction is set to "nxt" by the start button and to
 * "back" by onBackPressed. showAdThenProceed, loadAndShowAd and goToNextScreen all read it to
 * decide where to go, so it must be set before any of them runs. Click counters kept in
 * AppSettings decide whether a press reaches an ad branch at all.
 */
package ixsator.freelitevplay.videodown.allact_main;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AdLoadingDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ContiThirdAction;
import app.dialog.RandomUtil;
import app.dialog.DialogLayoutClickListener;
import app.dialog.ThirdCountdownTimer;
import app.dialog.ThirdDialogClick;

import app.ads.AppSettings;
import app.ads.BannerAdHelper;
import app.ads.ConsentChecker;
import app.ads.FullscreenAdDialog;
import app.ads.InterstitialLoader;
import app.ads.NativeAdLoader;
import app.ads.NextInterstitialLoader;
import app.ads.RecyclerItemClickListener;

import adapter.MoreAppsAdapter;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import androidx.appcompat.app.AppCompatActivity;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_main.ModelQrkfull;
import ixsator.freelitevplay.videodown.mm_main.MoreModel;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class Exercise_ContiThird extends AppCompatActivity {
    /**
     * Set to this activity in onCreate and used for the dialogs, image loading and intents.
     */
    public Context hostContext;
    public AppSettings prefs;
    public Button startButton;
    public Button qqButton;
    public FrameLayout adPlaceholder;
    public NativeAdLoader nativeAdLoader;
    public RecyclerView moreAppsList;
    public FrameLayout adPlaceholder2;
    public RelativeLayout nativeAdLayout;
    public RelativeLayout nativeAdLayout2;

    public FullscreenAdDialog exitAdHelper;
    public AdLoadingDialog loadingDialog;
    /**
     * Starts empty, and goToNextScreen does nothing while it still holds that value.
     */
    public String navAction = "";

    /**
     * Filled by LoadMoreAppsTask and read by the adapter and the item click listener, whose
     * positions index into this list.
     */
    public ArrayList<MoreModel> moreApps = new ArrayList<>();

    public BannerAdHelper promoHelper;

    /**
     * Replaced by prefs.getModelList("qfull") on each qualifying start click, and checked for null
     * before use.
     */
    public ArrayList<ModelQrkfull> fullscreenAds = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_contithird);
        // Must be assigned before the AppSettings and dialog helpers below are built from it.
        hostContext = this;
        startButton = findViewById(R.id.btn_startthird);
        qqButton = findViewById(R.id.btn_qq);
        prefs = new AppSettings(hostContext);
        loadingDialog = new AdLoadingDialog(hostContext);
        exitAdHelper = new FullscreenAdDialog(hostContext);
        promoHelper = new BannerAdHelper(hostContext);
        // ===== Native Ads =====
        nativeAdLoader = new NativeAdLoader(this);
        promoHelper.attachClick(qqButton);
        // ===== MoreApps =====
        moreAppsList = findViewById(R.id.moreapprec);
        // The list stays empty until the task finishes, so the click listener below can only reach
        // items once they have been parsed and shown.
        new LoadMoreAppsTask().execute();
        moreAppsList.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // If no installed activity handles the VIEW intent for app_link, the exception
                    // is printed and the click does nothing else.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(moreApps.get(position).app_link)));
                } catch (ActivityNotFoundException activityNotFoundException) {
                    activityNotFoundException.printStackTrace();
                }
            }
        }));
        nativeAdLayout = findViewById(R.id.relntv);
        nativeAdLayout2 = findViewById(R.id.relntv2);
        adPlaceholder = findViewById(R.id.fl_adplaceholder_sec);
        adPlaceholder2 = findViewById(R.id.fl_adplaceholder_sec2);

        // Both native slots are shown and loaded only when getIsNative is "0" or "2" and a native
        // ad id is stored; for example, "1", or "0" with an empty id, hides both layouts.
        if (prefs.getIsNative().equalsIgnoreCase("0") || prefs.getIsNative().equalsIgnoreCase("2")) {
            if (!prefs.getNativeAd().equalsIgnoreCase("")) {
                nativeAdLayout.setVisibility(View.VISIBLE);
                nativeAdLayout2.setVisibility(View.VISIBLE);
                nativeAdLoader.loadNativeAd(adPlaceholder);
                nativeAdLoader.loadSecondNativeAd(adPlaceholder2);
            } else {
                nativeAdLayout.setVisibility(View.GONE);
                nativeAdLayout2.setVisibility(View.GONE);
            }
        } else {
            nativeAdLayout.setVisibility(View.GONE);
            nativeAdLayout2.setVisibility(View.GONE);
        }

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navAction = "nxt";
                // At the limit, getDisplayAdType picks the branch: "0" shows the image dialog, and
                // "1" shows an interstitial. Any other value, or an empty id, falls through to
                // goToNextScreen at the bottom. Below the limit, the click count goes up and
                // navigation is immediate.
                if (prefs.isClickCountAtLimit()) {
                    if (prefs.getDisplayAdType().equalsIgnoreCase("0")) {
                        if (!prefs.getPackageQurekaInterstitial().equalsIgnoreCase("")) {
                            try {
                                Dialog dialog = new Dialog(hostContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                dialog.setCancelable(false);
                                dialog.setContentView(R.layout.dialogqq);
                                RelativeLayout relmain = dialog.findViewById(R.id.relmain);
                                ImageView imgqreka = dialog.findViewById(R.id.gbfull);
                                // The same "qfull" list is read again on every click, so changes
                                // stored in prefs take effect without restarting the screen.
                                fullscreenAds = prefs.getModelList("qfull");
                                if (fullscreenAds != null && fullscreenAds.size() != 0) {
                                    // The result is used as an offset from 0 into the list, so it
                                    // must fall in 0 to size minus 1; an index outside that
                                    // throws, and the catch opens the next screen instead.
                                    int index = RandomUtil.randomInRange(fullscreenAds.size() - 1, 0, 1, new Random());
                                    com.bumptech.glide.Glide.with(hostContext).load(fullscreenAds.get(0 + index).getValue()).into(imgqreka);
                                    final Button btnClose = dialog.findViewById(R.id.btnclose);
                                    TextView txtclose = dialog.findViewById(R.id.txt_num);
                                    // getAfs2() is read as milliseconds, and the label shows whole
                                    // seconds; for example, "5000" shows 5 and "2500" shows 2. A
                                    // value that is not a number throws, and the catch below then
                                    // goes to the next screen without a dialog.
                                    int time = (int) Integer.parseInt(prefs.getAfs2()) / 1000;
                                    txtclose.setText(String.valueOf(time));
                                    // The countdown runs for the same getAfs2 value in
                                    // milliseconds with one tick per 1000 ms, and it is given the
                                    // label and the close button.
                                    new ThirdCountdownTimer(Exercise_ContiThird.this, (int) Integer.parseInt(prefs.getAfs2()), 1000L,
                                            txtclose, btnClose).start();
                                    relmain.setOnClickListener(new DialogLayoutClickListener(Exercise_ContiThird.this));
                                    // Closing is left to ThirdDialogClick, and the return below
                                    // keeps goToNextScreen at the end of onClick from running
                                    // while the dialog is up.
                                    btnClose.setOnClickListener(new ThirdDialogClick(Exercise_ContiThird.this, dialog));
                                    dialog.show();
                                    return;
                                } else {
                                    goToNextScreen();
                                    return;
                                }
                            } catch (Exception exception) {
                                // Any exception while building the dialog: the next screen opens
                                // as it does without one.
                                goToNextScreen();
                                return;
                            }
                        }
                    } else if (prefs.getDisplayAdType().equalsIgnoreCase("1")){
                        if (!prefs.getInterstitialAdsId().equalsIgnoreCase("")) {
                            showAdThenProceed();
                            return;
                        }
                    }
                } else {
                    // Only this below-limit path increments the counter, so the next press is
                    // checked against the limit again.
                    prefs.maybeIncrementClick(false);
                }
                // Reached when the counter was below the limit, or when the ad type or ad id
                // matched no branch.
                goToNextScreen();
            }


        });
    }

    @Override
    public void onBackPressed() {
        // Set before any ad call so that goToNextScreen finishes this activity instead of starting
        // the next one.
        navAction = "back";
        // Called on every back press, before the limit check.
        prefs.maybeIncrementClick(true);
        // At the limit, getPackageLovinInterstitial picks the path: "0" with a stored id shows
        // exitAdHelper's full-screen ad, and "1" goes through showAdThenProceed. Any other value,
        // or an empty id, finishes. Below the limit, the back counter goes up and the activity
        // finishes.
        if (prefs.isBackClickAtLimit()) {
            if (prefs.getPackageLovinInterstitial().equalsIgnoreCase("0")) {
                if (!prefs.getPackageQurekaId().equalsIgnoreCase("")) {
                    exitAdHelper.showFullscreenAd(this);
                    return;
                }
            } else if (prefs.getPackageLovinInterstitial().equalsIgnoreCase("1")) {
                showAdThenProceed();
                return;
            }
        } else {
            prefs.maybeIncrementBackClick();
        }
        finish();
    }

    /**
     * "nxt" waits 2000 ms between the two loadingDialog calls before loading the ad. "back"
     * loads at once. Any other value does nothing.
     */
    public final void showAdThenProceed() {
        if (navAction.equalsIgnoreCase("nxt")) {
            loadingDialog.showLoading();
            new Handler(getMainLooper()).postDelayed(() -> {
                loadingDialog.dismissLoading();
                loadAndShowAd();
            }, 2000);
        } else if (navAction.equalsIgnoreCase("back")) {
            loadAndShowAd();
        }
    }

    /**
     * With an empty interstitial id, this goes straight to goToNextScreen. Otherwise the callback
     * passed to InterstitialLoader navigates in onAdDone. In onNoAd, for "nxt" it tries a second
     * loader, or navigates when no second id is stored. For "back", onNoAd neither shows an ad nor
     * navigates.
     */
    public final void loadAndShowAd() {
        if (!prefs.getInterstitialAdsId().equalsIgnoreCase("")) {
            InterstitialAd interstitialAd = InterstitialLoader.showAd(navAction, new ConsentChecker() {
                @Override
                public boolean onAdDone() {
                    goToNextScreen();
                    return false;
                }

                @Override
                public boolean onNoAd() {
                    if (navAction.equalsIgnoreCase("nxt")) {
                        if (!prefs.getFbInterstitial().equalsIgnoreCase("")) {
                            InterstitialAd interstitialAd = NextInterstitialLoader.showAd(new ContiThirdAction(Exercise_ContiThird.this));
                            // A null result from the second loader shows nothing, and no
                            // navigation happens here.
                            if (interstitialAd != null) {
                                interstitialAd.show(Exercise_ContiThird.this);
                            }
                        } else {
                            goToNextScreen();
                        }
                    }
                    return false;
                }
            });
            // The returned ad may be null and is shown only when present; navigation then depends
            // on the callbacks above.
            if (interstitialAd != null) {
                interstitialAd.show(this);
            }
        } else {
            goToNextScreen();
        }
    }

    /**
     * "nxt" starts Exercise_ContiFour and leaves this activity on the stack, while "back" finishes
     * it. Any other value does nothing.
     */
    public final void goToNextScreen() {
        if (navAction.equalsIgnoreCase("nxt")) {
            startActivity(new Intent(hostContext, Exercise_ContiFour.class));
        } else if (navAction.equalsIgnoreCase("back")) {
            finish();
        }
    }


    /**
     * Reads the stored JSON through the enclosing activity's prefs on a background thread, and
     * fills that activity's moreApps list.
     */
    public class LoadMoreAppsTask extends AsyncTask<Void, Void, Void> {
        public String responseJson = "";
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            // A null or empty string skips parsing and leaves the list empty, which hides the list
            // in onPostExecute.
            responseJson = prefs.getMyResult();
            try {
                if (responseJson != null && !responseJson.equalsIgnoreCase("")) {
                    JSONArray jsonArray = new JSONArray(responseJson);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element needs app_name, app_link, package_name and app_logo.
                        // getString throws on a missing key, and the catch below ends the loop, so
                        // only earlier entries remain; for example, if the third element lacks
                        // app_logo, two apps show.
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        MoreModel moreModel = new MoreModel();
                        moreModel.app_name = jsonObject.getString("app_name");
                        moreModel.app_link = jsonObject.getString("app_link");
                        moreModel.package_name = jsonObject.getString("package_name");
                        moreModel.logo = jsonObject.getString("app_logo");
                        moreApps.add(moreModel);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after parsing; an empty list hides the view, and otherwise
            // the list gets a horizontal layout and the adapter.
            if (moreApps.size() != 0) {
                moreAppsList.setLayoutManager(new LinearLayoutManager(hostContext, LinearLayoutManager.HORIZONTAL, false));
                MoreAppsAdapter moreAppsAdapter = new MoreAppsAdapter(hostContext, moreApps);
                moreAppsList.setAdapter(moreAppsAdapter);
            } else {
                moreAppsList.setVisibility(View.GONE);
            }
        }

    }
}
