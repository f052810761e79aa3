/*
 * Robolectric tests of the trend category list and a category's video list, both filled from the
 * stub server. Helpers poll the main looper until a list reaches an expected row count, trigger a
 * pull-to-refresh by calling the SwipeRefreshLayout's private listener, and switch grid ads on
 * through stored preferences. The tests follow a category tap into its videos and a video tap into
 * the player. They also cover refresh, a missing network, a failing server, the ad adapter and a
 * malformed promo delay.
 */
package ixsator.freelitevplay.videodown.mm_vitrend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_allvideo.SavedFiles;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class Exercise_TrendListVideoTest {

    @Before
    public void startServer() {
        StubServer.start();
    }

    @After
    public void resetServer() {
        // Resetting after each test keeps state such as the offline flag from leaking into the
        // next one.
        StubServer.reset();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 1500 times with a 20 ms sleep, about 30 seconds in all. Each round idles the
        // main looper so callbacks posted by network threads run. The final assert fails if the
        // condition never held.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    static int count(RecyclerView list) {
        // A list without an adapter yet counts as empty, so polling before the first response does
        // not throw.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Opens the video list for the name under "catname" and waits until it shows the given number
     * of rows.
     */
    static Exercise_TreCategoryList category(String name, int rows) throws InterruptedException {
        Exercise_TreCategoryList videos = Robolectric.buildActivity(Exercise_TreCategoryList.class,
                new Intent().putExtra("catname", name)).setup().get();
        RecyclerView videoList = videos.findViewById(R.id.Recycle_Status);
        await(() -> count(videoList) == rows);
        return videos;
    }

    static void pull(Exercise_TreCategoryList videos) throws ReflectiveOperationException {
        SwipeRefreshLayout swipe = videos.findViewById(R.id.swipeRefresh);
        // mListener is a private field of SwipeRefreshLayout. It is read by reflection so
        // onRefresh runs without simulating touch events.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    static void gridAds() {
        // Setting "fb_vdo" to "0" and "package_unity_interstital" to "4" makes the category screen
        // use nativeads.NativeAdLoader as its adapter, as the grid-ads test checks.
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName(), 0)
                .edit().putString("fb_vdo", "0").putString("package_unity_interstital", "4").commit();
    }

    static Map<String, Integer> rows(RecyclerView list, int textId) {
        // Maps each row's text to its index so rows are found by title whatever order the server
        // returns. With duplicate texts, the last index wins.
        Map<String, Integer> byText = new HashMap<>();
        for (int i = 0; i < count(list); i++) {
            byText.put(((TextView) SavedFiles.row(list, i).findViewById(textId)).getText().toString(), i);
        }
        return byText;
    }

    @Test
    public void categoriesLoadAndACategoryOpensItsVideosAndPlaysOne() throws Exception {
        Exercise_TrendListVideo categories = Robolectric.buildActivity(Exercise_TrendListVideo.class).setup().get();
        RecyclerView categoryList = categories.findViewById(R.id.Recycle_Status);
        await(() -> count(categoryList) == 4);
        Map<String, Integer> names = rows(categoryList, R.id.txt_name);
        assertTrue(names.keySet().containsAll(java.util.Arrays.asList("Love Songs", "Dance", "Comedy", "Sad Mood")));

        SavedFiles.row(categoryList, names.get("Love Songs")).performClick();
        Intent open = shadowOf(categories).getNextStartedActivity();
        // The shown name "Love Songs" is passed on as "Love_Songs", with the space turned into an
        // underscore.
        assertEquals("Love_Songs", open.getStringExtra("catname"));

        Exercise_TreCategoryList videos = Robolectric.buildActivity(Exercise_TreCategoryList.class, open).setup().get();
        assertEquals("Love_Songs", ((TextView) videos.findViewById(R.id.mylist)).getText().toString());
        RecyclerView videoList = videos.findViewById(R.id.Recycle_Status);
        await(() -> count(videoList) == 3);
        Map<String, Integer> titles = rows(videoList, R.id.txtName);
        assertTrue(titles.keySet().containsAll(java.util.Arrays.asList("Tum Hi Ho", "Perfect", "Kesariya")));

        SavedFiles.row(videoList, titles.get("Perfect")).performClick();
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(Exercise_TrendFullVideo.class.getName(), play.getComponent().getClassName());
        // The tapped row's video URL travels under "ulink", the extra the player reads.
        assertEquals("http://media.example/trend/clip_b.mp4", play.getStringExtra("ulink"));
    }

    @Test
    public void aSwipeFetchesTheCategoryAgain() throws Exception {
        Exercise_TreCategoryList videos = category("Dance", 2);
        RecyclerView videoList = videos.findViewById(R.id.Recycle_Status);
        RecyclerView.Adapter first = videoList.getAdapter();

        pull(videos);
        // The refresh empties the old adapter at once, and a new adapter replaces it when the
        // fetch returns.
        assertEquals(0, first.getItemCount());
        await(() -> videoList.getAdapter() != first && count(videoList) == 2);
    }

    @Test
    public void withGridAdsTheCategoryStillShowsItsVideos() throws Exception {
        gridAds();
        Exercise_TreCategoryList videos = category("comedy", 3);
        RecyclerView videoList = videos.findViewById(R.id.Recycle_Status);
        // With grid ads the adapter is the native-ad loader, and the tap goes to the row's
        // cardmain view.
        assertTrue(videoList.getAdapter() instanceof nativeads.NativeAdLoader);
        SavedFiles.row(videoList, 0).findViewById(R.id.cardmain).performClick();
        assertEquals(Exercise_TrendFullVideo.class.getName(),
                shadowOf(videos).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutANetworkTheCategoryScreenSaysSoAndCloses() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network the screen toasts and finishes during setup, before any fetch.
        shadowOf(manager).setActiveNetworkInfo(null);
        Exercise_TreCategoryList videos = Robolectric.buildActivity(Exercise_TreCategoryList.class,
                new Intent().putExtra("catname", "Dance")).setup().get();
        assertEquals("No Internet !", ShadowToast.getTextOfLatestToast());
        assertTrue(videos.isFinishing());
    }

    @Test
    public void aServerFailureShowsFailToGetResponse() throws Exception {
        // The stub server refuses requests, and the error toast arrives later, so the test waits
        // for it.
        StubServer.setOffline(true);
        Robolectric.buildActivity(Exercise_TrendListVideo.class).setup();
        await(() -> "Fail to get response".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void duringARefreshNoRowOfTheEmptiedListIsLeftToTap() throws Exception {
        Exercise_TreCategoryList videos = category("Dance", 2);
        RecyclerView videoList = videos.findViewById(R.id.Recycle_Status);
        // Fetching row 0 makes sure the list has laid-out children before the refresh empties it.
        SavedFiles.row(videoList, 0);
        pull(videos);
        // Every child still on screen after the refresh is clicked; none may start an activity,
        // since the emptied adapter has no item behind them.
        for (int i = 0; i < videoList.getChildCount(); i++) {
            videoList.getChildAt(i).performClick();
        }
        assertNull(shadowOf(videos).getNextStartedActivity());
        await(() -> count(videoList) == 2);
    }

    @Test
    public void withGridAdsARefreshStopsTheOldRefreshTimer() throws Exception {
        gridAds();
        Exercise_TreCategoryList videos = category("comedy", 3);
        // After a refresh, a new refreshTimer replaces the old one. java.util.Timer throws
        // IllegalStateException on schedule only once cancelled, so the assert shows the old timer
        // was stopped.
        Timer first = videos.refreshTimer;
        pull(videos);
        await(() -> videos.refreshTimer != first);
        assertThrows(IllegalStateException.class, () -> first.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 60000));
    }

    @Test
    public void aBadPromoDelayStillOpensTheVideo() throws Exception {
        // "soon" is not a number, yet tapping a video still opens the player.
        SavedFiles.promoDue("soon");
        Exercise_TreCategoryList videos = category("Dance", 2);
        SavedFiles.row(videos.findViewById(R.id.Recycle_Status), 0).performClick();
        assertEquals(Exercise_TrendFullVideo.class.getName(),
                shadowOf(videos).getNextStartedActivity().getComponent().getClassName());
    }
}
