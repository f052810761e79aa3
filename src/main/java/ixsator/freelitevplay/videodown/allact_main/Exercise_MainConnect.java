package ixsator.freelitevplay.videodown.allact_main;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.ConsentChecker;
import app.ads.InterstitialLoader;
import app.ads.NextInterstitialLoader;
import app.ads.PrefsEditor;
import app.dialog.AdFlowController;
import app.dialog.ConnectAction;
import app.dialog.ConnectCountdownTimer;
import app.dialog.ConnectDialogClick;
import app.dialog.DialogLayoutClickListener;
import app.dialog.RandomUtil;

import auth.AuthMethod;

import com.anchorfree.sdk.exceptions.PartnerApiException;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.vpnsdk.vpnservice.VpnState;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import errors.NetworkError;
import errors.PermissionDeniedException;
import errors.PermissionRevokedException;

import g3.Callback;

import i3.VpnException;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_main.ModelQrkfull;

import java.util.ArrayList;
import java.util.Random;

import responses.AuthResponse;

import transport.TransportException;

/**
 * The VPN connect screen (the concrete AdFlowController): connects to the chosen country through
 * the VPN SDK, disconnects after the confirm dialog, and after a connection continues through the
 * ad gate to the continue pages (Exercise_ContiSecond). The country comes from the splash's pick
 * or from the country list (Exercise_ServerCntryFlag), both kept as "selected_country".
 */
public class Exercise_MainConnect extends AdFlowController {
    public static final int REQUEST_COUNTRY = 1301;
    public static final String PREFS_NAME = "FireVPNPro_pref";
    public static final String KEY_COUNTRY = "selected_country";

    /** "nxt" once a connection asks to go on; read by the ad callbacks. */
    public String nextState = "";
    /** "conn" once connected. */
    public String currentState = "";
    /** The virtual location of the next connection ("" lets the SDK choose). */
    public String selectedCountry = "";

    @Override
    public void initVpnService() {
        serverStore = new PrefsEditor(this);
        selectedCountry = getSharedPreferences(PREFS_NAME, 0).getString(KEY_COUNTRY, "");
    }

    /** Every view of this screen has its own listener (AdFlowController.onCreate). */
    @Override
    public void onClick(View view) {
    }

    /** Disconnect (the confirm dialog's "Disconnect"). */
    @Override
    public void disconnect() {
        UnifiedSDK.c().b().b("m_ui", new g3.CompletableCallback() {
            @Override
            public void a() {
                currentState = "";
                refreshConnectionState();
            }

            @Override
            public void b(VpnException error) {
                handleError(error);
            }
        });
    }

    @Override
    public void observeCountry(Callback<String> callback) {
        UnifiedSDK.f(new ServerLookupCallback(new ServerNameCallback(this, callback)));
    }

    /** Traffic left on the account; the stand-in's users have no limit, so the labels stay empty. */
    @Override
    public void refreshStats() {
        UnifiedSDK.c().a().d(new Callback<model.RemainingTraffic>() {
            @Override
            public void b(model.RemainingTraffic traffic) {
                if (!traffic.isSuccess()) {
                    showToast(traffic.getMessage());
                }
            }

            @Override
            public void a(VpnException error) {
            }
        });
    }

    /** Logs in when the backend has no login yet, then VpnStartCallback starts the session. */
    @Override
    public void startConnection() {
        busy = true;
        login(new ConnectCallback(this));
    }

    /** Hands on to next at once when the backend has a login, else after the anonymous login. */
    public void login(final Callback<AuthResponse> next) {
        UnifiedSDK.c().a().f(new Callback<Boolean>() {
            @Override
            public void b(Boolean loggedIn) {
                if (loggedIn) {
                    next.b(null);
                } else {
                    UnifiedSDK.c().a().g(new AuthMethod("anonymous"), next);
                }
            }

            @Override
            public void a(VpnException error) {
                next.a(error);
            }
        });
    }

    /** The country list asks the backend for its countries, so it opens once logged in. */
    @Override
    public void openCountrySelector() {
        login(new Callback<AuthResponse>() {
            @Override
            public void b(AuthResponse response) {
                startActivityForResult(new Intent(Exercise_MainConnect.this, Exercise_ServerCntryFlag.class), REQUEST_COUNTRY);
            }

            @Override
            public void a(VpnException error) {
                handleError(error);
            }
        });
    }

    /** Reports whether the VPN is connected; a failed state query counts as not connected. */
    @Override
    public void checkVpnConnected(final Callback<Boolean> callback) {
        UnifiedSDK.e(new Callback<VpnState>() {
            @Override
            public void b(VpnState state) {
                callback.b(state == VpnState.CONNECTED);
            }

            @Override
            public void a(VpnException error) {
                callback.b(false);
            }
        });
    }

