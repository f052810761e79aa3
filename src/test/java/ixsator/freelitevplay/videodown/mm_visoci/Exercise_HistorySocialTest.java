/*
 * Checks the saved-video list of Exercise_HistorySocial, which reads the files in
 * HistoryDialog.folder. A saved file shows one row, and clicking it opens Exercise_ViewFullSocial.
 * A file added while the screen is paused appears on resume in place of the empty message.
 */
package ixsator.freelitevplay.videodown.mm_visoci;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import history.HistoryDialog;

import ixsator.freelitevplay.videodown.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class Exercise_HistorySocialTest {

    @Test
    public void listsTheSavedSocialVideoAndOpensTheViewer() throws Exception {
        HistoryDialog.folder.mkdirs();
        File video = new File(HistoryDialog.folder, "chingarivideo_1.mp4");
        // An empty .mp4 file is enough for the list to count it.
        new FileOutputStream(video).close();

        Exercise_HistorySocial history = Robolectric.buildActivity(Exercise_HistorySocial.class).setup().get();
        RecyclerView list = history.findViewById(R.id.rv_fileList);
        // Measuring and laying out the list creates the view holder that is clicked below.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, history.findViewById(R.id.tv_NoResult).getVisibility());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent viewer = shadowOf(history).getNextStartedActivity();
        assertEquals(Exercise_ViewFullSocial.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives the files as an ArrayList in ImageDataFile, with the saved video as
        // the first element.
        assertEquals(video, ((ArrayList<?>) viewer.getSerializableExtra("ImageDataFile")).get(0));
    }

    @Test
    public void aVideoSavedWhileAwayShowsOnReturnToTheEmptyList() throws Exception {
        HistoryDialog.folder.mkdirs();
        // Empties the folder so that the screen opens in its no-result state.
        for (File old : HistoryDialog.folder.listFiles()) old.delete();
        ActivityController<Exercise_HistorySocial> controller = Robolectric.buildActivity(Exercise_HistorySocial.class).setup();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.tv_NoResult).getVisibility());

        File video = new File(HistoryDialog.folder, "video_1.mp4");
        new FileOutputStream(video).close();
        // Pausing and resuming must rescan the folder, so the empty message hides and the list
        // shows.
        controller.pause().resume();
        assertEquals(View.GONE, controller.get().findViewById(R.id.tv_NoResult).getVisibility());
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.rv_fileList).getVisibility());
        // Deletes the file so that later tests start without it.
        video.delete();
    }
}
