/*
 * Tests the main options screen, whose buttons open the feature screens and whose button
 * visibility and ad steps depend on string settings. The menu helper takes its arguments as
 * key/value pairs, writes them into the package-named preferences and then builds the activity.
 * next reads the class name of the activity the screen started.
 */
package ixsator.freelitevplay.videodown.allact_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import ixsator.freelitevplay.videodown.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class Exercise_OptionMainVideoTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Exercise_OptionMainVideo menu(String... pairs) {
        android.content.SharedPreferences.Editor editor = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit();
        // Arguments are read two at a time, key then value; an odd count would index past the end
        // and throw.
        for (int i = 0; i < pairs.length; i += 2) {
            editor.putString(pairs[i], pairs[i + 1]);
        }
        editor.commit();
        return Robolectric.buildActivity(Exercise_OptionMainVideo.class).setup().get();
    }

    private String next(Exercise_OptionMainVideo menu) {
        return shadowOf(menu).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aFeatureButtonOpensItsScreen() {
        // With package_lovin_banner "0" the trend button can be clicked; under "1" it is hidden,
        // as the next test shows.
        Exercise_OptionMainVideo menu = menu("package_lovin_banner", "0", "gfs_4", "5");
        menu.findViewById(R.id.btn_vtrend).performClick();
        assertEquals(ixsator.freelitevplay.videodown.mm_vitrend.Exercise_TrendListVideo.class.getName(), next(menu));
    }

    @Test
    public void theConfigChoosesTheVisibleButtons() {
        Exercise_OptionMainVideo menu = menu("package_lovin_banner", "1");
        assertEquals(View.VISIBLE, menu.findViewById(R.id.btn_social).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.btn_video).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.btn_vtrend).getVisibility());
    }

    @Test
    public void atTheClickLimitWithNoInterstitialToShowTheFeatureStillOpens() {
        Exercise_OptionMainVideo menu = menu("package_lovin_banner", "0", "gfs_4", "1",
                "display_ad_type", "1", "Interstialads_id", "ca-app-pub-0/1");
        menu.findViewById(R.id.btn_social).performClick();
        // 2100 ms of clock time lets a delayed step run before the feature opens; with an
        // interstitial id set but no ad loaded, the social list must still open.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertEquals(ixsator.freelitevplay.videodown.mm_visoci.Exercise_SocialAllList.class.getName(), next(menu));
    }

    @Test
    public void backBelowTheBackLimitCloses() {
        Exercise_OptionMainVideo menu = menu("gfs_3", "3");
        // With "gfs_3" set to "3", a single back press is expected to finish the screen.
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }
}
