/*
 * Tests for the video details screen, run against the stub server that serves the catalogue and
 * media. They cover the related list, downloading, downloading again over a partial file, the
 * failure toast when the server is offline, and sharing to one target package. Every test opens
 * the activity with the same extras except the title, and the downloaded file's name is built from
 * that title. Setup moves Robolectric's external storage root to the parent of Downloads and
 * clears the FileProvider's static root cache, so content URIs resolve per test.
 * SocialTestSupport.await polls until a condition holds, because the network work does not finish
 * on the calling thread.
 */
package ixsator.freelitevplay.videodown.mm_nnevid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import data.RelatedVideo;

import ixsator.freelitevplay.videodown.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class Exercise_DetailsVideoTest {
    private static final String PATH = "https://media.example/Video_Status/public/videos/clip_a.mp4";

    @Before
    public void startServer() throws Exception {
        // The stub server is started before each test; this class never stops it.
        StubServer.start();
        // Robolectric puts external storage and its public folders in two places; on a device the
        // folders are inside it, which the FileProvider's external-path root relies on. The
        // FileProvider also keeps the roots it read for the whole JVM, while each test has its own.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // Reads the private static field "sCache" through reflection to empty it.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Only the title varies, so each test's download lands in a file of its own.
     */
    private static Exercise_DetailsVideo open(String title) {
        Intent intent = new Intent().putExtra("id", "3").putExtra("path", PATH).putExtra("view", "121")
                .putExtra("title", title).putExtra("language", "Hindi");
        return Robolectric.buildActivity(Exercise_DetailsVideo.class, intent).setup().get();
    }

    private static File saved(String title) {
        // The expected download location: "vinewwmodnine/dpstatus-" plus the title plus "-vid.mp4"
        // under Downloads.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "vinewwmodnine/dpstatus-" + title + "-vid.mp4");
    }

    @Test
    public void relatedVideosLeaveOutThePlayingOneAndATapPlaysTheTappedOne() throws Exception {
        Exercise_DetailsVideo player = open("Friendship Day");
        // Waits until the related list has arrived from the stub server.
        SocialTestSupport.await(() -> !player.relatedVideos.isEmpty());
        for (RelatedVideo related : player.relatedVideos) {
            // The related list leaves out the clip that is playing, matched by the end of its
            // path.
            assertFalse(related.path.endsWith("/clip_a.mp4"));
        }
        RelatedVideo tapped = player.relatedVideos.get(0);
        // Calling the adapter's listener directly avoids laying out the related list.
        player.relatedAdapter.listener.onVideoClick(tapped);
        assertEquals(tapped.path, player.videoPath);
        // The view count is shown as the view value followed by " views".
        assertEquals(tapped.view + " views", player.viewCountText.getText().toString());
    }

    @Test
    public void downloadWritesTheFileAndSaysSo() throws Exception {
        Exercise_DetailsVideo player = open("Plain");
        player.findViewById(R.id.aDetails_ivDownloadVideoDetails).performClick();
        SocialTestSupport.await(() -> "Downloaded...".equals(ShadowToast.getTextOfLatestToast()));
        // Success is judged by comparing the length with the stub's source file, resolved against
        // the working directory.
        assertEquals(new File("stubs/server/data/media/clip_a.mp4").length(), saved("Plain").length());
    }

    @Test
    public void aPartialFileIsDownloadedAgainAndAFailedDownloadSaysSo() throws Exception {
        Exercise_DetailsVideo player = open("Cut");
        // A file with the final name already exists before the download starts; after the download
        // it must have the full length.
        SocialTestSupport.savedFile("vinewwmodnine", saved("Cut").getName()); // left by a download that broke off
        player.findViewById(R.id.aDetails_ivDownloadVideoDetails).performClick();
        SocialTestSupport.await(() -> "Downloaded...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(new File("stubs/server/data/media/clip_a.mp4").length(), saved("Cut").length());

        // The reset in finally brings the server back online for later tests even if the await
        // fails.
        StubServer.setOffline(true);
        try {
            // A new title gives a different target file, so the earlier download cannot satisfy
            // this attempt.
            open("Lost").findViewById(R.id.aDetails_ivDownloadVideoDetails).performClick();
            SocialTestSupport.await(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            StubServer.reset();
        }
    }

    @Test
    public void whatsAppShareTargetsWhatsAppOrSaysItIsMissing() throws Exception {
        Exercise_DetailsVideo player = open("Shared");
        player.findViewById(R.id.aDetails_ivShareWhatsapp).performClick();
        // showedToast matches any toast shown so far, not only the latest one.
        SocialTestSupport.await(() -> ShadowToast.showedToast("WhatsApp not Installed"));

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Installing the target package in the shadow package manager makes the second tap take
        // the share path.
        shadowOf(player.getPackageManager()).installPackage(whatsApp);
        player.findViewById(R.id.aDetails_ivShareWhatsapp).performClick();
        // The share does not finish on the calling thread, so the test waits until an activity has
        // been started.
        SocialTestSupport.await(() -> shadowOf(player).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(player).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The send intent is pinned to the target package, and its stream is a content URI rather
        // than a file path.
        assertEquals("com.whatsapp", send.getPackage());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Sharing left the downloaded file on disk under the title-based name.
        assertTrue(saved("Shared").exists());
    }
}
