/*
 * Checks the ad places a screen builds from stored config: the promo slots and button of
 * BannerAdHelper, the AdMob banner and native slots, and the HttpHelper form POST. Config goes
 * into AppSettings.prefs before each test. The looper is idled so the ad callbacks run, and the
 * POST test reads real response bodies.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import android.view.View;

import server.StubServer;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The ad places of a screen: promo slots and button, AdMob banner and native slots, the config POST. */
@RunWith(RobolectricTestRunner.class)
public class AdSlotsTest {
    private Activity activity;
    private AppSettings settings;

    @Before
    public void configure() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        settings = new AppSettings(activity);
        // q_link is the promo target; the two unit ids give the banner and native loaders
        // something to request.
        settings.prefs.edit()
                .putString("q_link", "http://promo.example/qq")
                .putString("Bannerads_code", "unit-banner")
                .putString("nativead", "unit-native")
                .commit();
    }

    @Test
    public void promoSlotsAndButtonOpenThePromoLinkOnlyWithALargePromoImage() {
        BannerAdHelper helper = new BannerAdHelper(activity);
        RelativeLayout slot = new RelativeLayout(activity);
        Button button = new Button(activity);
        helper.showFirstAd(new ImageView(activity), slot);
        helper.attachClick(button);
        // Without q_large_img, both the slot and the button are hidden.
        assertEquals(View.GONE, slot.getVisibility());
        assertEquals(View.GONE, button.getVisibility());

        // The helper was built before this value was stored, so it reads the image when each show
        // method runs, not at construction.
        settings.prefs.edit().putString("q_large_img", "http://media.example/promo/large.png").commit();
        RelativeLayout second = new RelativeLayout(activity);
        helper.showSecondAd(new ImageView(activity), second);
        assertEquals(View.VISIBLE, second.getVisibility());
        second.performClick();
        assertEquals("http://promo.example/qq", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aBannerOrNativeSlotWithoutAnAdLeavesTheScreenAsItWas() {
        LinearLayout bottom = new LinearLayout(activity);
        new BannerAdLoader(activity).loadBanner(bottom);
        FrameLayout placeholder = new FrameLayout(activity);
        NativeAdLoader natives = new NativeAdLoader(activity);
        natives.loadNativeAd(placeholder);

        // Lets the ad load callbacks run; with no ad, the banner container is hidden and stays
        // empty, and no native ad is kept.
        ShadowLooper.idleMainLooper();

        assertEquals(View.GONE, bottom.getVisibility());
        assertEquals(0, bottom.getChildCount());
        assertNull(natives.nativeAd);
    }

    @Test
    public void theConfigPostSendsItsFormAndAFailedRequestGivesNull() {
        StubServer.start();
        HttpHelper http = new HttpHelper(activity);

        // Keys and values are parallel lists, so the nth key pairs with the nth value.
        String config = http.postRequest("http://backend.example/api/app_detail.php",
                new ArrayList<>(Arrays.asList("pname")), new ArrayList<>(Arrays.asList(activity.getPackageName())));
        String unknown = http.postRequest("http://backend.example/api/app_detail.php",
                new ArrayList<>(Arrays.asList("pname")), new ArrayList<>(Arrays.asList("no.such.app & co")));

        assertTrue(config, config.contains("\"Success\":\"True\""));
        assertTrue(unknown, unknown.contains("\"Success\":\"False\""));
        // A page that fails gives null instead of a body, and empty form lists are accepted.
        assertNull(http.postRequest("http://backend.example/api/no_such_page.php",
                new ArrayList<>(), new ArrayList<>()));
    }
}
