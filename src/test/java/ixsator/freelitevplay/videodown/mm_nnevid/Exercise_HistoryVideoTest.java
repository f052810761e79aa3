/*
 * Tests for the history list of videos downloaded into "vinewwmodnine" and the pager viewer it
 * opens. A tap passes the whole file list as a serializable extra together with the tapped
 * position. The viewer tests build the viewer directly from an ArrayList of files and a position.
 * They check that play starts the social full-screen video with the file's path. They also check
 * that confirming the delete dialog removes the file and shrinks the adapter, while declining
 * leaves both unchanged. One case seeds preferences so a promo is due and checks that navigation
 * still happens when the promo cannot show.
 */
package ixsator.freelitevplay.videodown.mm_nnevid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_visoci.Exercise_SocialFullVideo;
import ixsator.freelitevplay.videodown.mm_visoci.Exercise_ViewFullSocial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class Exercise_HistoryVideoTest {

    @Test
    public void listsTheDownloadedVideoAndOpensItInTheViewer() throws Exception {
        File video = SocialTestSupport.savedFile("vinewwmodnine", "dpstatus-Sunrise-vid.mp4");
        Exercise_HistoryVideo history = Robolectric.buildActivity(Exercise_HistoryVideo.class).setup().get();
        RecyclerView list = history.findViewById(R.id.rv_fileList);
        // measure(0, 0) passes UNSPECIFIED specs; the layout call then gives the list bounds, so
        // the holder for position 0 is bound.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        // A non-empty list hides the no-result text.
        assertEquals(View.GONE, history.findViewById(R.id.tv_NoResult).getVisibility());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(Exercise_ViewFullSocial.class.getName(), next.getComponent().getClassName());
        // The -1 default tells a missing extra apart from position 0.
        assertEquals(0, next.getIntExtra("Position", -1));
        // The list passed on holds the same File, compared by path.
        assertEquals(video, ((ArrayList<?>) next.getSerializableExtra("ImageDataFile")).get(0));
    }

    @Test
    public void atTheClickLimitAPromoThatCannotShowStillOpensTheViewer() throws Exception {
        SocialTestSupport.savedFile("vinewwmodnine", "dpstatus-Dusk-vid.mp4");
        Context app = RuntimeEnvironment.getApplication();
        // Makes the promo due with a close delay that is not a number, so it cannot show normally.
        app.getSharedPreferences(app.getPackageName(), 0).edit().putString("gfs_4", "1").putString("display_ad_type", "0")
                .putString("package_qureka_interstital", "https://promo.example/").putString("afs_2", "soon").commit();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("qfull", "[{\"qrkfull\":\"https://media.example/promo1.png\"}]").commit();
        Exercise_HistoryVideo history = Robolectric.buildActivity(Exercise_HistoryVideo.class).setup().get();
        // Calls the item handler directly with the first loaded file, which skips layout.
        history.onItemClick(0, history.fileList.get(0));
        assertEquals(Exercise_ViewFullSocial.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyFolderShowsTheNoResultText() {
        Exercise_HistoryVideo history = Robolectric.buildActivity(Exercise_HistoryVideo.class).setup().get();
        assertEquals(View.VISIBLE, history.findViewById(R.id.tv_NoResult).getVisibility());
        // When empty, the list itself is hidden as well as showing the no-result text.
        assertEquals(View.GONE, history.findViewById(R.id.rv_fileList).getVisibility());
    }

    @Test
    public void theViewerPlaysAVideoAndDeletesItAfterYes() throws Exception {
        ArrayList<File> files = new ArrayList<>();
        // Two files are given, and the viewer is opened at index 1.
        files.add(SocialTestSupport.savedFile("vinewwmodnine", "a-vid.mp4"));
        files.add(SocialTestSupport.savedFile("vinewwmodnine", "b-vid.mp4"));
        Intent intent = new Intent().putExtra("ImageDataFile", files).putExtra("Position", 1);
        Exercise_ViewFullSocial viewer = Robolectric.buildActivity(Exercise_ViewFullSocial.class, intent).setup().get();
        // The "Position" extra becomes the viewer's current position.
        assertEquals(1, viewer.currentPosition);

        viewer.findViewById(R.id.page_play).performClick();
        Intent play = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Exercise_SocialFullVideo.class.getName(), play.getComponent().getClassName());
        // The "vurl" extra is the current file's absolute path.
        assertEquals(files.get(1).getAbsolutePath(), play.getStringExtra("vurl"));

        File second = files.get(1);
        viewer.findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the confirm button so the file removal and the toast have
        // happened before the checks.
        ShadowLooper.idleMainLooper();
        assertFalse(second.exists());
        // The adapter drops from two pages to one.
        assertEquals(1, viewer.adapter.getCount());
        assertEquals("File deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noKeepsTheFile() throws Exception {
        ArrayList<File> files = new ArrayList<>();
        files.add(SocialTestSupport.savedFile("vinewwmodnine", "keep-vid.mp4"));
        Intent intent = new Intent().putExtra("ImageDataFile", files).putExtra("Position", 0);
        Exercise_ViewFullSocial viewer = Robolectric.buildActivity(Exercise_ViewFullSocial.class, intent).setup().get();
        viewer.findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button leaves both the file and the page count untouched.
        assertEquals(true, files.get(0).exists());
        assertEquals(1, viewer.adapter.getCount());
    }
}
