/*
 * A splash activity that fetches the app's remote configuration, prepares an optional VPN session
 * and shows one splash ad before moving on to Exercise_ContiStart. onCreate preloads an ad using
 * values saved on an earlier launch, then runs AppConfigutation_master, which POSTs the package
 * name, copies the JSON reply into preferences and downloads promo image lists. onPostExecute
 * initialises the VPN SDK and calls handleStartDialog. That either starts the VPN path
 * (authenticate, first-run dialog or setupCountry, then connect) or goes straight to proceed. Each
 * ad path in proceed, showAppOpenAd and showFullDialog ends in openNextActivity, which finishes
 * this activity; the static fields carry ad state across instances.
 */
package ixsator.freelitevplay.videodown.allact_main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AdLoadingDialog;

import auth.AuthMethod;

import androidx.appcompat.app.AppCompatActivity;

import g3.Callback;
import i3.VpnException;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.NotificationConfig;
import com.anchorfree.sdk.UnifiedSDKConfig;
import com.anchorfree.sdk.exceptions.PartnerApiException;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.sdk.h0_2;
import com.anchorfree.vpnsdk.vpnservice.VpnState;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.AppSettings;
import app.ads.HttpHelper;
import app.ads.NetworkUtil;
import app.ads.PrefsEditor;

import app.sdk.tasks.TransportConfig;
import app.sdk.tasks.TransportConfigs;

import errors.PermissionDeniedException;
import errors.PermissionRevokedException;
import errors.NetworkError;

import extra.TransportFactory;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_main.ModelQrkfull;
import ixsator.freelitevplay.videodown.mm_main.ModelQrkntv;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import responses.AuthResponse;
import model.RemainingTraffic;

import app.dialog.ColorExtras;
import app.dialog.CountdownFormatter;
import app.dialog.PreferenceWriter;
import app.dialog.RandomUtil;
import app.dialog.SplashAdLoadCallback;
import app.dialog.SplashDialogClick;
import app.dialog.VpnConnectCallback;

import androidx.browser.customtabs.CustomTabsIntent;

import util.PathJoiner;

import transport.TransportException;

import android.util.Log;

public class Exercise_SplashMain extends AppCompatActivity {
    /**
     * Filled from the saved video code after the config fetch. The fallback branch of proceed only
     * shows an app open ad when this is non-empty.
     */
    public static String openAdUnitId = "";
    /**
     * The wait, in milliseconds, before proceed shows an interstitial or the promo dialog, giving
     * the interstitial time to load.
     */
    public int delayMillis = 6000;
    /**
     * showAdThenOpen only navigates without an ad while this is true. It is cleared while the
     * promo dialog is up and again in openNextActivity.
     */
    public boolean canProceed = false; // Flag to track if user can proceed
    public static boolean splashStarted = false;
    /**
     * Static guard in showAppOpenAd: it is set when the app open ad is on screen and cleared on
     * dismissal, so a second show request falls through to plain navigation.
     */
    public static boolean isAdShowing = false;
    /**
     * showAdThenOpen shows this ad when it is non-null; when it is null, it navigates directly.
     */
    public static InterstitialAd mInterstitialAd = null;

    public Context context;
    /**
     * These three lists are filled from the remote promo JSON and stored as Gson arrays under
     * qfull, qnative and qsmallnative. showFullDialog reloads fullImages from qfull rather than
     * using the in-memory list.
     */
    public ArrayList<ModelQrkfull> fullImages = new ArrayList<>();
    public ArrayList<ModelQrkntv> nativeImages = new ArrayList<>();
    public ArrayList<ModelQrkntv> largeBannerImages = new ArrayList<>();
    public AppSettings appPrefs;
    public HttpHelper httpHelper;
    public AdLoadingDialog progressHelper;
    public String packageName, baseUrl;
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;

