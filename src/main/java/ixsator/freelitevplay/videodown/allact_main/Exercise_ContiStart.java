/*
 * Serves as the app's start screen: it wires the home buttons, starts the ad loaders, and routes a
 * tap on the start button through an optional ad or promo step to a storage permission check and
 * then to a next screen chosen from saved settings. The start button depends on a click counter
 * kept in AppSettings: below the limit the counter is bumped and the permission check runs at
 * once, while at the limit an interstitial delay or a countdown promo dialog may come first.
 * Permission handling runs from checkStoragePermission to requestStoragePermission to
 * onRequestPermissionsResult, ending in openNextScreen or in a dialog that offers the app's system
 * settings page. The back key shows an exit dialog, and two helpers stop the VPN session or report
 * whether it is connected.
 */
package ixsator.freelitevplay.videodown.allact_main;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AdLoadingDialog;

import androidx.core.app.ActivityCompat;

import app.ads.AppSettings;
import app.ads.BannerAdHelper;
import app.ads.InterstitialLoader;
import app.ads.NativeAdLoader;
import app.ads.NextInterstitialLoader;
import app.ads.BannerClickListener;

import androidx.appcompat.app.AppCompatActivity;

import g3.Callback;
import g3.CompletableCallback;

import com.anchorfree.sdk.exceptions.PartnerApiException;
import com.anchorfree.sdk.UnifiedSDK;
import com.bumptech.glide.Glide;

import androidx.core.content.ContextCompat;

import androidx.browser.customtabs.CustomTabsIntent;

import app.dialog.ColorExtras;
import app.dialog.DialogDismissListener;
import app.dialog.DialogLayoutClickListener;
import app.dialog.RandomUtil;
import app.dialog.StartAdRunnable;
import app.dialog.StartCountdownTimer;
import app.dialog.StartDialogClick;
import app.dialog.StartExitDialogClick;

import errors.NetworkError;
import errors.PermissionDeniedException;
import errors.PermissionRevokedException;

import i3.VpnException;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_main.ModelQrkfull;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

import transport.TransportException;


