/*
 * Tests for the tag list screen, which is fed a JSON catalogue stored as "myvideo" in the shared
 * preferences named after the package. Three entries carrying two distinct tags give two tag rows.
 * Tapping a tag opens the grid filtered to that tag, and tapping a grid cell starts the
 * full-screen player with that entry's video link. Other cases cover the promo dialog that
 * replaces navigation once the click count reaches its limit, a missing network, the collection
 * button, and a close delay that is not a number. AsyncTask work runs inline on the calling
 * thread, and the executor is reset after each test.
 */
package ixsator.freelitevplay.videodown.mm_allvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import app.ads.AppSettings;

import ixsator.freelitevplay.videodown.R;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class Exercise_ListDownVideoTest {
    /**
     * Entry order matters: within the "Love" tag the first and third entries appear, so grid
     * position 1 is the third entry.
     */
    static final String MYVIDEO = "["
            + "{\"name\":\"Rain\",\"video_link\":\"http://media.example/catalogue/clip_a.mp4\",\"image_link\":\"http://media.example/catalogue/thumb_a.jpg\",\"tag\":\"Love\"},"
            + "{\"name\":\"Tears\",\"video_link\":\"http://media.example/catalogue/clip_b.mp4\",\"image_link\":\"http://media.example/catalogue/thumb_b.jpg\",\"tag\":\"Sad\"},"
            + "{\"name\":\"Rose\",\"video_link\":\"http://media.example/catalogue/clip_c.mp4\",\"image_link\":\"http://media.example/catalogue/thumb_c.jpg\",\"tag\":\"Love\"}]";

    @Before
    public void runTasksInline() {
        // Running AsyncTask background work synchronously lets the catalogue load during setup.
        // Idling the main looper then delivers the results.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void resetTasks() {
        // Restores the default executor so the override does not leak into other tests in the same
        // JVM.
        ShadowPausedAsyncTask.reset();
    }

    @Test
    public void aTagOpensItsVideoGridAndATapPlaysTheVideo() {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the catalogue is in place before the activity reads it
        // at create.
        context.getSharedPreferences(context.getPackageName(), 0).edit().putString("myvideo", MYVIDEO).commit();
        Exercise_ListDownVideo tags = Robolectric.buildActivity(Exercise_ListDownVideo.class).setup().get();
        // Runs the posted results so the adapter holds the tags before it is counted.
        ShadowLooper.idleMainLooper();
        RecyclerView tagList = tags.findViewById(R.id.rv_Cate);
        // Two distinct tags from three entries.
        assertEquals(2, tagList.getAdapter().getItemCount());
        // Tag order is not fixed by the test, so the first row's label decides which index is
        // "Love": 0 if it matches, otherwise 1.
        int love = ((TextView) SavedFiles.row(tagList, 0).findViewById(R.id.tv_category)).getText().toString().equals("Love") ? 0 : 1;
        SavedFiles.row(tagList, love).performClick();

        Intent openGrid = shadowOf(tags).getNextStartedActivity();
        assertEquals(Exercise_ListSubVideo.class.getName(), openGrid.getComponent().getClassName());
        Exercise_ListSubVideo grid = Robolectric.buildActivity(Exercise_ListSubVideo.class, openGrid).setup().get();
        assertEquals("Love", ((TextView) grid.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView videos = grid.findViewById(R.id.rv_VideoList);
        // "Love" holds two entries; position 1 is the third catalogue entry, whose link ends in
        // clip_c.mp4.
        assertEquals(2, videos.getAdapter().getItemCount());
        // The click goes to the "rela" view inside the cell, not to the cell's root view.
        SavedFiles.row(videos, 1).findViewById(R.id.rela).performClick();

        Intent play = shadowOf(grid).getNextStartedActivity();
        assertEquals("http://media.example/catalogue/clip_c.mp4", play.getStringExtra("mylink"));
        Exercise_AllVFullView player = Robolectric.buildActivity(Exercise_AllVFullView.class, play).setup().get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.myvideoview));
        assertEquals("http://media.example/catalogue/clip_c.mp4", video.getVideoURIString());
        // The video is already in the started state right after setup, with no prepared callback
        // fired by hand.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void atTheClickLimitThePromoComesFirstAndClosingItOpensTheTag() {
        Context context = RuntimeEnvironment.getApplication();
        // Seeds the same preferences as SavedFiles.promoDue, with a close delay of 3000 ms, so the
        // promo is due on this first tag tap.
        context.getSharedPreferences(context.getPackageName(), 0).edit().putString("myvideo", MYVIDEO)
                .putString("gfs_4", "2").putInt("clickcount", 2).putString("display_ad_type", "0")
                .putString("package_qureka_interstital", "1").putString("afs_2", "3000").commit();
        // The promo image list lives in the default shared preferences, not in the package-named
        // ones used above.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("qfull", "[{\"qrkfull\":\"http://promo.example/promo1.png\"}]").commit();
        Exercise_ListDownVideo tags = Robolectric.buildActivity(Exercise_ListDownVideo.class).setup().get();
        ShadowLooper.idleMainLooper();
        SavedFiles.row(tags.findViewById(R.id.rv_Cate), 0).performClick();
        // No activity starts on the tap; the dialog is shown in its place.
        assertNull(shadowOf(tags).getNextStartedActivity());

        Dialog promo = ShadowDialog.getLatestDialog();
        Button close = promo.findViewById(R.id.btnclose);
        // A 3000 ms delay is shown as "3", and the close button stays hidden until the delay has
        // passed.
        assertEquals("3", ((TextView) promo.findViewById(R.id.txt_num)).getText().toString());
        assertEquals(View.GONE, close.getVisibility());
        // Advancing the main looper by 3 s runs the delayed reveal of the close button.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertFalse(promo.isShowing());
        // The click count seeded as 2 reads 1 after the dialog closes.
        assertEquals(1, new AppSettings(context).getClickCount());
        // The tag grid opens only after the dialog is closed.
        assertEquals(Exercise_ListSubVideo.class.getName(), shadowOf(tags).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutANetworkTheTagsAreNotLoaded() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen shows a toast instead of loading tags.
        shadowOf(manager).setActiveNetworkInfo(null);
        Robolectric.buildActivity(Exercise_ListDownVideo.class).setup();
        assertEquals("Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCollectionButtonOpensTheSavedVideos() {
        Exercise_ListDownVideo tags = Robolectric.buildActivity(Exercise_ListDownVideo.class).setup().get();
        ShadowLooper.idleMainLooper();
        // No catalogue was stored, so the no-result text is visible.
        assertEquals(View.VISIBLE, tags.findViewById(R.id.tv_NoResult).getVisibility());
        tags.findViewById(R.id.img_alldown).performClick();
        assertEquals(Exercise_CollectionVideo.class.getName(),
                shadowOf(tags).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withABadPromoDelayTheTagAndTheVideoStillOpen() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(context.getPackageName(), 0).edit().putString("myvideo", MYVIDEO).commit();
        // "soon" is not a number. The test checks that the promo path still lets both the tag tap
        // and the grid tap navigate.
        SavedFiles.promoDue("soon");
        Exercise_ListDownVideo tags = Robolectric.buildActivity(Exercise_ListDownVideo.class).setup().get();
        ShadowLooper.idleMainLooper();
        SavedFiles.row(tags.findViewById(R.id.rv_Cate), 0).performClick();
        Intent openGrid = shadowOf(tags).getNextStartedActivity();
        // The grid opens despite the unusable delay.
        assertEquals(Exercise_ListSubVideo.class.getName(), openGrid.getComponent().getClassName());

        Exercise_ListSubVideo grid = Robolectric.buildActivity(Exercise_ListSubVideo.class, openGrid).setup().get();
        SavedFiles.row(grid.findViewById(R.id.rv_VideoList), 0).findViewById(R.id.rela).performClick();
        // The player opens from the grid as well.
        assertEquals(Exercise_AllVFullView.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
    }
}
