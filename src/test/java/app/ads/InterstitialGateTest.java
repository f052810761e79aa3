package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.widget.l_2;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import ixsator.freelitevplay.videodown.MainYourApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The interstitial side of the ad gate (display type "1"): loading dialog, then slot 1
 * ("Interstialads_id"), then slot 2 ("fb_inr"), against the ads stand-in that never has an ad.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InterstitialGateTest {
    private Activity activity;
    private final List<String> steps = new ArrayList<>();

    @Before
    public void configure() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MainYourApp.appContext = activity.getApplicationContext();
        new AppSettings(activity).prefs.edit()
                .putString("display_ad_type", "1")
                .putString("Interstialads_id", "unit-next")
                .putString("fb_inr", "unit-second")
                .commit();
        // The slots are process-wide: start each test from a fresh process's state.
        InterstitialLoader.interstitialAd = null;
        InterstitialLoader.loadFailed = false;
        InterstitialLoader.shouldReload = true;
        NextInterstitialLoader.interstitialAd = null;
        NextInterstitialLoader.loadFailed = false;
        NextInterstitialLoader.shouldReload = true;
    }

    private ConsentChecker record(final String closed, final String noAd, final Runnable onNoAd) {
        return new ConsentChecker() {
            @Override
            public boolean canRequestAds() {
                steps.add(closed);
                return false;
            }

            @Override
            public boolean isPrivacyOptionsRequired() {
                steps.add(noAd);
                onNoAd.run();
                return false;
            }
        };
    }

    @Test
    public void typeOneShowsTheLoaderFindsNoAdInEitherSlotAndGoesOn() {
        l_2 loader = new l_2(activity);
        loader.n();
        assertTrue(loader.isShowing());
        loader.g();
        assertFalse(loader.isShowing());

        InterstitialAd ad = InterstitialLoader.showAd("nxt", record("closed", "slot 1 empty", () -> {
            InterstitialAd second = NextInterstitialLoader.showAd(record("go on", "slot 2 empty", () -> { }));
            assertNull(second);
        }));

        assertNull(ad);
        assertEquals(Arrays.asList("slot 1 empty", "go on"), steps);
        // The stand-in answers both loads with "no ad" a moment later; slot 2 reports it too.
        ShadowLooper.idleMainLooper();
        assertTrue(InterstitialLoader.loadFailed);
        assertTrue(NextInterstitialLoader.loadFailed);
        assertEquals(Arrays.asList("slot 1 empty", "go on", "slot 2 empty"), steps);
    }

    @Test
    public void backWithoutAnAdGoesBackAtOnceAndHearsOfTheFailedLoad() {
        InterstitialAd ad = InterstitialLoader.showAd("back", record("back", "no ad", () -> { }));

        assertNull(ad);
        assertEquals(Arrays.asList("back"), steps);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("back", "no ad"), steps);
        // A failed load is retried by the next gate.
        InterstitialLoader.showAd("back", record("back", "no ad", () -> { }));
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("back", "no ad", "back", "no ad"), steps);
    }

    @Test
    public void withoutAnAdUnitNothingLoadsAndTheGateStillGoesOn() {
        new AppSettings(activity).prefs.edit().putString("Interstialads_id", "").commit();

        InterstitialLoader.showAd("nxt", record("closed", "slot 1 empty", () -> { }));
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("slot 1 empty"), steps);
        assertFalse(InterstitialLoader.loadFailed);
    }
}
