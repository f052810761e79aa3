/*
 * Tests video download and sharing from the full player screen and from the video grid, against
 * StubServer, which serves the clip bytes. AsyncTasks run inline, so each download completes
 * within the click and the idle that follows. Saved files are compared byte for byte with the
 * copies under stubs/server/data/media. The helpers give the download folder, read served files
 * and pull the stream URI out of a share intent. SavedFiles.today() forms the expected name prefix
 * and SavedFiles.row gives a grid row's view.
 */
package ixsator.freelitevplay.videodown.mm_allvideo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import ixsator.freelitevplay.videodown.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class Exercise_AllVFullViewTest {
    /**
     * Two rows whose links point at different clips, so a test can tell which row's video was
     * saved or opened.
     */
    static final String GRID = "[{\"vname\":\"Funny Cat\",\"video_link\":\"http://media.example/catalogue/clip_c.mp4\",\"image_link\":\"http://media.example/catalogue/thumb_c.jpg\"},"
            + "{\"vname\":\"Office Prank\",\"video_link\":\"http://media.example/catalogue/clip_a.mp4\",\"image_link\":\"http://media.example/catalogue/thumb_a.jpg\"}]";

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // Runs AsyncTask work on the calling thread, so a download ends before the click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SavedFiles.useDeviceStorage();
    }

    @After
    public void tearDown() {
        // Undoes the inline executor so later tests get the default AsyncTask behaviour.
        ShadowPausedAsyncTask.reset();
    }

    static File folder() {
        // Saved videos are expected in the public Downloads directory, in the videcolltnine
        // folder.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "videcolltnine");
    }

    static byte[] served(String name) throws Exception {
        // The path is relative to the working directory the tests run from.
        return Files.readAllBytes(new File("stubs/server/data/media/" + name).toPath());
    }

    static Uri sharedFile(android.app.Activity activity) {
        // The share arrives wrapped as EXTRA_INTENT; the inner intent must be ACTION_SEND, and its
        // EXTRA_STREAM is the file URI returned.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void thePlayerDownloadsTheVideoAndSharesIt() throws Exception {
        Exercise_AllVFullView player = Robolectric.buildActivity(Exercise_AllVFullView.class,
                new Intent().putExtra("mylink", "http://media.example/catalogue/clip_b.mp4")).setup().get();
        player.findViewById(R.id.ivDow).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Download successful...", ShadowToast.getTextOfLatestToast());
        // The name must begin with "video", the date from SavedFiles.today() and an underscore,
        // whatever the player appends after that.
        assertTrue(player.fileName.startsWith("video" + SavedFiles.today() + "_"));
        assertArrayEquals(served("clip_b.mp4"), Files.readAllBytes(new File(folder(), player.fileName).toPath()));

        player.findViewById(R.id.ivShare).performClick();
        ShadowLooper.idleMainLooper();
        // The shared URI must end with the folder and the name of the file just saved.
        assertTrue(sharedFile(player).getPath().endsWith("/videcolltnine/" + player.fileName));
    }

    @Test
    public void aGridRowDownloadsAndSharesItsVideo() throws Exception {
        Exercise_ListSubVideo grid = Robolectric.buildActivity(Exercise_ListSubVideo.class,
                new Intent().putExtra("mylist", GRID).putExtra("mytitle", "Comedy")).setup().get();
        RecyclerView videos = grid.findViewById(R.id.rv_VideoList);
        SavedFiles.row(videos, 0).findViewById(R.id.imageView_download_imageShow).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Download successful...", ShadowToast.getTextOfLatestToast());
        File[] saved = folder().listFiles();
        // Exactly one file, so the folder is expected to be empty when this test starts.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("video" + SavedFiles.today() + "_"));
        assertArrayEquals(served("clip_c.mp4"), Files.readAllBytes(saved[0].toPath()));

        // Row 1 is shared without a download of its own; only the folder and the "video" prefix of
        // the path are checked.
        SavedFiles.row(videos, 1).findViewById(R.id.iv_share).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(sharedFile(grid).getPath().startsWith("/external/Download/videcolltnine/video"));
    }

    @Test
    public void withGridAdsTheRowsStillOpenAndSaveTheirVideos() {
        // With these two settings the grid is expected to use nativeads.AdGridAdapter, whose count
        // still equals the two videos.
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName(), 0)
                .edit().putString("fb_vdo", "0").putString("package_unity_interstital", "4").commit();
        Exercise_ListSubVideo grid = Robolectric.buildActivity(Exercise_ListSubVideo.class,
                new Intent().putExtra("mylist", GRID).putExtra("mytitle", "Comedy")).setup().get();
        RecyclerView videos = grid.findViewById(R.id.rv_VideoList);
        assertTrue(videos.getAdapter() instanceof nativeads.AdGridAdapter);
        assertEquals(2, videos.getAdapter().getItemCount());
        // Row 1 must still open its own clip, so the ads do not shift which video a position maps
        // to.
        SavedFiles.row(videos, 1).findViewById(R.id.rela).performClick();
        assertEquals("http://media.example/catalogue/clip_a.mp4", shadowOf(grid).getNextStartedActivity().getStringExtra("mylink"));
        SavedFiles.row(videos, 0).findViewById(R.id.imageView_download_imageShow).performClick();
        SavedFiles.row(videos, 1).findViewById(R.id.imageView_download_imageShow).performClick();
        ShadowLooper.idleMainLooper();
        // Downloads from two different rows must give two separate files.
        assertEquals(2, folder().listFiles().length);
        grid.finish();
    }
}
