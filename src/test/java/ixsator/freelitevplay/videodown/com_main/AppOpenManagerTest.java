/*
 * Checks when AppOpenManager shows an app-open ad as the app returns to the front. LoadedAd
 * subclasses AppOpenAd; it keeps the callback it is given and records each activity it is shown
 * in. The test puts it into AppOpenManager's static fields directly. Because those fields are
 * static, forgetTheAd clears the ad, the showing flag and the load time after each test so they
 * cannot reach other tests.
 */
package ixsator.freelitevplay.videodown.com_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import ixsator.freelitevplay.videodown.MainYourApp;
import ixsator.freelitevplay.videodown.allact_main.Exercise_AppAbout;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The app-open ad shown when the app comes back to the front. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    /** An app-open ad as the SDK would hand one over (the stand-in never does). */
    public static class LoadedAd extends AppOpenAd {
        FullScreenContentCallback callback;
        final List<Activity> shownIn = new ArrayList<>();

        @Override
        public String getAdUnitId() {
            return "unit-open";
        }

        @Override
        public FullScreenContentCallback getFullScreenContentCallback() {
            return callback;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            shownIn.add(activity);
        }
    }

    @After
    public void forgetTheAd() {
        AppOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        AppOpenManager.loadTime = 0;
    }

    @Test
    public void aFreshAdShowsOnTheFrontScreenOnceAndAnOldOneIsNot() {
        AppOpenManager manager = new AppOpenManager((MainYourApp) RuntimeEnvironment.getApplication());
        Activity front = Robolectric.buildActivity(Exercise_AppAbout.class).setup().get();
        // Building an activity is expected to make the manager record it as current, and the ad is
        // shown in that activity.
        assertSame(front, manager.currentActivity);
        LoadedAd ad = new LoadedAd();
        AppOpenManager.appOpenAd = ad;

        // Loaded more than four hours ago: not shown; a new one is asked for and none comes.
        AppOpenManager.loadTime = System.currentTimeMillis() - 4 * 3600_000L - 1;
        manager.onStart();
        ShadowLooper.idleMainLooper();
        assertTrue(ad.shownIn.isEmpty());

        AppOpenManager.loadTime = System.currentTimeMillis();
        manager.onStart();
        assertEquals(1, ad.shownIn.size());
        assertSame(front, ad.shownIn.get(0));
        // After the shown callback, another onStart must not show the ad again, so the count stays
        // at 1.
        ad.callback.onAdShowedFullScreenContent();
        manager.onStart();
        assertEquals(1, ad.shownIn.size());

        // Dismissal is expected to clear the showing flag and drop the used ad, so the next
        // onStart cannot reuse it.
        ad.callback.onAdDismissedFullScreenContent();
        assertFalse(AppOpenManager.isShowingAd);
        assertNull(AppOpenManager.appOpenAd);
    }
}
