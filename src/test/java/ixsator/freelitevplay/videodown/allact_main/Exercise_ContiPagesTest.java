/*
 * Robolectric tests for the chain of continue pages. Each test builds one page over config strings
 * stored in the package-named preferences, clicks its start button and reads the next started
 * activity from the shadow. The before-method runs ahead of every test, so a test that writes a
 * key again overrides it.
 */
package ixsator.freelitevplay.videodown.allact_main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import ixsator.freelitevplay.videodown.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class Exercise_ContiPagesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void storedConfig() {
        // commit() writes synchronously, so the values are present when the activity reads them
        // during setup; "myresult" holds one app entry whose app_name the first test expects in
        // the list.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("gfs_4", "5")
                .putString("myresult", "[{\"app_name\":\"Cam Pro\",\"app_link\":\"http://apps.example/cam\","
                        + "\"package_name\":\"example.cam\",\"app_logo\":\"http://media.example/cam.png\"}]")
                .commit();
        // Runnable::run makes AsyncTask background work run on the calling thread instead of a
        // pool, so it has finished by the time setup() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void aContinuePageListsTheStoredAppsAndStartGoesToTheNextPage() {
        Exercise_ContiSecond page = Robolectric.buildActivity(Exercise_ContiSecond.class).setup().get();
        // Idling runs the main-thread work still queued after setup, so the list is filled before
        // it is inspected.
        ShadowLooper.idleMainLooper();
        RecyclerView row = page.findViewById(R.id.moreapprec);
        // A RecyclerView creates no child views until it is measured and laid out, so without
        // these two calls getChildAt(0) would return null.
        row.measure(0, 0);
        row.layout(0, 0, 1000, 300);
        assertEquals("Cam Pro", ((TextView) row.getChildAt(0).findViewById(R.id.moreapp_name)).getText().toString());

        page.findViewById(R.id.btn_startsec).performClick();
        assertEquals(Exercise_ContiThird.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void atTheClickLimitAPromoThatCannotShowLetsStartGoOn() {
        // gfs_4 drops from the before-method's "5" to "1" for the click-limit case, and afs_2
        // holds the non-numeric "soon" where the start-screen test uses a number.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putString("gfs_4", "1")
                .putString("display_ad_type", "0").putString("package_qureka_interstital", "http://promo.example/next")
                .putString("afs_2", "soon").commit();
        // qfull goes into the default shared preferences, a different file from the package-named
        // one holding the other keys.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("qfull", "[{\"qrkfull\":\"http://promo.example/promo1.png\"}]").commit();
        Exercise_ContiThird page = Robolectric.buildActivity(Exercise_ContiThird.class).setup().get();
        page.findViewById(R.id.btn_startthird).performClick();
        assertEquals(Exercise_ContiFour.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLastPageGoesToTheFeatureMenu() {
        Exercise_ContiFive page = Robolectric.buildActivity(Exercise_ContiFive.class).setup().get();
        page.findViewById(R.id.btn_startthird).performClick();
        assertEquals(Exercise_OptionMainVideo.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
