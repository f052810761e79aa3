/*
 * Ties an app-open ad to the app coming to the foreground. The constructor subscribes the object
 * both to activity callbacks and to process lifecycle events. The activity callbacks keep
 * currentActivity pointing at the last started or resumed activity. On each process ON_START,
 * onStart either shows the cached ad over that activity or requests a new one. The loaded ad and
 * its load time live in static fields shared by every instance, and isAdAvailable judges freshness
 * from those two fields alone.
 */
package ixsator.freelitevplay.videodown.com_main;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.AppOpenAdCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import ixsator.freelitevplay.videodown.MainYourApp;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Replaced by a new anonymous callback each time loadAd gets past its early return.
     */
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final MainYourApp myApplication;
    public Activity currentActivity;
    /**
     * onStart reads this flag; while it is true, onStart loads instead of showing.
     */
    public static boolean isShowingAd = false;
    /**
     * Milliseconds since the epoch from Date.getTime, set when a load succeeds; it stays 0 until
     * the first success.
     */
    public static long loadTime = 0;
    public static AppOpenAd appOpenAd = null;

    public AppOpenManager(MainYourApp myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Example: an ad cached five hours ago fails isAdAvailable, so this branch calls loadAd
        // rather than showing the stale ad.
        if (isShowingAd || !isAdAvailable()) {
            loadAd();
        } else {
            AppOpenAdCallback callback =
                    new AppOpenAdCallback(this);
            appOpenAd.setFullScreenContentCallback(callback);
            appOpenAd.show(currentActivity);
        }
    }

    public void loadAd() {
        // Returning early keeps a fresh cached ad, so a new request goes out only when none is
        // cached or the cached one has expired.
        if (isAdAvailable()) {
            return;
        }
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        AppOpenManager.appOpenAd = ad;
                        AppOpenManager.loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };
        AdRequest request = new AdRequest.Builder().build();
        // The ad unit comes from myApplication.prefs.getVideoCode(), and the ad is requested in
        // portrait orientation.
        AppOpenAd.load(
                myApplication, myApplication.prefs.getVideoCode(), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public static boolean isAdAvailable() {
        // An ad loaded more than four hours ago counts as expired.
        return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared when any activity is destroyed, not only the one currently stored.
        currentActivity = null;
    }
}