    /** The country picked in the list is kept for the next connection. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COUNTRY && resultCode == RESULT_OK && data != null) {
            selectedCountry = data.getStringExtra(Exercise_ServerCntryFlag.EXTRA_COUNTRY);
            serverStore.editor.putString(KEY_COUNTRY, selectedCountry).commit();
            runOnUiThread(new app.dialog.CountryFlagUpdater(this, selectedCountry));
        }
    }

    public void handleError(VpnException error) {
        String message = error.getMessage();
        if (error instanceof NetworkError) {
            message = "Check internet connection";
        } else if (error instanceof PermissionRevokedException) {
            message = "User revoked vpn permissions";
        } else if (error instanceof PermissionDeniedException) {
            message = "User canceled to grant vpn permissions";
        } else if (error instanceof TransportException) {
            int code = ((TransportException) error).code;
            message = code == 181 ? "Connection with vpn server was lost" : code == 191 ? "Client traffic exceeded" : "Error in VPN transport";
        } else if (error instanceof PartnerApiException) {
            String content = ((PartnerApiException) error).getContent();
            message = content.equals("TRAFFIC_EXCEED") || content.equals("SERVER_UNAVAILABLE") ? "Server unavailable"
                    : content.equals("NOT_AUTHORIZED") ? "User unauthorized" : content;
        }
        showToast(message);
    }

    /**
     * After a connection: the ad gate (the in-house promo dialog or the interstitials), then the
     * continue pages.
     */
    public static void resumeConnect(final Exercise_MainConnect activity) {
        if (activity.settings.isClickCountAtLimit()) {
            if (activity.settings.getDisplayAdType().equalsIgnoreCase("0")) {
                if (!activity.settings.getPackageQurekaInterstitial().equalsIgnoreCase("")) {
                    ArrayList<ModelQrkfull> images = activity.settings.getModelList("qfull");
                    if (images != null && images.size() != 0) {
                        try {
                            showPromoDialog(activity, images);
                            return;
                        } catch (Exception e) {
                            // An afs_2 that is not a number: no dialog, the flow goes on.
                        }
                    }
                }
            } else if ((activity.settings.getDisplayAdType().equalsIgnoreCase("1") || activity.settings.getDisplayAdType().equalsIgnoreCase("2"))
                    && !activity.settings.getInterstitialAdsId().equalsIgnoreCase("")) {
                InterstitialAd ad = InterstitialLoader.showAd(activity.nextState, new ConsentChecker() {
                    @Override
                    public boolean onAdDone() {
                        openNextScreen(activity);
                        return false;
                    }

                    @Override
                    public boolean onNoAd() {
                        // No first ad: the second interstitial when its unit is set, else go on.
                        if (!activity.settings.getFbInterstitial().equalsIgnoreCase("")) {
                            InterstitialAd next = NextInterstitialLoader.showAd(new ConnectAction(activity));
                            if (next != null) {
                                next.show(activity);
                            }
                        } else {
                            openNextScreen(activity);
                        }
                        return false;
                    }
                });
                if (ad != null) {
                    ad.show(activity);
                }
                return;
            }
        } else {
            activity.settings.maybeIncrementClick(false);
        }
        openNextScreen(activity);
    }

    /** The dialogqq promo: a random stored image, a countdown, then the close button goes on. */
    public static void showPromoDialog(Exercise_MainConnect activity, ArrayList<ModelQrkfull> images) {
        int millis = Integer.parseInt(activity.settings.getAfs2());
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialogqq);
        ImageView image = dialog.findViewById(R.id.gbfull);
        Glide.with(activity).load(images.get(RandomUtil.randomInRange(images.size() - 1, 0, 1, new Random())).getValue()).into(image);
        Button close = dialog.findViewById(R.id.btnclose);
        TextView count = dialog.findViewById(R.id.txt_num);
        count.setText(String.valueOf(millis / 1000));
        new ConnectCountdownTimer(activity, millis, 1000L, count, close).start();
        ((RelativeLayout) dialog.findViewById(R.id.relmain)).setOnClickListener(new DialogLayoutClickListener(activity));
        close.setOnClickListener(new ConnectDialogClick(activity, dialog));
        dialog.show();
    }

    public static void openNextScreen(Exercise_MainConnect activity) {
        if (activity.nextState.equalsIgnoreCase("nxt") && activity.currentState.equalsIgnoreCase("conn")) {
            activity.startActivity(new Intent(activity, Exercise_ContiSecond.class));
        }
    }

    /** Delivers the connected country's code to the flag and name (AdFlowController.observeCountry). */
    public static class ServerNameCallback {
        public final Exercise_MainConnect outer;
        public final Callback callback;

        public ServerNameCallback(Exercise_MainConnect outer, Callback callback) {
            this.outer = outer;
            this.callback = callback;
        }
    }

    /** Login answer of startConnection: once logged in, VpnStartCallback starts the session. */
    public static class ConnectCallback implements Callback<AuthResponse> {
        public final Exercise_MainConnect outer;

        public ConnectCallback(Exercise_MainConnect outer) {
            this.outer = outer;
        }

        @Override
        public void b(AuthResponse response) {
            UnifiedSDK.c().a().f(new VpnStartCallback(this));
        }

        @Override
        public void a(VpnException error) {
            outer.busy = false;
            outer.connectPending = false;
            outer.handleError(error);
        }
    }
}