public class Exercise_ContiStart extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Request code for the combined read and write request made below API 30;
     * onRequestPermissionsResult uses it to tell that request apart from the read-only one.
     */
    private static final int MY_PERMISSIONS_REQUEST = 1001;
    /**
     * Request code for the read-only request made on API 30 and up.
     */
    private static final int MY_PERMISSIONS_REQUEST1 = 1011;
    /**
     * Request code passed when showPermissionDialog opens the app details settings page.
     */
    private static final int MY_PER_SETTING_CODE = 1122;


    /**
     * Source of the saved preference strings that decide which buttons, ads and next screen
     * appear; set in onCreate before any listener can read it.
     */
    public AppSettings settings;
    public Context context;
    public ImageView termsImage, aboutImage, moreImage,shareImage,rateImage,policyImage;
    public Button startButton;

    public RelativeLayout nativeAdContainer;

    public FrameLayout adPlaceholder;

    public AdLoadingDialog loadingDialog;

    public BannerAdHelper qqHelper;

    /**
     * Replaced with the list stored under "qfull" each time the promo dialog is built; one entry
     * is picked at random and its value is loaded into the dialog image.
     */
    public ArrayList<ModelQrkfull> qfullItems = new ArrayList<>();


    public NativeAdLoader adLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_contistart);
        context = this;
        settings = new AppSettings(this);
        loadingDialog = new AdLoadingDialog(context);
        qqHelper = new BannerAdHelper(context);

        adLoader = new NativeAdLoader(this);
        // Both interstitial loaders are started during creation, before any start-button tap that
        // may lead to an ad.
        InterstitialLoader.loadAd();
        NextInterstitialLoader.loadAd();
        termsImage = findViewById(R.id.img_terms);
        aboutImage = findViewById(R.id.img_about);
        startButton = findViewById(R.id.btn_start);
        moreImage = findViewById(R.id.img_more);

        // The more-apps button is shown only when "afs_4" equals "0" ignoring case; a missing key
        // reads as "" and hides it.
        if(settings.prefs.getString("afs_4", "").equalsIgnoreCase("0")){
            moreImage.setVisibility(View.VISIBLE);
        }else {
            moreImage.setVisibility(View.GONE);
        }


        // The terms button keeps its click handler only when getAd() is non-empty; otherwise it is
        // hidden and gets no listener.
        if (!(this.settings.getAd()).equalsIgnoreCase("")) {
            this.termsImage.setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {

                            Intent termsIntent = new Intent(context, Exercise_TermsPolicy.class);
                            startActivity(termsIntent);
                        }
                    }
            );
        } else {
            this.termsImage.setVisibility(View.GONE);
        }
        this.aboutImage.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent aboutActivity = new Intent(context, Exercise_AppAbout.class);
                        startActivity(aboutActivity);
                    }
                }
        );
        this.moreImage.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent moreAppsIntent = new Intent(context, Exercise_MoreApp.class);
                        startActivity(moreAppsIntent);
                    }
                }
        );

        nativeAdContainer = findViewById(R.id.relntv);
        adPlaceholder = findViewById(R.id.fl_adplaceholder_sec);
        // The native ad is shown only for native type "0", "1" or "2" with a non-empty native ad
        // id; for example type "3", or an empty id, hides the container and loads nothing.
        if ((settings.getIsNative().equalsIgnoreCase("0") || settings.getIsNative().equalsIgnoreCase("1") || settings.getIsNative().equalsIgnoreCase("2"))&&!settings.getNativeAd().equalsIgnoreCase("")) {
            nativeAdContainer.setVisibility(View.VISIBLE);
            adLoader.loadNativeAd(adPlaceholder);
        } else {
            nativeAdContainer.setVisibility(View.GONE);
        }

        policyImage = findViewById(R.id.img_poli);
        shareImage = findViewById(R.id.img_share);
        rateImage = findViewById(R.id.img_rate);


        Button img_qq = findViewById(R.id.img_qq);

        // The banner click handler is attached only when the helper's settings hold a large image;
        // otherwise the button is hidden.
        if (!qqHelper.settings.getQLargeImage().equalsIgnoreCase("")) {
            img_qq.setOnClickListener(new BannerClickListener(qqHelper));
        } else {
            img_qq.setVisibility(View.GONE);
        }

        policyImage.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        // An empty privacy link makes the tap do nothing.
                        if (!settings.getPrivacyPolicyLink().equalsIgnoreCase("")) {
                            // A plain view intent carries a null session binder and the
                            // instant-apps flag; its extras are then copied onto the intent the
                            // custom tabs builder launches, which is pinned to one browser
                            // package.
                            Intent customTabsIntent = new Intent("android.intent.action.VIEW");
                            Bundle extras = new Bundle();
                            extras.putBinder("android.support.customtabs.extra.SESSION", null);
                            customTabsIntent.putExtras(extras);
                            customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                            CustomTabsIntent builderx = new CustomTabsIntent.Builder().build();
                            builderx.intent.putExtras(customTabsIntent);
                            builderx.intent.setPackage("com.android.chrome");
                            // The toolbar color is written into the intent the builder launches.
                            ColorExtras.putColorExtra(context, R.color.black, builderx.intent, "android.support.customtabs.extra.TOOLBAR_COLOR");
                            builderx.launchUrl(context, Uri.parse(settings.getPrivacyPolicyLink()));
                        }
                    }
                }
        );
        shareImage.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        // The shared text is the app name, a fixed line and a store link built
                        // from this app's package name.
                        shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name)+"\n" + "you can browse all social websites and download all HD videos from your own social media accounts.\n" +
                                "Check below link" + "\nhttp://play.google.com/store/apps/details?id=" + getPackageName());
                        shareIntent.setType("text/plain");
                        startActivity(android.content.Intent.createChooser(shareIntent, "share"));


                    }
                }
        );
        rateImage.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        // The market scheme is tried first; when no app handles it,
                        // ActivityNotFoundException is caught and the https store page opens
                        // instead.
                        try {
                            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                    }
                }
        );

        this.startButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // At the click limit an ad or promo may run before the permission check;
                        // below it the counter path at the end is taken.
                        if (settings.isClickCountAtLimit()) {
                            // Display type "1" with a non-empty interstitial id shows the loading
                            // dialog; type "1" with an empty id, or any type other than "0" and
                            // "2", goes straight to the permission check.
                            if (!settings.getDisplayAdType().equalsIgnoreCase("0") && !settings.getDisplayAdType().equalsIgnoreCase("2")) {
                                if (settings.getDisplayAdType().equalsIgnoreCase("1") && !settings.getInterstitialAdsId().equalsIgnoreCase("")) {
                                    loadingDialog.showLoading();
                                    final Handler handler = new Handler(getMainLooper());
                                    final Runnable r = new StartAdRunnable(Exercise_ContiStart.this);

                                    // StartAdRunnable runs on the main thread 2000 ms after the
                                    // loading dialog appears.
                                    handler.postDelayed(r, 2000L);
                                } else {
                                    checkStoragePermission();
                                }
                            } else if (!settings.getPackageQurekaInterstitial().equalsIgnoreCase("")) {
                                // The promo path runs only for display type "0" or "2" with a
                                // non-empty promo package; any exception while building it falls
                                // through to the permission check.
                                try {
                                    final Dialog promoDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                                    promoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    promoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                    // The dialog cannot be dismissed with back, so it closes only
                                    // through the handlers set on its views below.
                                    promoDialog.setCancelable(false);
                                    promoDialog.setContentView(R.layout.dialogqq);

                                    RelativeLayout rl_mainquereka = promoDialog.findViewById(R.id.relmain);
                                    ImageView gfbig = promoDialog.findViewById(R.id.gbfull);

                                    qfullItems = settings.getModelList("qfull");
                                    // A null or empty stored list skips the dialog and goes
                                    // straight to the permission check.
                                    if (qfullItems != null && qfullItems.size() != 0) {
                                        int size = qfullItems.size();
                                        // size - 1 is the last valid index, passed as the bound to
                                        // RandomUtil; with one item that bound is 0.
                                        int index = RandomUtil.randomInRange(size - 1, 0, 1, new Random());
                                        Glide.with(context).load(qfullItems.get(index).getValue()).into(gfbig);

                                        final Button btnClose = promoDialog.findViewById(R.id.btnclose);
                                        final TextView txt_num = promoDialog.findViewById(R.id.txt_num);
                                        // The afs2 setting holds milliseconds, and the counter
                                        // shows whole seconds, so "5000" displays 5. A value that
                                        // is not a number throws here, and the catch below
                                        // goes on to the permission check without the dialog.
                                        txt_num.setText(String.valueOf(Integer.parseInt(settings.getAfs2()) / 1000));
                                        // The timer gets the same afs2 milliseconds as its total
                                        // and a tick of 1000 ms, along with the counter text and
                                        // close button it is handed.
                                        new StartCountdownTimer(Exercise_ContiStart.this, Integer.parseInt(settings.getAfs2()), 1000L, txt_num, btnClose).start();
                                        rl_mainquereka.setOnClickListener(new DialogLayoutClickListener(Exercise_ContiStart.this));
                                        btnClose.setOnClickListener(new StartDialogClick(Exercise_ContiStart.this, promoDialog));
                                        promoDialog.show();
                                    } else {
                                        checkStoragePermission();
                                    }
                                } catch (Exception e) {
                                    // the dialog is not shown: go on as without it
                                    checkStoragePermission();
                                }
                            } else {
                                checkStoragePermission();
                            }
                        } else {
                            // Below the limit the counter is updated through
                            // maybeIncrementClick(false) and no ad is shown before the permission
                            // check.
                            settings.maybeIncrementClick(false);
                            checkStoragePermission();
                        }
                    }
                });

    }


    @Override
    public void onBackPressed() {
        // The default back behavior is replaced, so the back key alone never finishes the
        // activity; the exit dialog's buttons decide what happens.
        final Dialog dialog = new Dialog(context, R.style.TransparentBackground);
        // The feature has to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        // requireNonNull throws a NullPointerException if the dialog has no window.
        Objects.requireNonNull(window).setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_exit);
        // Not cancelable, so only the yes and no buttons close the exit dialog.
        dialog.setCancelable(false);
        TextView im_cancel = dialog.findViewById(R.id.txt_no);
        TextView im_ok = dialog.findViewById(R.id.txt_yes);
        im_cancel.setOnClickListener(new DialogDismissListener(this, dialog));
        im_ok.setOnClickListener(new StartExitDialogClick(this, dialog));
        dialog.show();
    }


    /**
     * Below API 30, the permission is requested when read or write is denied, and the next screen
     * opens only when both are granted.
     */
    public final void checkStoragePermission() {
        // From API 30 on, only read access is checked and the write permission is not consulted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission();
            } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                openNextScreen();
            }


        } else {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission();
            } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                openNextScreen();
            }
        }

    }

    /**
     * Both permission states are read up front; when everything needed is already granted the next
     * screen opens without a request.
     */
    public void requestStoragePermission() {
        int readPermission = ContextCompat.checkSelfPermission(context, READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE);
        // On API 30 and up only the read permission is requested, under MY_PERMISSIONS_REQUEST1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (readPermission == PackageManager.PERMISSION_GRANTED) {
                openNextScreen();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST1);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 through 29 both permissions are requested together when either one is
            // missing, under MY_PERMISSIONS_REQUEST.
            if (readPermission != PackageManager.PERMISSION_GRANTED || writePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);
            } else {
                openNextScreen();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int writePermission = ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(context, READ_EXTERNAL_STORAGE);
        // Request codes other than the two storage codes fall through every branch and do nothing.
        if (requestCode != MY_PERMISSIONS_REQUEST1) {
            if (requestCode == MY_PERMISSIONS_REQUEST) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // For the combined request both read and write must be granted; a single
                    // denial shows the settings dialog.
                    if (readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED) {
                        openNextScreen();
                    } else {
                        showPermissionDialog();
                    }
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (readPermission == PackageManager.PERMISSION_GRANTED) {
                openNextScreen();
            } else {
                showPermissionDialog();
            }
        }
    }


    /**
     * Shown after a storage request is denied; the positive button opens this package's system
     * settings page and the negative one only dismisses.
     */
    public void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Permission needed");
        builder.setMessage("Storage permission needed for accessing photos");

        DialogInterface.OnClickListener positiveClickListener =
                (dialog, which) -> {
                    Intent intent = new Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, MY_PER_SETTING_CODE);
                };

        builder.setPositiveButton("Open Setting", positiveClickListener);
        DialogInterface.OnClickListener negativeClickListener =
                (dialog, which) -> dialog.dismiss();

        builder.setNegativeButton("Cancel", negativeClickListener);
        builder.create().show();
    }


    /**
     * Picks the next activity from saved preferences; this activity stays open underneath it.
     */
    public final void openNextScreen() {
        Intent intent = null;
        // Any "ads_id" other than "0", including a missing key read as "", leads to
        // Exercise_SoonComing.
        if (!settings.prefs.getString("ads_id", "").equalsIgnoreCase("0")) {
            intent = new Intent(context, Exercise_SoonComing.class);
        } else {
            // With "ads_id" set to "0", "afs_1" chooses the screen: "0" opens Exercise_MainConnect
            // and "1" opens Exercise_OptionMainVideo.
            if (settings.prefs.getString("afs_1", "").equalsIgnoreCase("0")) {
                intent = new Intent(context, Exercise_MainConnect.class);
            } else if (settings.prefs.getString("afs_1", "").equalsIgnoreCase("1")) {
                intent = new Intent(context, Exercise_OptionMainVideo.class);
            } else {
                // Any other "afs_1" value, for example "2", returns without starting anything, so
                // the tap has no visible effect.
                return;
            }
        }

        startActivity(intent);
    }


    /**
     * Shows a short toast on this activity; used by the VPN error handling below.
     */
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }


    // Ends the VPN session, shows a message for any error, then closes the app
    public void disconnectVpn() {
        com.anchorfree.sdk.f_2 vpn = (com.anchorfree.sdk.f_2) UnifiedSDK.c().b();
        // Both outcomes end in finishAffinity, so this activity and those below it in the task
        // close whether the stop succeeds or fails.
        CompletableCallback stopCallback = new CompletableCallback() {
            @Override
            public void b(VpnException error) {

                // NetworkError is tested first; the next test takes every other VpnError but the
                // PartnerApiException, which has its own branch.
                if (error instanceof NetworkError) {
                    // NetworkError gets its own message first, so a network failure never reaches
                    // the subtype checks below.
                    showToast("Check internet connection");
                } else if (!(error instanceof PartnerApiException)) {
                    // An error that matches none of the three subtypes below shows no toast but
                    // still closes the app.
                    if (error instanceof PermissionRevokedException) {
                        showToast("User revoked vpn permissions");
                    } else if (error instanceof PermissionDeniedException) {
                        showToast("User canceled to grant vpn permissions");
                    } else if (error instanceof TransportException) {
                        final int code = ((TransportException) error).code;
                        // Codes other than 181 and 191 get the generic transport message.
                        showToast(code == 181 ? "Connection with vpn server was lost" : code == 191 ? "Client traffic exceeded" : "Error in VPN transport");
                    }
                } else if (error instanceof PartnerApiException) {
                    PartnerApiException partnerApiException = (PartnerApiException) error;
                    // The partner error's content string picks the message; unlisted values get
                    // the default text.
                    switch (partnerApiException.getContent()) {
                        case "TRAFFIC_EXCEED":
                            showToast("Server unavailable");
                            break;
                        case "NOT_AUTHORIZED":
                            showToast("User unauthorized");
                            break;
                        default:
                            showToast("Other error. Check PartnerApiException constants");
                            break;
                    }
                }
                finishAffinity();
            }

            @Override
            public void a() {
                finishAffinity();
            }
        };
        vpn.b("m_ui", stopCallback);

    }

    /**
     * The callback gets true only when the reported state equals VpnState.CONNECTED; every other
     * state gives false.
     */
    public void checkVpnConnected(final Callback<Boolean> callback) {
        UnifiedSDK.e(new Callback<com.anchorfree.vpnsdk.vpnservice.VpnState>() {
            @Override
            public void b(com.anchorfree.vpnsdk.vpnservice.VpnState state) {
                callback.b(state == com.anchorfree.vpnsdk.vpnservice.VpnState.CONNECTED);
            }

            @Override
            public void a(VpnException t) {
                // can't check state when exception occurred
                callback.b(false);
            }
        });
    }





}
