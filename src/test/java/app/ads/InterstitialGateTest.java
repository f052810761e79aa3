/*
 * Tests the interstitial half of the gate through InterstitialLoader (slot 1) and
 * NextInterstitialLoader (slot 2). Each slot's state lives in static fields, so every test resets
 * them first. A recording ConsentChecker logs which callback ran, and the step order shows what
 * runs at once and what runs only after the looper idles. In this environment no load yields an
 * ad, so every path must still go on without one.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ixsator.freelitevplay.videodown.MainYourApp;
import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_allvideo.Exercise_ListDownVideo;
import ixsator.freelitevplay.videodown.mm_allvideo.Exercise_ListSubVideo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The interstitial side of the ad gate (display type "1"): loading dialog, then slot 1
 * ("Interstialads_id"), then slot 2 ("fb_inr"), against the ads stand-in that never has an ad.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialGateTest {
    private Activity activity;
    /**
     * Filled by the recording callbacks in the order they run.
     */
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
        // Without this reset, a failed or loaded ad from an earlier test would change which branch
        // the next gate takes.
        InterstitialLoader.loadFailed = false;
        InterstitialLoader.shouldReload = true;
        NextInterstitialLoader.interstitialAd = null;
        NextInterstitialLoader.loadFailed = false;
        NextInterstitialLoader.shouldReload = true;
    }

    @After
    public void resetTasks() {
        // Undoes the inline executor set in the first test, so later tests get the default again.
        ShadowPausedAsyncTask.reset();
    }

    /**
     * onAdDone logs the closed step; onNoAd logs the no-ad step and then runs onNoAd. Both return
     * false.
     */
    private ConsentChecker record(final String closed, final String noAd, final Runnable onNoAd) {
        return new ConsentChecker() {
            @Override
            public boolean onAdDone() {
                steps.add(closed);
                return false;
            }

            @Override
            public boolean onNoAd() {
                steps.add(noAd);
                onNoAd.run();
                return false;
            }
        };
    }

    @Test
    public void atTheClickLimitTypeOneShowsTheLoaderFindsNoAdInEitherSlotAndGoesOn() {
        // Runs AsyncTasks inline on the calling thread, so the tag list is filled before the
        // RecyclerView is laid out.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // gfs_4 "2" with a count of 2 puts the first tap at the limit; the one "myvideo" entry
        // gives one tag row.
        new AppSettings(activity).prefs.edit().putString("gfs_4", "2").putInt("clickcount", 2)
                .putString("myvideo", "[{\"name\":\"Rain\",\"video_link\":\"http://media.example/catalogue/clip_a.mp4\","
                        + "\"image_link\":\"http://media.example/catalogue/thumb_a.jpg\",\"tag\":\"Love\"}]")
                .commit();
        Exercise_ListDownVideo tags = Robolectric.buildActivity(Exercise_ListDownVideo.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = tags.findViewById(R.id.rv_Cate);
        // Measuring and laying out makes the RecyclerView create its child views; without it,
        // getChildAt(0) has no row to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // A tag at the click limit: the loading dialog for 2 s, then slot 1 and slot 2 find no ad.
        list.getChildAt(0).performClick();

        assertTrue(tags.loader.isShowing());
        // Nothing starts while the loading dialog shows.
        assertNull(shadowOf(tags).getNextStartedActivity());
        // After the 2 s of the loading dialog, both slots fail to load and the next screen starts
        // anyway.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(tags.loader.isShowing());
        assertTrue(InterstitialLoader.loadFailed);
        assertTrue(NextInterstitialLoader.loadFailed);
        assertEquals(Exercise_ListSubVideo.class.getName(),
                shadowOf(tags).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backWithoutAnAdGoesBackAtOnceAndHearsOfTheFailedLoad() {
        // With no ad, showAd returns null and calls onAdDone at once, so the back action isn't
        // held up; onNoAd runs only after the looper idles.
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
    public void anAdThatFailsToShowLetsTheGateGoOnAndLoadsTheNextOne() {
        // Both slots as after a load that gave an ad: no reload is due.
        InterstitialLoader.shouldReload = false;
        NextInterstitialLoader.shouldReload = false;
        InterstitialLoader.action = "nxt";
        InterstitialLoader.callback = record("slot 1 went on", "slot 1 empty", () -> { });
        NextInterstitialLoader.callback = record("slot 2 went on", "slot 2 empty", () -> { });
        AppSettings settings = new AppSettings(activity);

        // A show failure calls onAdDone on both slots, then only slot 2 reports empty once its new
        // load fails. The step list checks that order.
        new InterstitialDismissCallback(new InterstitialLoader.ClickCounter(settings))
                .onAdFailedToShowFullScreenContent(new AdError(0, "not shown", "test"));
        new NextInterstitialDismissCallback(new NextInterstitialLoader.NextClickCounter(settings))
                .onAdFailedToShowFullScreenContent(new AdError(0, "not shown", "test"));
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("slot 1 went on", "slot 2 went on", "slot 2 empty"), steps);
        // The new loads were made (the stand-in has no fill), so the next gates load again.
        assertTrue(InterstitialLoader.loadFailed);
        assertTrue(NextInterstitialLoader.loadFailed);
    }

    @Test
    public void withoutAnAdUnitNothingLoadsAndTheGateStillGoesOn() {
        // An empty unit id means no request is made, so loadFailed stays false and the gate goes
        // on through onNoAd alone.
        new AppSettings(activity).prefs.edit().putString("Interstialads_id", "").commit();

        InterstitialLoader.showAd("nxt", record("closed", "slot 1 empty", () -> { }));
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("slot 1 empty"), steps);
        assertFalse(InterstitialLoader.loadFailed);
    }
}