    /**
     * Set by whichever comes first, onAdLoaded or the 9-second timer in proceed, so showAppOpenAd
     * runs only once per launch.
     */
    public boolean isShowingAd = false;
    public PrefsEditor countryPrefs;
    public int randomIndex;
    public int maxIndex;
    /**
     * Set when proceed starts. This lets an app open ad that finishes loading after that point
     * show at once instead of waiting for the timer.
     */
    public boolean isSplashReady = false;
    /**
     * Chosen in setupCountry from package_mbanner. When it is false, the VPN is connected through
     * CountryCallback; when it is true, login is checked with VpnConnectCallback instead.
     */
    public boolean consentVpn = false;
    public ClientInfo clientInfo;
    public h0_2 unifiedSdk;
    /**
     * splashAdType (is_full): "0" means interstitial, "2" means app open ad, and "1" or empty
     * means no splash ad. displayAdType: "0" means the promo dialog, and "1" or "2" means
     * interstitial.
     */
    public String splashAdType = "", appOpenAdId = "", displayAdType = "";
    public AdRequest adRequest = new AdRequest.Builder().build();
    /**
     * True when both VPN ids were already saved from an earlier launch. In that case onPostExecute
     * skips initVpn.
     */
    public boolean vpnInitialized = false;
    public String mCountry = "";
    /**
     * CountryCallback's mode "1" reuses a saved country only if its code appears in this list.
     */
    public List<String> vpnCountryCode = Arrays.asList("de", "fr", "gb", "us", "ch", "au", "ca");

