/*
 * Exercises the Exercise_MainStartDpStatus hub, whose ViewPager adapter holds a DpFragment at
 * index 0 and a StatusImageFragment at index 1, both reached through tabs(). Each test starts
 * server.StubServer, resets FavoriteDbHelper.database and builds the hub. It then waits for a
 * tab's list before clicking a row and reading the started intent. Preferences written to the
 * package-named file switch on the click-limit and ad paths. timerThreads() follows the ad grid's
 * refresh timer.
 */
package ixsator.freelitevplay.videodown.mm_statusdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import app.statusui.StatusImageFragment;
import dp.DpFragment;
import ixsator.freelitevplay.videodown.MainYourApp;
import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_statusdp.ClssUtils.Exercise_MainListStatus;
import ixsator.freelitevplay.videodown.mm_statusdp.alact.Exercise_StatusListDp;
import ixsator.freelitevplay.videodown.mm_statusdp.fragcls.Exercise_MainCreationDp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class Exercise_MainStartDpStatusTest {
    Exercise_MainStartDpStatus hub;

    @Before
    public void start() {
        server.StubServer.start();
        app.download.FavoriteDbHelper.database = null;
        new app.download.FavoriteDbHelper(org.robolectric.RuntimeEnvironment.getApplication());
        hub = Robolectric.buildActivity(Exercise_MainStartDpStatus.class).setup().get();
    }

    /**
     * Casts the pager's adapter to TabPagerAdapter so tests can reach its fragments list by index.
     */
    Exercise_MainStartDpStatus.TabPagerAdapter tabs() {
        return (Exercise_MainStartDpStatus.TabPagerAdapter) ((ViewPager) hub.findViewById(R.id.viewpager)).getAdapter();
    }

    @Test
    public void statusCategoriesLoadWithTheLanguagesAndOpenTheirList() {
        StatusImageFragment status = (StatusImageFragment) tabs().fragments.get(1);
        // Both conditions must hold, because the category adapter and the language list load
        // separately.
        Wait.until(() -> status.recyclerView.getAdapter() != null && !MainYourApp.getInstance().langItemsList.isEmpty());
        assertEquals("All", MainYourApp.getInstance().langItemsList.get(0).getName());
        Wait.row(status.recyclerView, 1).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(Exercise_MainListStatus.class.getName(), next.getComponent().getClassName());
        // Row 1 is the second category, which has id 2 and the name Friendship.
        assertEquals(2, next.getIntExtra("CategoryId", 0));
        assertEquals("Friendship", next.getStringExtra("CategoryName"));
    }

    @Test
    public void atTheClickLimitTheLoadingDialogAndInterstitialComeFirst() {
        // commit() writes these values at once, before the row is clicked.
        hub.getSharedPreferences(hub.getPackageName(), 0).edit()
                .putString("gfs_4", "1").putString("display_ad_type", "1").putString("Interstialads_id", "unit").commit();
        StatusImageFragment status = (StatusImageFragment) tabs().fragments.get(1);
        Wait.until(() -> status.recyclerView.getAdapter() != null);
        Wait.row(status.recyclerView, 0).performClick();
        // At the limit, the click shows StatusImageFragment's static loading dialog and does not
        // start the category yet.
        assertTrue(StatusImageFragment.loadingDialog.isShowing());
        assertNull(shadowOf(hub).getNextStartedActivity());
        // The stand-in has no ad: after the 2 s loading dialog the category opens.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // After two seconds of looper time the dialog is gone and the category list has been
        // started.
        assertFalse(StatusImageFragment.loadingDialog.isShowing());
        assertEquals(Exercise_MainListStatus.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Counts live threads whose names start with Timer-, which is how java.util.Timer names its
     * threads by default.
     */
    private static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void theAdGridKeepsOneRefreshTimerAcrossRefreshesAndStopsItWithItsView() {
        StatusImageFragment first = (StatusImageFragment) tabs().fragments.get(1);
        Wait.until(() -> first.recyclerView.getAdapter() != null);
        // These preferences are set after the first hub has loaded, and a new hub is built so that
        // its status tab starts with them.
        hub.getSharedPreferences(hub.getPackageName(), 0).edit()
                .putString("fb_vdo", "0").putString("package_unity_interstital", "4").commit();
        hub = Robolectric.buildActivity(Exercise_MainStartDpStatus.class).setup().get();
        StatusImageFragment status = (StatusImageFragment) tabs().fragments.get(1);
        Wait.until(() -> status.gridAdapter != null);
        // Takes a baseline thread count while the ad grid's timer is already running.
        long timers = timerThreads();

        status.onRefresh();
        Wait.until(() -> !StatusImageFragment.categories.isEmpty());
        // A refresh must end with the same number of timer threads, not one more.
        Wait.until(() -> timerThreads() == timers);
        hub.getSupportFragmentManager().beginTransaction().remove(status).commitNow();
        // Removing the fragment must stop its timer thread, which drops the count by one.
        Wait.until(() -> timerThreads() == timers - 1);
    }

    @Test
    public void dpCategoriesOpenTheirGrid() {
        DpFragment dp = (DpFragment) tabs().fragments.get(0);
        Wait.until(() -> dp.adapter.getItemCount() > 0);
        Wait.row(dp.recyclerView, 0).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(Exercise_StatusListDp.class.getName(), next.getComponent().getClassName());
        // The first DP category row carries id 11.
        assertEquals(11, next.getIntExtra("CategoryId", 0));
    }

    @Test
    public void downOpensTheDownloads() {
        // The down button opens the downloads screen, Exercise_MainCreationDp.
        hub.findViewById(R.id.down).performClick();
        assertEquals(Exercise_MainCreationDp.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }
}
