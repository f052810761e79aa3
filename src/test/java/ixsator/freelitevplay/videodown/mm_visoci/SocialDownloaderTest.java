/*
 * Robolectric tests of the Moj, Chingari and Twitter screens against a stub server started before
 * each test. A download is judged by a toast followed by one file with the screen's prefix whose
 * size equals the served media file. A fetch that fails leaves no file behind. Each kind of bad
 * input gets its own toast: an empty field, a foreign host, a bare site root, a tweet without
 * video and a missing page. The info button leads through two how-to screens that each finish as
 * the user moves on.
 */
package ixsator.freelitevplay.videodown.mm_visoci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.FileDownloadTask;
import app.loading.LoadingDialog;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_nnevid.SocialTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.StubServer;

/**
 * The three link downloaders: a valid link saves the video into Downloads/vpvideotnine, a bad
 * one gets its message.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialDownloaderTest {

    /**
     * Runs before every test so that every network call in the test reaches the stub server.
     */
    @Before
    public void startServer() {
        StubServer.start();
    }

    /**
     * Types the link and clicks download, the same path a user takes, so the screen's own checks
     * run on the input.
     */
    private static void download(Activity screen, String link) {
        ((EditText) screen.findViewById(R.id.urlText)).setText(link);
        screen.findViewById(R.id.download).performClick();
    }

    /** Waits for the download-started message, then checks the one saved file against the source. */
    private static void assertSaved(String prefix, String source) throws Exception {
        // The download completes off the main thread; the await waits until the start toast has
        // been shown before the folder is inspected.
        SocialTestSupport.await(() -> ShadowToast.showedToast("Download started"));
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "vpvideotnine");
        // Only files starting with the screen's prefix count, and exactly one must be present.
        File[] saved = folder.listFiles((dir, name) -> name.startsWith(prefix));
        assertEquals(1, saved.length);
        // Equal byte length with the file under stubs/server/data/media shows the whole video was
        // written.
        assertEquals(new File("stubs/server/data/media/" + source).length(), saved[0].length());
    }

    @Test
    public void mojLinkSavesTheVideoOfItsPage() throws Exception {
        Exercise_VideoMoj moj = Robolectric.buildActivity(Exercise_VideoMoj.class).setup().get();
        // The link carries a trailing space and is still accepted.
        download(moj, "https://mojapp.in/video/1122334455 ");
        assertSaved("video_", "social_a.mp4");
        // A started download empties the URL field.
        assertEquals("", ((EditText) moj.findViewById(R.id.urlText)).getText().toString());
    }

    @Test
    public void chingariLinkSavesTheBestRendition() throws Exception {
        // The link shared into the picker comes filled in, with the share sheet's trailing newline.
        Intent shared = new Intent().putExtra("CopyIntent", "https://chingari.io/share/post?id=6061a2b3c4d5e6f708091012\n");
        Exercise_VideoChingari chingari = Robolectric.buildActivity(Exercise_VideoChingari.class, shared).setup().get();
        chingari.findViewById(R.id.download).performClick();
        assertEquals("share/post?id=6061a2b3c4d5e6f708091012", chingari.postId);
        assertSaved("chingarivideo_", "social_b.mp4");
    }

    @Test
    public void tweetLinkSavesItsFirstMp4() throws Exception {
        Exercise_VideoTwitter twitter = Robolectric.buildActivity(Exercise_VideoTwitter.class).setup().get();
        download(twitter, "https://twitter.com/someone/status/1700000000000000001");
        assertSaved("twittervideo_", "social_a.mp4");
    }

    @Test
    public void aVideoThatCannotBeFetchedIsReportedAndLeavesNoFile() throws Exception {
        Exercise_VideoMoj moj = Robolectric.buildActivity(Exercise_VideoMoj.class).setup().get();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "vpvideotnine");
        // FileDownloadTask is run directly with the screen for both constructor arguments, a URL
        // the stub server does not serve, the folder path and a file name.
        new FileDownloadTask(moj, moj).execute("https://mojapp.in/media/missing.mp4", folder.getPath(), "video_missing.mp4");
        SocialTestSupport.await(() -> ShadowToast.showedToast("Download failed"));
        // A failed fetch must not leave a partial file under the target name.
        assertFalse(new File(folder, "video_missing.mp4").exists());
    }

    @Test
    public void linksOfAnotherSiteOrWithoutAVideoGetTheirMessage() throws Exception {
        Exercise_VideoMoj moj = Robolectric.buildActivity(Exercise_VideoMoj.class).setup().get();
        // A link from a host the Moj screen does not accept is rejected and the field is cleared
        // as well.
        download(moj, "https://example.com/video/1");
        assertEquals("Enter Valid URL", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) moj.findViewById(R.id.urlText)).getText().toString());

        Exercise_VideoChingari chingari = Robolectric.buildActivity(Exercise_VideoChingari.class).setup().get();
        // An empty field gets "Enter URL". A link of another site and a bare chingari.io root both
        // get "Enter Valid URL".
        download(chingari, "");
        assertEquals("Enter URL", ShadowToast.getTextOfLatestToast());
        download(chingari, "https://www.instagram.com/p/1");
        assertEquals("Enter Valid URL", ShadowToast.getTextOfLatestToast());
        download(chingari, "https://chingari.io/");
        assertEquals("Enter Valid URL", ShadowToast.getTextOfLatestToast());

        Exercise_VideoTwitter twitter = Robolectric.buildActivity(Exercise_VideoTwitter.class).setup().get();
        // The missing-video message only comes after the tweet has been fetched, so the test waits
        // for it instead of reading the latest toast at once.
        download(twitter, "https://twitter.com/someone/status/42");
        SocialTestSupport.await(() -> ShadowToast.showedToast("No video found in this tweet"));

        // A Moj page that cannot be had closes the loading dialog with the message.
        download(moj, "https://mojapp.in/video/404");
        // After the page request fails, the message is shown and LoadingDialog.dialog is back to
        // null, so the dialog was closed and its reference cleared.
        SocialTestSupport.await(() -> ShadowToast.getTextOfLatestToast().equals("Enter Valid URL"));
        assertNull(LoadingDialog.dialog);
    }

    @Test
    public void infoButtonLeadsThroughBothHowToSteps() {
        Exercise_VideoMoj moj = Robolectric.buildActivity(Exercise_VideoMoj.class).setup().get();
        // The info button starts step one with "moj" under "name", and both steps show "Open Moj".
        moj.findViewById(R.id.btninfo).performClick();
        Intent step1 = shadowOf(moj).getNextStartedActivity();
        assertEquals("moj", step1.getStringExtra("name"));

        Exercise_InfoSocial1 first = Robolectric.buildActivity(Exercise_InfoSocial1.class, step1).setup().get();
        assertEquals("Open Moj", ((TextView) first.findViewById(R.id.txt_name)).getText().toString());
        first.findViewById(R.id.nxt_btn).performClick();
        Intent step2 = shadowOf(first).getNextStartedActivity();
        assertEquals(Exercise_InfoSocial2.class.getName(), step2.getComponent().getClassName());
        // Step one finishes itself as it starts step two; step two just finishes on its button.
        assertTrue(first.isFinishing());

        Exercise_InfoSocial2 second = Robolectric.buildActivity(Exercise_InfoSocial2.class, step2).setup().get();
        assertEquals("Open Moj", ((TextView) second.findViewById(R.id.txt_name)).getText().toString());
        second.findViewById(R.id.nxt_btn).performClick();
        assertTrue(second.isFinishing());
    }
}