    public Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Once posted, it re-posts itself, so checkRemainingTraffic runs every 10000 ms until the
     * runnable is removed from mHandler.
     */
    public final Runnable mUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            checkRemainingTraffic();
            mHandler.postDelayed(mUpdateRunnable, 10000);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_splashmain);

        context = this;
        appPrefs = new AppSettings(this);
        httpHelper = new HttpHelper(context);
        progressHelper = new AdLoadingDialog(this);
        // The lists start empty on each creation, so the config fetch later adds images to fresh
        // lists.
        fullImages = new ArrayList<>();
        nativeImages = new ArrayList<>();
        AppSettings appPrefs = new AppSettings(context);
        packageName = getPackageName();
        baseUrl = "http://backend.example/api/";
        PreferenceWriter.savePreference(appPrefs.prefs, "decrypted", "http://backend.example/api/");

        // These preferences come from the previous launch's config fetch. On a first install they
        // are empty, so initVpn will run after the fetch.
        if (!appPrefs.getPackageMid().equalsIgnoreCase("") && !appPrefs.getPackageInterstitial().equalsIgnoreCase("")) {
            vpnInitialized = true;
        }
        splashAdType = appPrefs.getIsFull();
        appOpenAdId = appPrefs.getVideoCode();
        displayAdType = appPrefs.getDisplayAdType();

        // Preloads the splash ad early so it may be ready when proceed's timer fires. It uses
        // saved values, so a first launch preloads nothing here and proceed's fallback branch
        // loads the ad instead.
        if (splashAdType != null && !splashAdType.equalsIgnoreCase("") && !splashAdType.equalsIgnoreCase("1")) {
            if (displayAdType != null && !displayAdType.equalsIgnoreCase("")) {
                if (splashAdType.equalsIgnoreCase("0")) {
                    loadInterstitial();
                } else if (splashAdType.equalsIgnoreCase("2")) {
                    if (appOpenAdId != null && !appOpenAdId.equalsIgnoreCase("")) {
                        loadAppOpenAd();
                    }
                }
            }
        }

        // The loader stays up until proceed, showAppOpenAd or a failed fetch dismisses it. Without
        // a network, only the toast appears and the screen stays on the splash.
        if (NetworkUtil.isNetworkAvailable(context)) {
            progressHelper.showLoading();
            new AppConfigutation_master().execute();
        } else {
            Toast.makeText(context, "network is not available", Toast.LENGTH_LONG).show();
        }
    }

    //vpn configutation code start
    public void checkRemainingTraffic() {
        // A result that is not a success is only logged, with its error and message. An exception
        // is passed to showError and becomes a toast.
        UnifiedSDK.c().a().d(new Callback<RemainingTraffic>() {
            @Override
            public void b(RemainingTraffic traffic) {
                if (!traffic.isSuccess()) {
                    Log.d("VPN", traffic.getError());
                    Log.d("VPN", traffic.getMessage());
                }
            }

            @Override
            public void a(VpnException error) {
                showError(error);
            }

        });
    }

    public void connectVpn() {
        try {
            // CountryCallback receives the response and picks the country. Exceptions thrown while
            // making this call are only printed.
            UnifiedSDK.c().a().b(new CountryCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void checkLoggedIn(Callback<Boolean> loggedInCallback) {
        UnifiedSDK.c().a().f(loggedInCallback);
    }

    /**
     * Turns the VPN state into a yes/no answer: true only for CONNECTED. An error also reports
     * false, so callers always get a result through b.
     */
    public void checkConnected(Callback<Boolean> connectedCallback) {
        UnifiedSDK.e(new Callback<VpnState>() {
            @Override
            public void b(VpnState state) {
                connectedCallback.b(state == VpnState.CONNECTED);
            }

            @Override
            public void a(VpnException error) {
                connectedCallback.b(false);
            }
        });
    }

    /**
     * Shows a full-screen dialog that cannot be cancelled, with a random promo image from qfull.
     * The close button appears only after afs_2 milliseconds. An empty list or any exception, such
     * as a non-numeric afs_2, navigates on at once.
     */
    public void showFullDialog() {
        try {

            final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialogqq);

            RelativeLayout relmain = dialog.findViewById(R.id.relmain);
            ImageView promoImage = dialog.findViewById(R.id.gbfull);
            fullImages = appPrefs.getModelList("qfull");
            if (fullImages == null || fullImages.size() == 0) {
                openNextActivity();
            } else {
                int index = RandomUtil.randomInRange(fullImages.size() - 1, 0, 1, new Random());

                com.bumptech.glide.Glide.with(context).load(fullImages.get(index).getValue()).into(promoImage);
                final Button closeButton = dialog.findViewById(R.id.btnclose);
                final TextView countText = dialog.findViewById(R.id.txt_num);
                int closeDelayMillis = Integer.parseInt(appPrefs.getAfs2());
                // The delay is shown in seconds. For example, an afs_2 of "5000" shows 5 and then
                // counts down once a second until the close button appears.
                countText.setText(String.valueOf(closeDelayMillis / 1000));
                new CountDownTimer(Integer.parseInt(appPrefs.getAfs2()), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        CountdownFormatter.setCountdownText("", millisUntilFinished / 1000, countText);
                    }

                    @Override
                    public void onFinish() {
                        closeButton.setVisibility(View.VISIBLE);
                        countText.setVisibility(View.GONE);
                        cancel();
                    }

                }.start();

                // A tap anywhere on the promo opens the package_qureka_interstital link in a
                // custom tab with a black toolbar. The dialog stays open behind it, so the user
                // still has to close it.
                relmain.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onClick(View v) {
                        Intent customTabIntent = new Intent(Intent.ACTION_VIEW);
                        Bundle extras = new Bundle();
                        extras.putBinder("android.support.customtabs.extra.SESSION", null);
                        customTabIntent.putExtras(extras);
                        customTabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        CustomTabsIntent customTabs = new CustomTabsIntent.Builder().build();
                        customTabs.intent.setPackage("com.android.chrome");
                        ColorExtras.putColorExtra(context, R.color.black, customTabIntent, "android.support.customtabs.extra.TOOLBAR_COLOR");
                        customTabs.intent.putExtras(customTabIntent);
                        customTabs.launchUrl(context, Uri.parse(appPrefs.getPackageQurekaInterstitial()));
                    }
                });

                // Closing the dialog resets the click count to 1 before leaving the splash.
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        appPrefs.setClickCount(1);
                        openNextActivity();
                    }
                });

                dialog.show();
            }
        } catch (Exception e) {
            openNextActivity();
        }
    }

    /**
     * Loads only when display_ad_type is "1" or "2" and an interstitial id is saved. The load
     * result goes to SplashAdLoadCallback.
     */
    public final void loadInterstitial() {
        if (appPrefs.getDisplayAdType().equalsIgnoreCase("1") || appPrefs.getDisplayAdType().equalsIgnoreCase("2")) {
            if (!appPrefs.getInterstitialAdsId().equalsIgnoreCase("")) {
                InterstitialAd.load(context, appPrefs.getInterstitialAdsId(), adRequest, new SplashAdLoadCallback(this));
            }
        }
    }

    //For app open ad
    public void loadAppOpenAd() {
        // Returns early when an ad is already held, so a second call does not replace it.
        if (appOpenAd != null) {
            return;
        }
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            /**
             * Called when an app open ad has loaded.
             *
             * @param ad the loaded app open ad.
             */
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                // If proceed has already run, the ad is shown right away rather than waiting for
                // the 9-second timer.
                if (isSplashReady && !isShowingAd) { // Show App Open Ad only if it is not already showing
                    isShowingAd = true; // Set flag to true when showing App Open Ad
                    showAppOpenAd();
                }
            }

            /**
             * Called when an app open ad has failed to load.
             *
             * @param loadAdError the error.
             */
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(context, appPrefs.getVideoCode(), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }


    /**
     * Maps a VPN exception to a toast message. NetworkError is checked first. Other VpnException
     * types get specific text or return silently. PartnerApiException is matched on its content
     * string, and content other than the two listed keeps the generic text. Throwables outside
     * these types show nothing.
     */
    public void showError(Throwable th) {
        String err = "Other error. Check PartnerApiException constants";
        if (th instanceof NetworkError) {
            err = "Check internet connection";
        } else if (th instanceof VpnException && !(th instanceof PartnerApiException)) {
            if (th instanceof PermissionRevokedException) {
                err = "User revoked vpn permissions";
            } else if (th instanceof PermissionDeniedException) {
                err = "User canceled to grant vpn permissions";
            } else if (th instanceof TransportException) {

                // Only codes 181 and 191 get specific messages; every other transport code gets
                // the generic transport text.
                switch (((TransportException) th).code) {
                    case 181:
                        err = "Connection with vpn server was lost";
                        break;
                    case 191:
                        err = "Client traffic exceeded";
                        break;
                    default:
                        err = "Error in VPN transport";
                        break;
                }
            } else {
                return;
            }
        } else if (th instanceof PartnerApiException) {
            PartnerApiException e = ((PartnerApiException) th);
            String message = e.getContent();

            switch (message) {
                case "TRAFFIC_EXCEED":
                    err = "Server unavailable";
                    break;
                case "NOT_AUTHORIZED":
                    err = "User unauthorized";
                    break;
            }
        } else {
            return;
        }
        showToast(err);
    }

    /**
     * Creates the "vpn" notification channel on API 26 and later, before the SDK's
     * NotificationConfig refers to that channel id. Then, only when both package ids are saved, it
     * builds the client info and three transport configs and stores the SDK handle in unifiedSdk.
     */
    public void initVpn() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("vpn", "Sample VPN", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("VPN notification");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        if (!appPrefs.getPackageMid().equalsIgnoreCase("") && !appPrefs.getPackageInterstitial().equalsIgnoreCase("")) {
            ClientInfo.b_2 builder = ClientInfo.newBuilder();
            // package_intersital is added to builder.b and package_mid is set as builder.a; these
            // are the same two preferences that gate this block and vpnInitialized.
            builder.b.add(appPrefs.getPackageInterstitial());
            builder.a = appPrefs.getPackageMid();
            clientInfo = builder.b();
            ArrayList<TransportConfig> transportConfigs = new ArrayList<>();
            transportConfigs.add(TransportConfigs.createHydraConfig());
            transportConfigs.add(TransportFactory.createPrimaryConfig());
            transportConfigs.add(TransportFactory.createSecondaryConfig());

            UnifiedSDK.i(transportConfigs, g3.CompletableCallback.a);

            unifiedSdk = UnifiedSDK.d(clientInfo, new UnifiedSDKConfig(UnifiedSDKConfig.newBuilder()));
            UnifiedSDK.h(NotificationConfig.newBuilder().title(getResources().getString(R.string.app_name)).channelId("vpn").build());
            UnifiedSDK.g(2);
        }
    }

    //Anchor VPN
    public void authenticateVpn() {
        // Logs in with an anonymous AuthMethod. A successful response is ignored, and an error
        // becomes a toast through showError.
        UnifiedSDK.c().a().g(new AuthMethod("anonymous"), new Callback<AuthResponse>() {
            @Override
            public void b(AuthResponse authMethodResponse) {
            }

            @Override
            public void a(VpnException error) {
                showError(error);
            }

        });
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A dismissal or a failed show both lead to openNextActivity, so the user always leaves the
     * splash. When another ad is on screen or none has loaded, the loader is closed and the app
     * navigates directly.
     */
    public void showAppOpenAd() {
        if (!isAdShowing && appOpenAd != null) {
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Goes on as when the ad is closed.
                    onAdDismissedFullScreenContent();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    progressHelper.dismissLoading();
                    appOpenAd = null;
                    isAdShowing = false;
                    openNextActivity();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    isAdShowing = true;
                }
            });
            appOpenAd.show(Exercise_SplashMain.this);
        } else {
            progressHelper.dismissLoading();
            openNextActivity();
        }
    }

    /**
     * Runs once the config and VPN steps are done. The first branch uses the ad types saved at
     * onCreate, where the ad may already be loading. The else branch re-reads is_full, now
     * refreshed by the fetch, and starts the load here. For example, on a first launch with a
     * fetched is_full of "0", loadInterstitial runs now and the ad is shown 6 s later.
     */
    public final void proceed() {
        isSplashReady = true;
        if (splashAdType != null && !splashAdType.equalsIgnoreCase("") && !splashAdType.equalsIgnoreCase("1") && displayAdType != null && !displayAdType.equalsIgnoreCase("")) {
            if (splashAdType != null && !splashAdType.equalsIgnoreCase("") && !splashAdType.equalsIgnoreCase("1")) {
                if (displayAdType != null && !displayAdType.equalsIgnoreCase("")) {
                    if (splashAdType.equalsIgnoreCase("0")) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressHelper.dismissLoading();
                                canProceed = true;
                                // After the delay, display type "0" with a promo link opens the
                                // promo dialog, and "1" or "2" tries the interstitial. Any other
                                // case navigates straight away.
                                if (displayAdType.equalsIgnoreCase("0")) {
                                    if (!appPrefs.getPackageQurekaInterstitial().equalsIgnoreCase("")) {
                                        canProceed = false;
                                        showFullDialog();
                                        return;
                                    }
                                } else if (displayAdType.equalsIgnoreCase("1") || displayAdType.equalsIgnoreCase("2")) {
                                    showAdThenOpen(Exercise_SplashMain.this);
                                    return;
                                }
                                openNextActivity();
                            }

                        }, delayMillis);
                        return;
                    }
                    // The app open path waits 9000 ms for the load. An ad that loads sooner and
                    // finds isSplashReady set is shown by onAdLoaded, and this timer then does
                    // nothing.
                    if (splashAdType.equalsIgnoreCase("2") && !appOpenAdId.equalsIgnoreCase("") && appOpenAdId != null) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isShowingAd) {
                                    isShowingAd = true;
                                    progressHelper.dismissLoading();
                                    showAppOpenAd();
                                }
                            }
                        }, 9000); // Delay for 9 seconds
                        return;
                    }
                }
            }
        } else {
            if (appPrefs.getIsFull().equalsIgnoreCase("0")) {
                loadInterstitial();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressHelper.dismissLoading();
                        canProceed = true;
                        if (appPrefs.getDisplayAdType().equalsIgnoreCase("0")) {
                            if (!appPrefs.getPackageQurekaInterstitial().equalsIgnoreCase("")) {
                                canProceed = false;
                                showFullDialog();
                                return;
                            }
                        } else if (appPrefs.getDisplayAdType().equalsIgnoreCase("1") || appPrefs.getDisplayAdType().equalsIgnoreCase("2")) {
                            showAdThenOpen(Exercise_SplashMain.this);
                            return;
                        }
                        openNextActivity();
                    }

                }, delayMillis);
                return;
            }
            if (appPrefs.getIsFull().equalsIgnoreCase("2") && !openAdUnitId.equalsIgnoreCase("")) {
                loadAppOpenAd();
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isShowingAd) {
                            isShowingAd = true;
                            progressHelper.dismissLoading();
                            showAppOpenAd();
                        }
                    }
                }, 9000); // Delay for 9 seconds
                return;
            }
            // An is_full of "1", or any value without a matching branch, just closes the loader
            // and falls through to navigation.
            progressHelper.dismissLoading();
        }
        // This is reached immediately when the saved splashAdType passes the checks but matches
        // neither "0" nor a usable "2".
        openNextActivity();
    }


    /**
     * finish() removes the splash from the back stack, so Back from the next screen does not
     * return here.
     */
    public final void openNextActivity() {
        canProceed = false;
        startActivity(new Intent(context, Exercise_ContiStart.class));
        finish();
    }

    /**
     * Shows the interstitial when one is loaded. Without one, it navigates only if canProceed is
     * true.
     */
    public static void showAdThenOpen(Exercise_SplashMain splashActivity) {
        if (!splashActivity.appPrefs.getInterstitialAdsId().equalsIgnoreCase("")) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(splashActivity);
            } else if (splashActivity.canProceed) {
                splashActivity.openNextActivity();
            }
        } else if (splashActivity.canProceed) {
            splashActivity.openNextActivity();
        }
    }

    /**
     * The HTTP work runs in doInBackground on a worker thread, and the UI steps run in
     * onPostExecute on the main thread. The response field carries the fetch result from one to
     * the other.
     */
    public class AppConfigutation_master extends AsyncTask<Void, Void, Void> {
        public String response = "", remoteResponse = "";

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            loadAppConfig();
            return null;
        }

        public Void loadAppConfig() {
            ArrayList<String> paramNames = new ArrayList<>();
            ArrayList<String> paramValues = new ArrayList<>();
            paramNames.add("pname");
            paramValues.add(packageName);
            // Posts pname with the package name to app_detail.php under baseUrl.
            response = httpHelper.postRequest(PathJoiner.join(new StringBuilder(), baseUrl, "app_detail.php"), paramNames, paramValues);
            try {
                if (response != null) {
                    if (!response.equalsIgnoreCase("")) {
                        JSONObject obj = new JSONObject(response);
                        String success = obj.getString("Success");
                        // On "True", each config value is stored in preferences. Several keys
                        // differ from their JSON names, such as interstitial_ad being saved as
                        // Interstialads_id. A missing key makes getString throw, which stops the
                        // remaining writes but leaves response set.
                        if (success.equalsIgnoreCase("True")) {
                            appPrefs.prefs.edit().putString("myresult", obj.getJSONArray("data").toString()).commit();
                            appPrefs.prefs.edit().putString("myvideo", obj.getJSONArray("tiktok").toString()).commit();
                            appPrefs.prefs.edit().putString("Interstialads_id", obj.getString("interstitial_ad")).commit();
                            appPrefs.prefs.edit().putString("Bannerads_code", obj.getString("banner_ad")).commit();
                            appPrefs.prefs.edit().putString("nativead", obj.getString("native_id")).commit();
                            appPrefs.prefs.edit().putString("video_code", obj.getString("video_ad")).commit();
                            appPrefs.prefs.edit().putString("is_visible", obj.getString("is_visible")).commit();
                            appPrefs.prefs.edit().putString("ads_id", obj.getString("app_id")).commit();
                            appPrefs.prefs.edit().putString("display_ad_type", obj.getString("display_ad_type")).commit();
                            appPrefs.prefs.edit().putString("privacy_policy_link", obj.getString("privacy_link")).commit();
                            appPrefs.prefs.edit().putString("fb_inr", obj.getString("fb_inr")).commit();
                            appPrefs.prefs.edit().putString("fb_bnr", obj.getString("fb_bnr")).commit();
                            appPrefs.prefs.edit().putString("fb_ntv", obj.getString("fb_ntv")).commit();
                            appPrefs.prefs.edit().putString("fb_vdo", obj.getString("fb_vdo")).commit();
                            appPrefs.prefs.edit().putString("is_full", obj.getString("is_full")).commit();
                            appPrefs.prefs.edit().putString("is_native", obj.getString("is_native")).commit();
                            appPrefs.prefs.edit().putString("is_banner", obj.getString("is_banner")).commit();
                            appPrefs.prefs.edit().putString("is_native_banner", obj.getString("is_native_banner")).commit();
                            appPrefs.prefs.edit().putString("q_link", obj.getString("q_link")).commit();
                            appPrefs.prefs.edit().putString("q_small_img", obj.getString("q_small_img")).commit();
                            appPrefs.prefs.edit().putString("q_large_img", obj.getString("q_large_img")).commit();
                            appPrefs.prefs.edit().putString("package_mbanner", obj.getString("package_mbanner")).commit();
                            appPrefs.prefs.edit().putString("package_mnative", obj.getString("package_mnative")).commit();
                            appPrefs.prefs.edit().putString("package_intersital", obj.getString("package_intersital")).commit();
                            appPrefs.prefs.edit().putString("package_mid", obj.getString("package_mid")).commit();
                            appPrefs.prefs.edit().putString("package_qureka_interstital", obj.getString("package_qureka_interstital")).commit();
                            appPrefs.prefs.edit().putString("package_qureka_banner", obj.getString("package_qureka_banner")).commit();
                            appPrefs.prefs.edit().putString("package_qureka_native", obj.getString("package_qureka_native")).commit();
                            appPrefs.prefs.edit().putString("package_qureka_id", obj.getString("package_qureka_id")).commit();
                            appPrefs.prefs.edit().putString("package_unity_interstital", obj.getString("package_unity_interstital")).commit();
                            appPrefs.prefs.edit().putString("package_unity_banner", obj.getString("package_unity_banner")).commit();
                            appPrefs.prefs.edit().putString("package_unity_id", obj.getString("package_unity_id")).commit();
                            appPrefs.prefs.edit().putString("package_lovin_native", obj.getString("package_lovin_native")).commit();
                            appPrefs.prefs.edit().putString("package_lovin_interstital", obj.getString("package_lovin_interstital")).commit();
                            appPrefs.prefs.edit().putString("package_lovin_id", obj.getString("package_lovin_id")).commit();
                            appPrefs.prefs.edit().putString("package_lovin_banner", obj.getString("package_lovin_banner")).commit();
                            appPrefs.prefs.edit().putString("afs_1", obj.getString("afs_1")).commit();
                            appPrefs.prefs.edit().putString("afs_2", obj.getString("afs_2")).commit();
                            appPrefs.prefs.edit().putString("afs_3", obj.getString("afs_3")).commit();
                            appPrefs.prefs.edit().putString("afs_4", obj.getString("afs_4")).commit();
                            appPrefs.prefs.edit().putString("gfs_1", obj.getString("gfs_1")).commit();
                            appPrefs.prefs.edit().putString("gfs_2", obj.getString("gfs_2")).commit();
                            appPrefs.prefs.edit().putString("gfs_3", obj.getString("gfs_3")).commit();
                            appPrefs.prefs.edit().putString("gfs_4", obj.getString("gfs_4")).commit();
                            appPrefs.prefs.edit().putString("ad_fail", obj.getString("ad_fail")).commit();
                            appPrefs.prefs.edit().putString("ad", obj.getString("ad")).commit();
                            openAdUnitId = appPrefs.getVideoCode();
                            // ad_fail seeds both click counters. A non-numeric value throws
                            // NumberFormatException, which also skips the promo download below.
                            appPrefs.setClickCount(Integer.parseInt(appPrefs.prefs.getString("ad_fail", "0")));
                            appPrefs.setBackClickCount(Integer.parseInt(appPrefs.prefs.getString("ad_fail", "0")));

                            //                this is for dynamic jason link
                            remoteResponse = fetchRemoteText(Exercise_SplashMain.this); // Fetch remote text response
                            if (remoteResponse != null && !remoteResponse.equalsIgnoreCase("")) {
                                JSONObject jsonResponse = new JSONObject(remoteResponse);
                                JSONObject firstObject = new JSONObject(jsonResponse.getString("Nativeqq"));
                                JSONArray dataArray = firstObject.getJSONArray("intdata");
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject tObject = dataArray.getJSONObject(i);
                                    ModelQrkfull myObject = new ModelQrkfull();
                                    myObject.setValue(tObject.getString("i_image"));
                                    // The whole list is re-serialised after each add, so the
                                    // stored preference ends up holding every image in the array.
                                    fullImages.add(myObject);
                                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(appPrefs.context).edit();
                                    editor.putString("qfull", new Gson().toJson(fullImages));
                                    editor.apply();
                                }
                                JSONArray dataArray2 = firstObject.getJSONArray("data");
                                for (int i = 0; i < dataArray2.length(); i++) {
                                    JSONObject tObject = dataArray2.getJSONObject(i);
                                    ModelQrkntv myObject = new ModelQrkntv();
                                    myObject.setFirstValue(tObject.getString("n_image"));
                                    nativeImages.add(myObject);
                                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(appPrefs.context).edit();
                                    editor.putString("qnative", new Gson().toJson(nativeImages));
                                    editor.apply();
                                }
                                JSONArray dataArray3 = firstObject.getJSONArray("largebnrdata");
                                for (int i = 0; i < dataArray3.length(); i++) {
                                    JSONObject tObject = dataArray3.getJSONObject(i);
                                    ModelQrkntv myObject = new ModelQrkntv();
                                    myObject.setSecondValue(tObject.getString("lb_image"));
                                    largeBannerImages.add(myObject);
                                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(appPrefs.context).edit();
                                    editor.putString("qsmallnative", new Gson().toJson(largeBannerImages));
                                    editor.apply();
                                }
                            }
                        } else {
                            response = null; // not a success: onPostExecute closes the loader and says so
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (response != null) {
                if (!response.equalsIgnoreCase("")) {
                    try {
                        if (!vpnInitialized) {
                            initVpn();
                        }
                    } catch (Exception e) {
                    }
                    try {
                        JSONObject obj = new JSONObject(response);
                        String success = obj.getString("Success");
                        if (success.equalsIgnoreCase("True")) {
                            handleStartDialog(Exercise_SplashMain.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                progressHelper.dismissLoading();
                Toast.makeText(context, "Something Wrong", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Called from doInBackground, so the blocking read stays off the main thread. Lines are joined
     * without separators. An empty gfs_1 gives "", and an IO error returns whatever was read
     * before it.
     */
    public static String fetchRemoteText(Exercise_SplashMain splashActivity) {
        URL url;
        HttpURLConnection connection;
        BufferedReader reader;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            if (!splashActivity.appPrefs.prefs.getString("gfs_1", "").equalsIgnoreCase("")) {
                url = new URL(splashActivity.appPrefs.prefs.getString("gfs_1", ""));
                connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(60000);
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                reader.close();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * A package_unity_id of "0" selects the VPN path; any other value goes straight to proceed.
     * The first-run flag is saved as false before the dialog is shown, so the dialog appears at
     * most once, and SplashDialogClick handles its button. Later launches go to setupCountry.
     */
    public static void handleStartDialog(Exercise_SplashMain splashActivity) {
        if (splashActivity.appPrefs.prefs.getString("package_unity_id", "").equalsIgnoreCase("0")) {
            splashActivity.authenticateVpn();
            //start dialog first time
            if (splashActivity.appPrefs.prefs.getBoolean("splashfirsttime", true)) {
                splashActivity.appPrefs.prefs.edit().putBoolean("splashfirsttime", false).commit();
                final Dialog dialog = new Dialog(splashActivity.context, R.style.TransparentBackground);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setContentView(R.layout.splash_dialog);
                dialog.setCancelable(false);

                TextView txtMsg = dialog.findViewById(R.id.txt_ok);
                txtMsg.setOnClickListener(new SplashDialogClick(splashActivity, dialog));

                dialog.show();
            } else {
                splashActivity.setupCountry();
            }
        } else {
            splashActivity.proceed();
        }
    }

    /**
     * A package_mbanner of 0 to 2 connects through CountryCallback, and "3" checks login with
     * VpnConnectCallback. Any other value keeps consentVpn's previous value. A VPN that is already
     * connected skips both and calls proceed.
     */
    public final void setupCountry() {
        splashStarted = true;
        try {
            if (appPrefs.getPackageMBanner().equalsIgnoreCase("0") || appPrefs.getPackageMBanner().equalsIgnoreCase("1") || appPrefs.getPackageMBanner().equalsIgnoreCase("2")) {
                consentVpn = false;
            } else if (appPrefs.getPackageMBanner().equalsIgnoreCase("3")) {
                consentVpn = true;
            }

            checkConnected(new Callback<Boolean>() {
                @Override
                public void b(Boolean connected) {
                    if (connected) {
                        proceed();
                    } else {
                        try {
                            if (consentVpn == false) {
                                connectVpn();
                            } else {
                                checkLoggedIn(new VpnConnectCallback(Exercise_SplashMain.this));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // checkConnected reports errors as false through b, so this handler gets nothing
                // from it.
                @Override
                public void a(VpnException error) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
