/*
 * Robolectric tests of the trend player, which is opened with a remote URL under "ulink". The
 * setup starts the stub server, runs AsyncTask work on the calling thread and stores files on
 * device storage. With that, a click on download or share has finished once the main looper idles.
 * The download lands in Downloads/vidowidownntnine under player.fileName, and share sends that
 * file. When the fetch fails, both buttons report the failure and nothing is shared.
 */
package ixsator.freelitevplay.videodown.mm_vitrend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.VideoView;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_allvideo.SavedFiles;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class Exercise_TrendFullVideoTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // Runnable::run makes AsyncTask background work execute at once on the calling thread
        // instead of a pool, so only the main-looper callbacks remain to be idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SavedFiles.useDeviceStorage();
    }

    @After
    public void tearDown() {
        // Drops the executor override so later test classes get the default AsyncTask behaviour.
        ShadowPausedAsyncTask.reset();
    }

    static Exercise_TrendFullVideo open(String url) {
        return Robolectric.buildActivity(Exercise_TrendFullVideo.class, new Intent().putExtra("ulink", url)).setup().get();
    }

    @Test
    public void playsDownloadsAndSharesTheVideo() throws Exception {
        Exercise_TrendFullVideo player = open("http://media.example/trend/clip_b.mp4");
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.myvideoview));
        assertEquals("http://media.example/trend/clip_b.mp4", video.getVideoURIString());
        // Robolectric's VideoView never prepares media on its own. Calling its prepared listener
        // by hand runs the player's handling, which hides the spinner and starts playback.
        video.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(View.GONE, player.findViewById(R.id.myprogress).getVisibility());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        player.findViewById(R.id.ivDow).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Download successful...", ShadowToast.getTextOfLatestToast());
        // The file name is "video", then the date as SavedFiles.today formats it, then an
        // underscore.
        assertTrue(player.fileName.startsWith("video" + SavedFiles.today() + "_"));
        File saved = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "vidowidownntnine"), player.fileName);
        // A byte-for-byte comparison with the served clip, not just a size check.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/media/clip_b.mp4").toPath()), Files.readAllBytes(saved.toPath()));

        player.findViewById(R.id.ivShare).performClick();
        ShadowLooper.idleMainLooper();
        Intent send = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared stream is the file the download saved, found by its name under
        // vidowidownntnine.
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/vidowidownntnine/" + player.fileName));
    }

    @Test
    public void aFailedDownloadIsReportedAndNothingIsShared() {
        Exercise_TrendFullVideo player = open("http://media.example/trend/no_such_clip.mp4");
        player.findViewById(R.id.ivDow).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Somthing went...", ShadowToast.getTextOfLatestToast());
        // Clearing toasts makes the next check see only what the share click shows.
        ShadowToast.reset();

        player.findViewById(R.id.ivShare).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Somthing went...", ShadowToast.getTextOfLatestToast());
        // With no file downloaded, share repeats the failure message and starts no activity.
        assertNull(shadowOf(player).getNextStartedActivity());
    }
}
