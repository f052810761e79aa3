/*
 * Tests the DP detail screen VideoLastDp: a download with progress and a notification, a cancelled
 * download, and a WhatsApp share asked for before the file exists. The setup fetches the first DP
 * of category 11 through api.ApiClient and launches the detail with it. It then deletes the file
 * that ShareHelper.getDpFile maps the DP to. DownloadManager.activeRequests, keyed by the DP id as
 * a string, is cleared first, and the tests poll it to tell when a transfer has ended or been
 * cancelled.
 */
package ixsator.freelitevplay.videodown.mm_statusdp.alact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;
import android.view.View;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.download.DownloadManager;
import app.download.FavoriteDbHelper;
import app.download.ShareHelper;
import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_statusdp.Wait;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_List.List_items_Dp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VideoLastDpTest {
    VideoLastDp detail;
    List_items_Dp dp;
    File file;

    @Before
    public void start() throws Exception {
        server.StubServer.start();
        FavoriteDbHelper.database = null;
        new app.download.FavoriteDbHelper(org.robolectric.RuntimeEnvironment.getApplication());
        // activeRequests is static and outlives a test, so leftover entries are cleared.
        DownloadManager.activeRequests.clear();
        // Robolectric keeps the public Downloads folder outside its external storage folder, and
        // FileProvider keeps the roots it saw first: line both up with this test's folders.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // Reflection is needed because sCache is private, and get(null) works because the field is
        // static.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The DP as the grid passes it: the stand-in server's first Nature DP.
        dp = api.ApiClient.getInstance().create(api.ApiService.class)
                .getDpList("E)[i;p9&PMpx", "com.way2status.allstatus", 11, 1).execute().body().getData().getItems().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoLastDp.class)
                .putExtra("CategoryId", 11).putExtra("CategoryName", "Nature").putExtra("DpListData", dp);
        detail = Robolectric.buildActivity(VideoLastDp.class, intent).setup().get();
        // Deleting the target file means that file.exists() and file.length() reflect only this
        // test's download.
        file = ShareHelper.getDpFile(dp);
        file.delete();
    }

    @Test
    public void downloadWritesTheFileWithProgressAndAddsTheDownloadsRow() {
        detail.findViewById(R.id.dp_detail_iv_download).performClick();
        // The progress layout shows and one notification is posted as soon as the click returns.
        assertEquals(View.VISIBLE, detail.progressLayout.getVisibility());
        NotificationManager notifications = (NotificationManager) detail.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        // The request leaves activeRequests when the transfer ends. By then the file has bytes,
        // progress is hidden and a Favorite_DP_Download row exists for the DP id.
        Wait.until(() -> !DownloadManager.activeRequests.containsKey(String.valueOf(dp.getId())));
        assertTrue(file.length() > 0);
        assertEquals(View.GONE, detail.progressLayout.getVisibility());
        assertTrue(detail.favoriteDb.hasRecord(String.valueOf(dp.getId()), "Favorite_DP_Download", "dp_id"));
    }

    @Test
    public void cancelStopsTheDownloadAndDeletesTheFile() throws Exception {
        detail.findViewById(R.id.dp_detail_iv_download).performClick();
        detail.findViewById(R.id.imgCancelDownload).performClick();
        // Cancel removes the request and hides progress at once, before the transfer thread has
        // stopped.
        assertFalse(DownloadManager.activeRequests.containsKey(String.valueOf(dp.getId())));
        assertEquals(View.GONE, detail.progressLayout.getVisibility());
        // The cancelled transfer stops on its own thread; a second later the app deletes its file.
        Thread.sleep(1000);
        // The real sleep gives the thread time to stop, and advancing the looper clock by two
        // seconds runs the delayed deletion.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(file.exists());
    }

    @Test
    public void aShareAskedBeforeTheDownloadTargetsTheChosenAppAfterIt() {
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(detail.getPackageManager()).installPackage(whatsapp);
        detail.findViewById(R.id.dp_detail_iv_whatsapp).performClick();
        // With no file yet, the share click starts nothing at once and waits for the download
        // instead.
        assertNull(shadowOf(detail).getNextStartedActivity());
        // peek leaves the intent queued, so the get that follows returns it.
        Wait.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent shared = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.whatsapp", shared.getPackage());
        assertTrue(file.exists());
        // The stream extra is a content: URI rather than a file: one.
        assertEquals("content", ((Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }
}
