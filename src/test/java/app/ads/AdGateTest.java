/*
 * Runs the click ad gate on a bare Robolectric activity with the stored config from configure.
 * Tests drive AppSettings counters, AdDialogHelper for the click limit and FullscreenAdDialog for
 * the back limit. They find the shown dialog with ShadowDialog, tap its views, and idle the main
 * looper so the countdown can finish. Each test checks the promo link opened, the next activity
 * started and the counter after the dialog closes.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.allact_main.Exercise_AppAbout;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The ad gate every screen runs: click counters and the in-house promo dialog (dialogqq). */
@RunWith(RobolectricTestRunner.class)
public class AdGateTest {
    /**
     * Compared with the first model the gate reads from "qfull", to show the stored list reached
     * the dialog.
     */
    private static final String PROMO_IMAGE = "http://media.example/promo/promo3.png";

    private Activity activity;
    private AppSettings settings;

    @Before
    public void configure() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // AppSettings keeps its values in prefs, which is written directly below to stand in for
        // what the splash stored.
        settings = new AppSettings(activity);
        // What the splash stores from the app config and the promo image list.
        settings.prefs.edit()
                .putString("gfs_4", "3")
                .putString("gfs_3", "2")
                .putString("display_ad_type", "0")
                .putString("afs_2", "3000")
                .putString("package_qureka_interstital", "http://promo.example/next")
                .putString("package_qureka_id", "http://promo.example/back")
                .commit();
        // The promo image list goes in the default preferences, apart from settings.prefs, and the
        // gate.models assertion shows the gate reads it from there.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("qfull", "[{\"qrkfull\":\"" + PROMO_IMAGE + "\"}]").commit();
    }

    @Test
    public void atTheClickLimitTypeZeroShowsThePromoThenGoesOnWhenClosed() {
        // With these stored values, a count of 3 is at the limit, as the next assertion checks.
        settings.setClickCount(3);
        assertTrue(settings.isClickCountAtLimit());
        assertEquals("0", settings.getDisplayAdType());

        AdDialogHelper gate = new AdDialogHelper(activity);
        gate.showDialogThenStart(Exercise_AppAbout.class);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(PROMO_IMAGE, gate.models.get(0).getValue());
        View close = dialog.findViewById(R.id.btnclose);
        TextView seconds = dialog.findViewById(R.id.txt_num);
        // The close button stays hidden while the countdown runs; the label starts at 3000 ms /
        // 1000 = "3".
        assertEquals(View.GONE, close.getVisibility());
        assertEquals("3", seconds.getText().toString());

        // A tap on the promo opens its link.
        dialog.findViewById(R.id.relmain).performClick();
        // The promo tap opens the package_qureka_interstital link as the intent's data.
        assertEquals("http://promo.example/next", shadowOf(activity).getNextStartedActivity().getDataString());

        // Three seconds of idle time let the 3000 ms countdown reach its finish, which shows the
        // button and hides the label.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals(View.GONE, seconds.getVisibility());

        close.performClick();
        assertFalse(dialog.isShowing());
        // Closing restarts the click count at 1 before the target screen starts.
        assertEquals(1, settings.getClickCount());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Exercise_AppAbout.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withoutPromoImagesTheGateGoesStraightOn() {
        // Without "qfull" there are no promo images, so the gate starts the target without any
        // dialog.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().remove("qfull").commit();

        new AdDialogHelper(activity).showDialogThenStart(Exercise_AppAbout.class);

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Exercise_AppAbout.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void belowTheLimitTheGateCountsAndStopsCountingAtTheLimit() {
        // A fresh settings store starts the click count at 1, below the limit.
        assertEquals(1, settings.getClickCount());
        assertFalse(settings.isClickCountAtLimit());

        settings.maybeIncrementClick(false);
        settings.maybeIncrementClick(false);
        assertEquals(3, settings.getClickCount());
        assertTrue(settings.isClickCountAtLimit());

        // At the limit, a further increment leaves the count at 3 instead of counting on.
        settings.maybeIncrementClick(false);
        assertEquals(3, settings.getClickCount());
    }

    @Test
    public void aBackPressCountsAClickOnlyWhenGfs2SaysYes() {
        // A back press is counted only once gfs_2 is "yes".
        settings.maybeIncrementClick(true);
        assertEquals(1, settings.getClickCount());

        settings.prefs.edit().putString("gfs_2", "yes").commit();
        settings.maybeIncrementClick(true);
        assertEquals(2, settings.getClickCount());
    }

    @Test
    public void atTheBackLimitThePromoClosesTheScreenAndResetsTheBackCounter() {
        // Here a single back increment is enough to reach the back limit.
        settings.maybeIncrementBackClick();
        assertTrue(settings.isBackClickAtLimit());

        new FullscreenAdDialog(activity).showFullscreenAd(activity);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.relmain).performClick();
        // The back-limit promo opens package_qureka_id, not the link used at the click limit.
        assertEquals("http://promo.example/back", shadowOf(activity).getNextStartedActivity().getDataString());

        View close = dialog.findViewById(R.id.btnclose);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();

        assertFalse(dialog.isShowing());
        // Closing it finishes the screen and sets the back count back to 1.
        assertTrue(activity.isFinishing());
        assertEquals(1, settings.getBackClickCount());
    }
}
