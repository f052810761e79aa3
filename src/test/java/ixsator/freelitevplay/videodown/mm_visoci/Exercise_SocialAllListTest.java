/*
 * Robolectric tests of the link picker screen. A shared plain-text intent resolves to the picker,
 * and each of its three buttons starts the matching downloader with the link under "CopyIntent",
 * which the Moj downloader then puts in its URL field. A code stored in the app's preferences
 * decides which buttons show. While the picker is alive, a clipboard change holding a social link
 * posts a notification whose tap opens the home screen with the link.
 */
package ixsator.freelitevplay.videodown.mm_visoci;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.allact_main.Exercise_ContiStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Exercise_SocialAllListTest {

    @Test
    public void aSharedLinkReachesThePickerAndEachButtonOpensItsDownloaderWithIt() {
        // A share sheet's title comes after the text among the extras.
        Intent shared = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://mojapp.in/@a/video/1").putExtra(Intent.EXTRA_TITLE, "A video");
        // Resolving through the package manager checks the manifest's intent filter, not only the
        // activity code. MATCH_DEFAULT_ONLY requires the filter to carry the default category, as
        // a share-sheet launch does.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(shared, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(Exercise_SocialAllList.class.getName(), target.activityInfo.name);
        Exercise_SocialAllList picker = Robolectric.buildActivity(Exercise_SocialAllList.class, shared).setup().get();
        int[] buttons = {R.id.opt_twitter, R.id.opt_chingari, R.id.opt_moj};
        Class<?>[] screens = {Exercise_VideoTwitter.class, Exercise_VideoChingari.class, Exercise_VideoMoj.class};
        Intent next = null;
        // Each pass clicks on the same picker. getNextStartedActivity removes the intent it
        // returns, so each pass sees only the intent its own click started. After the loop, `next`
        // holds the Moj intent, the last entry of the arrays.
        for (int i = 0; i < buttons.length; i++) {
            picker.findViewById(buttons[i]).performClick();
            next = shadowOf(picker).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals("https://mojapp.in/@a/video/1", next.getStringExtra("CopyIntent"));
        }
        // Feeding the started intent into a new Moj activity checks the receiving side of the
        // hand-off.
        Exercise_VideoMoj moj = Robolectric.buildActivity(Exercise_VideoMoj.class, next).setup().get();
        assertEquals("https://mojapp.in/@a/video/1", ((EditText) moj.findViewById(R.id.urlText)).getText().toString());
    }

    @Test
    public void theRemoteCodeChoosesTheButtons() {
        Context context = RuntimeEnvironment.getApplication();
        // The preferences file is named after the package and opened in private mode (0). It is
        // committed before the activity is built so that setup reads it. With "package_mnative"
        // set to "1", only the Twitter button stays visible.
        context.getSharedPreferences(context.getPackageName(), 0).edit().putString("package_mnative", "1").commit();
        Exercise_SocialAllList picker = Robolectric.buildActivity(Exercise_SocialAllList.class).setup().get();
        assertEquals(View.VISIBLE, picker.twitter.getVisibility());
        assertEquals(View.GONE, picker.chingari.getVisibility());
        assertEquals(View.GONE, picker.moj.getVisibility());
    }

    @Test
    public void aCopiedSocialLinkRaisesANotificationThatOpensTheHomeScreen() {
        ActivityController<Exercise_SocialAllList> controller = Robolectric.buildActivity(Exercise_SocialAllList.class).setup();
        Exercise_SocialAllList picker = controller.get();
        ClipboardManager clipboard = (ClipboardManager) picker.getSystemService(Context.CLIPBOARD_SERVICE);
        NotificationManager notifications = (NotificationManager) picker.getSystemService(Context.NOTIFICATION_SERVICE);

        // Plain words are not a link, so no notification may appear.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "just some words"));
        assertEquals(0, shadowOf(notifications).size());

        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://www.instagram.com/reel/abc"));
        // The notification is looked up under id 1.
        Notification notification = shadowOf(notifications).getNotification(1);
        // getSavedIntent unwraps the PendingIntent so its target and its "Notification" extra can
        // be checked.
        Intent home = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Exercise_ContiStart.class.getName(), home.getComponent().getClassName());
        assertEquals("https://www.instagram.com/reel/abc", home.getStringExtra("Notification"));

        // Once the picker is destroyed and earlier notifications are cleared, a new social link on
        // the clipboard raises nothing, so the clipboard listener lives only as long as the
        // activity.
        controller.pause().stop().destroy();
        notifications.cancelAll();
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://www.tiktok.com/@a/video/2"));
        assertEquals(0, shadowOf(notifications).size());
    }
}
