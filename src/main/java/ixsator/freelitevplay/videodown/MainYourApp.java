/*
 * Application class that sets up shared state when the process starts. onCreate publishes the
 * static instance and context, builds AppSettings, starts mobile ads and an AppOpenManager, and
 * then configures the VPN SDK through setupVpn. setupVpn reads prefs, so onCreate must have set
 * prefs before it runs. The SDK work is done only when both the package mid and package
 * interstitial values are non-empty.
 */
package ixsator.freelitevplay.videodown;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import extra.TransportFactory;

import app.ads.AppSettings;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.NotificationConfig;
import com.anchorfree.sdk.UnifiedSDKConfig;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.sdk.h0_2;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import ixsator.freelitevplay.videodown.com_main.AppOpenManager;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Lang.Lang_items_Dp;

import java.util.ArrayList;

import app.sdk.tasks.TransportConfig;
import app.sdk.tasks.TransportConfigs;

import androidx.multidex.MultiDexApplication;

public class MainYourApp extends MultiDexApplication {

    /**
     * Set in onCreate, so getInstance() returns null until the application has been created.
     */
    public static MainYourApp instance;
    public AppSettings prefs;
    public h0_2 unifiedSdk;
    public ClientInfo clientInfo;
    public ArrayList<Lang_items_Dp> langItems = new ArrayList<>();

    public static Context appContext;

    public MainYourApp() {
        langItemsList = new ArrayList<>();
    }

    public void setupVpn() {
        // NotificationChannel exists only from API 26, so older devices skip the channel. Its id
        // "vpn" is the channelId passed to NotificationConfig below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel =
                    new NotificationChannel("vpn", "Sample VPN", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("VPN notification");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        // This repeats the non-empty check from onCreate, so a direct call without both values
        // leaves the SDK unconfigured and clientInfo null.
        if(!prefs.getPackageMid().equalsIgnoreCase("") && !prefs.getPackageInterstitial().equalsIgnoreCase("")){
            ClientInfo.b_2 builder = ClientInfo.newBuilder();
            builder.a(prefs.getPackageInterstitial());
            builder.c(prefs.getPackageMid());

            clientInfo = builder.b();
            // Three transport configs are registered in this order: the hydra config first, then
            // the primary and secondary configs from TransportFactory.
            ArrayList<TransportConfig> transportConfigs = new ArrayList<>();
            transportConfigs.add(TransportConfigs.createHydraConfig());
            transportConfigs.add(TransportFactory.createPrimaryConfig());
            transportConfigs.add(TransportFactory.createSecondaryConfig());

            // The transport list is registered before UnifiedSDK.d builds the SDK instance from
            // clientInfo.
            UnifiedSDK.i(transportConfigs, g3.CompletableCallback.a);

            unifiedSdk = UnifiedSDK.d(clientInfo, UnifiedSDKConfig.newBuilder().a());
            UnifiedSDK.h(
                    NotificationConfig.newBuilder()
                            .title(getResources().getString(R.string.app_name))
                            .channelId("vpn")
                            .build()
            );
            UnifiedSDK.g(2);
        }

    }

    public ArrayList<Lang_items_Dp> langItemsList;
    /**
     * The static synchronized modifier and the inner block both lock MainYourApp.class, so the
     * read of instance happens under that single lock.
     */
    public static synchronized MainYourApp getInstance() {
        synchronized (MainYourApp.class) {
            return instance;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        appContext = getApplicationContext();
        prefs = new AppSettings(appContext);

        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

         // The AppOpenManager is built with this application, and no reference to it is kept here.
         new AppOpenManager(MainYourApp.this);


        if(!prefs.getPackageMid().equalsIgnoreCase("") && !prefs.getPackageInterstitial().equalsIgnoreCase("")){
            setupVpn();
        }


    }
}
