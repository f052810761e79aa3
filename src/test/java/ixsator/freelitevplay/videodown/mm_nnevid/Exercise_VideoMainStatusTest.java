/*
 * Tests for the main status list, which loads from the stub server first the videos of the day and
 * then pages of the full list, leaving out entries already shown as of the day. A tap opens the
 * details screen with the video's title, a fling asks for the next page, and the details screen
 * shows the title and view count. A second case seeds preferences so the promo dialog is due on
 * the first tap. That dialog shows the close delay in seconds, reveals its close button after the
 * delay, and opens the details screen on close.
 */
package ixsator.freelitevplay.videodown.mm_nnevid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ixsator.freelitevplay.videodown.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.StubServer;
import videodata.ApiConfig;
import videodata.VideoItem;

@RunWith(RobolectricTestRunner.class)
public class Exercise_VideoMainStatusTest {

    @Before
    public void startServer() {
        // Each test needs the stub server for the list requests.
        StubServer.start();
    }

    /**
     * Measuring with EXACTLY 1080x1920 and laying out binds the visible holders, so
     * findViewHolderForAdapterPosition finds them.
     */
    private static RecyclerView laidOut(Exercise_VideoMainStatus activity) {
        RecyclerView list = activity.findViewById(R.id.aVideoList_rvVideoList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void loadsTheVideosOfTheDayThenAllVideosAndATapOpensThePlayer() throws Exception {
        Exercise_VideoMainStatus status = Robolectric.buildActivity(Exercise_VideoMainStatus.class).setup().get();
        // Waits until the last item is not of the day, which means the full-list page arrived
        // after the of-day batch.
        SocialTestSupport.await(() -> !status.videos.isEmpty() && status.videos.get(status.videos.size() - 1).videoOfDay.equals("0"));
        // The videos of the day come first; from the full list those already shown as of the day
        // are left out.
        int ofDay = 0;
        // Counts the leading of-day entries. The loop stops because the last item is known to be
        // "0".
        while (status.videos.get(ofDay).videoOfDay.equals("1")) {
            ofDay++;
        }
        assertTrue(ofDay > 0);
        for (VideoItem item : status.videos.subList(ofDay, status.videos.size())) {
            assertEquals("0", item.videoOfDay);
        }
        // After the of-day batch the list type has switched to the all-videos URL.
        assertEquals(ApiConfig.allVideosUrl, status.listType);
        VideoItem first = status.videos.get(0);
        assertTrue(first.path.startsWith("https://media.example/Video_Status/public/videos/"));

        RecyclerView list = laidOut(status);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(status).getNextStartedActivity();
        assertEquals(Exercise_DetailsVideo.class.getName(), open.getComponent().getClassName());
        // The tapped video's title travels as the "title" extra.
        assertEquals(first.title, open.getStringExtra("title"));

        // Any scroll asks for the next page of the full list.
        int before = status.videos.size();
        // A downward fling at 8000 px/s scrolls the list and triggers the next-page request.
        list.fling(0, 8000);
        SocialTestSupport.await(() -> status.videos.size() > before);
        // The page index has advanced past the first page.
        assertTrue(status.pageIndex >= 1);

        // The details screen is built from the same intent the tap produced.
        Exercise_DetailsVideo player = Robolectric.buildActivity(Exercise_DetailsVideo.class, open).setup().get();
        assertEquals(first.title, ((TextView) player.findViewById(R.id.aDetails_txtVideoTitleDetails)).getText().toString());
        assertEquals(first.view + " views", ((TextView) player.findViewById(R.id.aDetails_txtCategoryAndViewCountDetails)).getText().toString());
    }

    @Test
    public void atTheClickLimitThePromoDialogComesFirstAndItsCloseButtonOpensThePlayer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(context.getPackageName(), 0).edit()
                .putString("gfs_4", "1").putString("display_ad_type", "0")
                .putString("package_qureka_interstital", "https://promo.example/").putString("afs_2", "2000").commit();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("qfull", "[{\"qrkfull\":\"https://media.example/promo1.png\"}]").commit();
        Exercise_VideoMainStatus status = Robolectric.buildActivity(Exercise_VideoMainStatus.class).setup().get();
        SocialTestSupport.await(() -> !status.videos.isEmpty());

        laidOut(status).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The dialog replaces navigation: it is showing and no activity has started.
        Dialog promo = ShadowDialog.getLatestDialog();
        assertTrue(promo.isShowing());
        assertNull(shadowOf(status).getNextStartedActivity());
        View close = promo.findViewById(R.id.btnclose);
        // A 2000 ms delay is shown as "2".
        assertEquals("2", ((TextView) promo.findViewById(R.id.txt_num)).getText().toString());

        // Idling 2100 ms passes the 2000 ms delay with a margin, so the reveal of the close button
        // has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertFalse(promo.isShowing());
        // The details screen starts only after the dialog is closed.
        assertEquals(Exercise_DetailsVideo.class.getName(), shadowOf(status).getNextStartedActivity().getComponent().getClassName());
    }
}
