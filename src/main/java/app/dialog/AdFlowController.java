/*
 * Base activity for the VPN connection screen that ties its views to ad display and VPN state.
 * onCreate builds the settings, ad helpers and dialogs, then attaches click handlers. The video
 * button may show a promo dialog or an interstitial before opening the options screen. The connect
 * button asks the subclass whether the VPN is up, then either offers a disconnect dialog or calls
 * startConnection. Subclasses supply the VPN operations through the abstract methods and report
 * back through Callback. periodicTask reruns refreshConnectionState and refreshStats every 10
 * seconds on the main-looper handler, between startPolling and stopPolling.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.ads.AppSettings;
import app.ads.BannerAdHelper;
import app.ads.BannerClickListener;
import app.ads.FullscreenAdDialog;
import app.ads.NativeAdLoader;
import app.ads.PrefsEditor;

import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.vpnsdk.vpnservice.VpnState;
import com.google.android.ads.nativetemplates.TemplateView;

import g3.Callback;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.allact_main.Exercise_OptionMainVideo;
import ixsator.freelitevplay.videodown.mm_main.ModelQrkfull;

import java.util.ArrayList;
import java.util.Random;

public abstract class AdFlowController extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener {
    /**
     * Main-looper handler that carries periodicTask, so every run of the refresh loop touches
     * views on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public ImageView connectButton ;
    public TextView connectionText;
    
    /**
     * Set when a connect tap starts a VPN check; while it is true, further taps only show a wait
     * toast. DialogCancelListener and the check's error callback clear it.
     */
    public boolean connectPending ;
    public Context context;
    public FullscreenAdDialog fullscreenAdDialog;
    /**
     * When true, taps on the video button only show a wait toast.
     */
    public boolean busy ;
    
    public TextView downloadSpeedText;
    /**
     * Set true by a flag tap, and by a connect tap when getPackageMBanner is "3". A connect tap
     * sets it false when the value is "0", "1" or "2"; any other value leaves it unchanged.
     */
    public boolean countryMode;
    public ImageView countryFlag;
    public RelativeLayout flagLayout;
    public RelativeLayout animationLayout;
    /**
     * Refilled from the settings' "qfull" list on each promo attempt; one entry's value is loaded
     * as the promo image.
     */
    public ArrayList<ModelQrkfull> fullAdList = new ArrayList();
    public androidx.appcompat.widget.AdLoadingDialog loadingDialog;
    public NativeAdLoader nativeAdLoader;
    public BannerAdHelper bannerHelper;
    public PrefsEditor serverStore;
    public TemplateView adTemplate;
    public AppSettings settings;
    public ImageView bannerImage;

    public ImageView videoImage;
    public TextView uploadSpeedText;
    public TextView serverText;

    public RelativeLayout progressLayout ;

    /**
     * The abstract methods below are the VPN operations each subclass must supply. The check and
     * observe methods answer asynchronously: b is called with the result, and a with a
     * VpnException on failure.
     */
    public abstract void disconnect();

    public abstract void initVpnService();

    public abstract void observeCountry(Callback<String> callback);

    public abstract void refreshStats();

    public abstract void startConnection();

    public abstract void openCountrySelector();

    public abstract void checkVpnConnected(Callback<Boolean> callback);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below. initVpnService runs before context
        // and settings are assigned, so a subclass implementation cannot rely on those fields.
        setContentView(R.layout.exercise_connvppui);
        initVpnService();
        this.context = this;
        this.settings = new AppSettings(this.context);
        this.fullscreenAdDialog = new FullscreenAdDialog(this.context);
        this.loadingDialog = new androidx.appcompat.widget.AdLoadingDialog(this.context);
        this.context.getSharedPreferences(this.context.getPackageName(), Context.MODE_PRIVATE);
        this.bannerHelper = new BannerAdHelper(this.context);
        this.flagLayout = findViewById(R.id.rel_flag);
        this.progressLayout = findViewById(R.id.relprogress);
        SharedPreferences prefs = this.settings.prefs;
        // Show the progress overlay only on the first launch
        if (prefs.getBoolean("firsttime", true)) {
            // commit writes the flag synchronously, so later launches skip the overlay even if
            // this one closes at once; the 2000 ms post then hides it again.
            this.settings.prefs.edit().putBoolean("firsttime", false).commit();
            this.progressLayout.setVisibility(View.VISIBLE);
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdFlowController.this.progressLayout.setVisibility(View.GONE);
                }
            }, 2000L);
        }
        this.connectionText = findViewById(R.id.txt_conn);
        this.animationLayout = findViewById(R.id.animation_view);
        this.serverText = findViewById(R.id.txt_server);
        this.videoImage = findViewById(R.id.img_dvideo);
        // The video button starts visible only when getAfs3 is "0" or "2". refreshConnectionState
        // toggles it again when the value is "4".
        if (this.settings.getAfs3().equalsIgnoreCase("0") || this.settings.getAfs3().equalsIgnoreCase("2")) {
            this.videoImage.setVisibility(View.VISIBLE);
        } else {
            this.videoImage.setVisibility(View.GONE);
        }
        this.videoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AdFlowController.this.busy) {
                    AdFlowController.this.showToast("Please Wait...");
                    return;
                }
                // Once the click counter is at its limit, an ad is attempted. Below the limit,
                // maybeIncrementClick(false) is called and the options screen opens directly.
                if (AdFlowController.this.settings.isClickCountAtLimit()) {
                    // Display type "0" uses the in-app promo dialog, and only when getQLargeImage
                    // is non-empty. Every case that returns nothing falls through to
                    // openOptionsScreen at the end.
                    if (AdFlowController.this.settings.getDisplayAdType().equalsIgnoreCase("0")) {
                        if (!AdFlowController.this.settings.getQLargeImage().equalsIgnoreCase("")) {
                            try {
                                final Dialog promoDialog = new Dialog(AdFlowController.this.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                                promoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                promoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                promoDialog.setCancelable(false);
                                promoDialog.setContentView(R.layout.dialogqq);
                                RelativeLayout promoLayout = promoDialog.findViewById(R.id.relmain);
                                ImageView promoImage = promoDialog.findViewById(R.id.gbfull);
                                AdFlowController.this.fullAdList = AdFlowController.this.settings.getModelList("qfull");
                                // With a null or empty list the dialog is never shown, and the
                                // options screen opens instead.
                                if (AdFlowController.this.fullAdList != null && AdFlowController.this.fullAdList.size() != 0) {
                                    com.bumptech.glide.Glide.with(AdFlowController.this.context).load(AdFlowController.this.fullAdList.get(RandomUtil.randomInRange(AdFlowController.this.fullAdList.size() - 1, 0, 1, new Random())).getValue()).into(promoImage);
                                    Button btnClose = promoDialog.findViewById(R.id.btnclose);
                                    TextView textNum = promoDialog.findViewById(R.id.txt_num);
                                    // getAfs2 is read as milliseconds: "5000" shows 5 as the
                                    // starting count and is passed with a 1000 ms step to
                                    // ButtonCountdownTimer. A non-numeric value makes parseInt
                                    // throw, which the catch below turns into a return with no
                                    // screen opened.
                                    textNum.setText(String.valueOf(Integer.parseInt(AdFlowController.this.settings.getAfs2()) / 1000));
                                    new ButtonCountdownTimer(AdFlowController.this, Integer.parseInt(AdFlowController.this.settings.getAfs2()), 1000L, textNum, btnClose).start();
                                    promoLayout.setOnClickListener(new DialogLayoutClickListener(AdFlowController.this));
                                    btnClose.setOnClickListener(new MainDialogClick(AdFlowController.this, promoDialog));
                                    promoDialog.show();
                                    // Returning here skips the openOptionsScreen call at the end
                                    // while the dialog is up.
                                    return;
                                }
                                AdFlowController.this.openOptionsScreen();
                                return;
                            } catch (Exception e) {
                                return;
                            }
                        }
                    } else if ((AdFlowController.this.settings.getDisplayAdType().equalsIgnoreCase("1") || AdFlowController.this.settings.getDisplayAdType().equalsIgnoreCase("2"))
                            && !AdFlowController.this.settings.getInterstitialAdsId().equalsIgnoreCase("")) {
                        AdFlowController.this.loadingDialog.showLoading();
                        // The follow-up runs 2000 ms after the loading dialog shows, and this path
                        // does not open the options screen itself.
                        new Handler(AdFlowController.this.getMainLooper()).postDelayed(new ShowNextAdRunnable(AdFlowController.this), 2000L);
                        return;
                    }
                } else {
                    AdFlowController.this.settings.maybeIncrementClick(false);
                }
                AdFlowController.this.openOptionsScreen();
            }
        });
        this.nativeAdLoader = new NativeAdLoader(this);
        this.adTemplate = findViewById(R.id.my_template);
        // The native template ad is loaded only when getIsNativeBanner is "0".
        if (this.settings.getIsNativeBanner().equalsIgnoreCase("0")) {
            this.nativeAdLoader.loadTemplateAd(this.adTemplate);
        }
        this.bannerImage = findViewById(R.id.img_qq1);
        RelativeLayout relqq1 = findViewById(R.id.relqq1);
        BannerAdHelper helper = this.bannerHelper;
        ImageView imageView = this.bannerImage;
        // nextInt's bound is exclusive, so a maxIndex of 19 gives randomIndex in 0..19. The
        // allimage array must therefore hold at least 20 entries, or the lookup below throws.
        helper.maxIndex = 19;
        helper.randomIndex = new Random().nextInt(helper.maxIndex + 1);
        helper.imageUrls = helper.context.getResources().getStringArray(R.array.allimage);
        com.bumptech.glide.Glide.with(helper.context).load(helper.imageUrls[helper.randomIndex]).into(imageView);
        // The banner is clickable only when a large promo image is configured; otherwise its
        // layout is hidden.
        if (!helper.settings.getQLargeImage().equalsIgnoreCase("")) {
            relqq1.setOnClickListener(new BannerClickListener(helper));
        } else {
            relqq1.setVisibility(View.GONE);
        }
        this.countryFlag = findViewById(R.id.country_flag);
        this.flagLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdFlowController.this.countryMode = true;
                AdFlowController.this.openCountrySelector();
            }
        });
        this.connectButton = findViewById(R.id.img_connect);
        this.connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // countryMode is decided before the pending check, so even a tap that is refused
                // still updates it.
                if (!AdFlowController.this.settings.getPackageMBanner().equalsIgnoreCase("0") && !AdFlowController.this.settings.getPackageMBanner().equalsIgnoreCase("1") && !AdFlowController.this.settings.getPackageMBanner().equalsIgnoreCase("2")) {
                    if (AdFlowController.this.settings.getPackageMBanner().equalsIgnoreCase("3")) {
                        AdFlowController.this.countryMode = true;
                    }
                } else {
                    AdFlowController.this.countryMode = false;
                }
                if (AdFlowController.this.connectPending) {
                    AdFlowController.this.showToast("Please Wait...");
                    return;
                }
                // Set before the asynchronous check so that a second tap made during the check is
                // refused.
                AdFlowController.this.connectPending = true;
                AdFlowController.this.checkVpnConnected(new Callback<Boolean>() {
                    @Override
                    public void b(Boolean connected) {
                        // Already connected: ask before disconnecting
                        if (connected.booleanValue()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(AdFlowController.this);
                            builder.setCancelable(false);
                            // Disconnect is handled by ServerSelectClickListener. Cancel is
                            // handled by DialogCancelListener, which clears connectPending.
                            DialogInterface.OnClickListener okListener = new ServerSelectClickListener(AdFlowController.this);
                            builder.setPositiveButton("Disconnect ", okListener);
                            DialogInterface.OnClickListener cancelListener = new DialogCancelListener(AdFlowController.this);
                            builder.setNegativeButton("Cancel", cancelListener);
                            AlertDialog dialog = builder.create();
                            dialog.setTitle("Are you sure you want to disconnect?");
                            dialog.show();
                            return;
                        }
                        // Not connected, so the subclass's startConnection takes over.
                        AdFlowController.this.startConnection();
                    }

                    @Override
                    public void a(i3.VpnException vpnException) {
                        // The check is over: later taps may try again.
                        AdFlowController.this.connectPending = false;
                    }
                });
            }
        });
        this.downloadSpeedText = findViewById(R.id.downloading_speed);
        this.uploadSpeedText = findViewById(R.id.uploading_speed);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    public void showToast(final String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void startPolling() {
        // Removing any pending run first keeps a single periodicTask chain, so repeated calls
        // don't multiply the 10-second loop. The task then runs at once.
        stopPolling();
        this.handler.post(this.periodicTask);
    }

    public void stopPolling() {
        this.handler.removeCallbacks(this.periodicTask);
        // Besides cancelling the loop, refreshes the views once so they match the state at the
        // moment polling stops.
        refreshConnectionState();
    }

    public final void openOptionsScreen() {
        startActivity(new Intent(this, Exercise_OptionMainVideo.class));
    }

    // Refreshes connection state and stats every 10 seconds
    public final Runnable periodicTask = new Runnable() {
        @Override
        public void run() {
            AdFlowController.this.refreshConnectionState();
            AdFlowController.this.refreshStats();
            // Rescheduling itself at the end keeps the loop going until stopPolling removes the
            // pending post.
            AdFlowController.this.handler.postDelayed(AdFlowController.this.periodicTask, 10000L);
        }
    };

    public void refreshConnectionState() {
        // Asks UnifiedSDK.e for the current VpnState and updates the button, label, animation and
        // flag. It then asks the subclass for the country, which can replace the flag set here.
        UnifiedSDK.e(new Callback<VpnState>() {
            @Override
            public void b(VpnState vpnState) {
                // The ordinal is mapped through ConnectionStateMap. For example, ordinal 2 gives
                // case 1 (Connected) and ordinal 1 gives case 2 (DisConnected). Ordinals not set
                // in the table stay 0 and hit default, leaving the views unchanged.
                switch (ConnectionStateMap.stateIndex[vpnState.ordinal()]) {
                    case 1:
                        com.bumptech.glide.Glide.with(AdFlowController.this.context).load(R.drawable.connected_vp).into(AdFlowController.this.connectButton);
                        AdFlowController.this.animationLayout.setVisibility(View.INVISIBLE);
                        AdFlowController.this.connectionText.setText("Connected");
                        AdFlowController.this.connectButton.setVisibility(View.VISIBLE);
                        // With getAfs3 "4", the video button is hidden while connected and shown
                        // again when disconnected.
                        if (AdFlowController.this.settings.getAfs3().equalsIgnoreCase("4")) {
                            AdFlowController.this.videoImage.setVisibility(View.GONE);
                        }
                        // Connected resets the flag to the earth image and clears both speed
                        // texts.
                        AdFlowController.this.countryFlag.setImageDrawable(AdFlowController.this.getResources().getDrawable(R.drawable.earth));
                        AdFlowController.this.uploadSpeedText.setText("");
                        AdFlowController.this.downloadSpeedText.setText("");
                        return;
                    case 2:
                        com.bumptech.glide.Glide.with(AdFlowController.this.context).load(R.drawable.disconnected_vp).into(AdFlowController.this.connectButton);
                        AdFlowController.this.animationLayout.setVisibility(View.INVISIBLE);
                        AdFlowController.this.connectionText.setText("DisConnected");
                        AdFlowController.this.connectButton.setVisibility(View.VISIBLE);
                        if (AdFlowController.this.settings.getAfs3().equalsIgnoreCase("4")) {
                            AdFlowController.this.videoImage.setVisibility(View.VISIBLE);
                            return;
                        }
                        return;
                    case 3:
                    case 4:
                    case 5:
                        // Cases 3 to 5 share the searching display: the animation is shown, the
                        // connect button is hidden and the flag is reset.
                        AdFlowController.this.animationLayout.setVisibility(View.VISIBLE);
                        AdFlowController.this.connectionText.setText("Searching");
                        AdFlowController.this.connectButton.setVisibility(View.GONE);
                        AdFlowController.this.countryFlag.setImageDrawable(AdFlowController.this.getResources().getDrawable(R.drawable.earth));
                        return;
                    case 6:
                        // Case 6 only resets the flag to the earth image.
                        AdFlowController.this.countryFlag.setImageDrawable(AdFlowController.this.getResources().getDrawable(R.drawable.earth));
                        return;
                    default:
                        return;
                }
            }

            @Override
            public void a(i3.VpnException vpnException) {
                // If the state query fails, the flag falls back to the earth image.
                AdFlowController.this.countryFlag.setImageDrawable(AdFlowController.this.getResources().getDrawable(R.drawable.earth));
            }
        });
        observeCountry(new Callback<String>() {
            @Override
            public void b(String countryCode) {
                // The flag and server text are views, so the update is posted to the UI thread.
                AdFlowController.this.runOnUiThread(new CountryFlagUpdater(AdFlowController.this, countryCode));
            }

            @Override
            public void a(i3.VpnException vpnException) {
                AdFlowController.this.countryFlag.setImageDrawable(AdFlowController.this.getResources().getDrawable(R.drawable.earth));
            }
        });
    }

    // Maps VPN state ordinals to the cases handled in refreshConnectionState
    public static class ConnectionStateMap {
        /**
         * Sized to the enum's value count, so every ordinal indexes the array. Entries left at 0
         * fall to the default case.
         */
        public static final int[] stateIndex = new int[VpnState.values().length];

        static {
            // The mapping is: ordinal 2 to case 1, ordinal 1 to case 2, ordinals 6, 4 and 5 to the
            // searching cases 3 to 5, and ordinal 3 to case 6.
            stateIndex[2] = 1;
            stateIndex[1] = 2;
            stateIndex[6] = 3;
            stateIndex[4] = 4;
            stateIndex[5] = 5;
            try {
                stateIndex[3] = 6;
            } catch (NoSuchFieldError e6) {
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops while paused. onResume restarts it only when checkVpnConnected reports
        // true.
        stopPolling();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling resumes only when the check reports connected. On error nothing happens, so the
        // screen stays as onPause left it.
        checkVpnConnected(new Callback<Boolean>() {
            @Override
            public void b(Boolean connected) {
                if (connected.booleanValue()) {
                    AdFlowController.this.startPolling();
                }
            }

            @Override
            public void a(i3.VpnException vpnException) {
            }
        });
    }
}
