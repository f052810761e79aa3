/*
 * Checks three information screens by writing string settings into the app's package-named shared
 * preferences and then building each activity with Robolectric. The more-apps screen reads a JSON
 * list stored under "myresult". With entries, it fills its RecyclerView; with nothing stored, it
 * shows a text view instead. The terms screen loads the URL stored under "ad" into its WebView.
 * The coming-soon screen's share and policy buttons start activities whose intents the test
 * inspects.
 */
package ixsator.freelitevplay.videodown.allact_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import ixsator.freelitevplay.videodown.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class Exercise_InfoScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void config(String key, String value) {
        // commit() returns only after the write is done, so the activity built next already sees
        // the value.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    @Test
    public void moreAppsListsTheStoredApps() {
        config("myresult", "[{\"app_name\":\"Cam Pro\",\"app_link\":\"http://apps.example/cam\",\"package_name\":\"example.cam\",\"app_logo\":\"\"},"
                + "{\"app_name\":\"Notes\",\"app_link\":\"http://apps.example/notes\",\"package_name\":\"example.notes\",\"app_logo\":\"\"}]");
        // AsyncTask work runs inline on the calling thread, so the list load finishes within
        // setup() and the idle after it delivers anything posted; the two stored entries must give
        // an item count of 2.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Exercise_MoreApp more = Robolectric.buildActivity(Exercise_MoreApp.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(2, ((RecyclerView) more.findViewById(R.id.moreapprec)).getAdapter().getItemCount());
    }

    @Test
    public void moreAppsWithNothingStoredSaysSo() {
        // No "myresult" is written here, so the screen is expected to hide the list and show the
        // txtdata view.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Exercise_MoreApp more = Robolectric.buildActivity(Exercise_MoreApp.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, more.findViewById(R.id.txtdata).getVisibility());
        assertEquals(View.GONE, more.findViewById(R.id.moreapprec).getVisibility());
    }

    @Test
    public void termsShowTheConfiguredPage() {
        config("ad", "http://backend.example/terms.html");
        Exercise_TermsPolicy terms = Robolectric.buildActivity(Exercise_TermsPolicy.class).setup().get();
        assertEquals("http://backend.example/terms.html", shadowOf((WebView) terms.findViewById(R.id.webterms)).getLastLoadedUrl());
    }

    @Test
    public void comingSoonSharesTheStoreLinkAndOpensThePrivacyPolicy() {
        config("privacy_policy_link", "http://backend.example/privacy.html");
        Exercise_SoonComing soon = Robolectric.buildActivity(Exercise_SoonComing.class).setup().get();
        soon.findViewById(R.id.img_share).performClick();
        // The started intent wraps the real share intent as EXTRA_INTENT, as a chooser does, so
        // the text is read from the inner one.
        Intent share = shadowOf(soon).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));

        soon.findViewById(R.id.img_poli).performClick();
        Intent tab = shadowOf(soon).getNextStartedActivity();
        assertEquals("http://backend.example/privacy.html", tab.getDataString());
        // The started intent must carry the stored policy URL as its data and be addressed to the
        // com.android.chrome package.
        assertEquals("com.android.chrome", tab.getPackage());
    }
}
