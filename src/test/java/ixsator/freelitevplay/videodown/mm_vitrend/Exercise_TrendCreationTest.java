/*
 * Robolectric tests of the saved trend video list and its full viewer. SavedFiles.saved places a
 * file in the vidowidownntnine folder before the screen is built, so the list shows it as row 0.
 * Tapping the row opens Exercise_TrendFullCollect with the row's position. The viewer shares the
 * file with a MIME type chosen by its extension and deletes it from storage.
 */
package ixsator.freelitevplay.videodown.mm_vitrend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_allvideo.SavedFiles;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Exercise_TrendCreationTest {

    @Test
    public void opensSharesAndDeletesASavedTrendVideo() throws Exception {
        // The file must exist before setup, because the list is filled when the activity is
        // created.
        File video = SavedFiles.saved("vidowidownntnine", "video240502.mp4");
        Exercise_TrendCreation creation = Robolectric.buildActivity(Exercise_TrendCreation.class).setup().get();
        RecyclerView list = creation.findViewById(R.id.rv_Status);
        SavedFiles.row(list, 0).performClick();
        Intent open = shadowOf(creation).getNextStartedActivity();
        assertEquals(Exercise_TrendFullCollect.class.getName(), open.getComponent().getClassName());
        // The default of -1 makes a missing "position" extra fail the check.
        assertEquals(0, open.getIntExtra("position", -1));

        Exercise_TrendFullCollect viewer = Robolectric.buildActivity(Exercise_TrendFullCollect.class, open).setup().get();
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.imageView_play).getVisibility());
        viewer.findViewById(R.id.share_imageShow).performClick();
        // Sharing goes through a chooser, so the real send intent is the chooser's EXTRA_INTENT.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/vidowidownntnine/video240502.mp4"));

        viewer.findViewById(R.id.imageView_Delete_imageShow).performClick();
        // Delete removes the file from storage, not only from the list, and confirms with a toast.
        assertFalse(video.exists());
        assertEquals("delete successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBadPromoDelayStillOpensTheViewerAndAGifIsSharedAsAnImage() throws Exception {
        SavedFiles.saved("vidowidownntnine", "clip.gif");
        // A promo delay that is not a number must not stop the row's tap from opening the viewer.
        SavedFiles.promoDue("soon");
        Exercise_TrendCreation creation = Robolectric.buildActivity(Exercise_TrendCreation.class).setup().get();
        SavedFiles.row(creation.findViewById(R.id.rv_Status), 0).performClick();
        Intent open = shadowOf(creation).getNextStartedActivity();
        assertEquals(Exercise_TrendFullCollect.class.getName(), open.getComponent().getClassName());

        Exercise_TrendFullCollect viewer = Robolectric.buildActivity(Exercise_TrendFullCollect.class, open).setup().get();
        viewer.findViewById(R.id.share_imageShow).performClick();
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
    }
}
