/*
 * Runs the splash screen against StubServer, a local server started before each test, which
 * supplies the config the splash fetches on a background thread. That fetch runs on a real thread
 * while Robolectric's main looper is paused. The until helper therefore alternates advancing the
 * looper clock with short real sleeps until a probe returns non-null. Tests follow the splash
 * through its promo dialog, VPN notice, toasts and the start of Exercise_ContiStart. Some cut the
 * network so the splash takes no step by itself, and the test then calls one directly. After each
 * test the VPN is stopped, the server reset and the vpn.countries property cleared.
 */
package ixsator.freelitevplay.videodown.allact_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.ads.AppSettings;
import app.dialog.SplashAdLoadCallback;
import app.dialog.SplashFullScreenCallback;

import com.anchorfree.sdk.SessionInfo;
import com.anchorfree.sdk.UnifiedSDK;
import com.google.android.gms.ads.AdError;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.com_main.AppOpenManagerTest;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class Exercise_SplashMainTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        StubServer.start();
    }

    @After
    public void stopVpnAndServer() {
        UnifiedSDK.c().b().b("test", g3.CompletableCallback.a);
        // Idles so the stop's callbacks run before the server is reset for the next test.
        shadowOf(Looper.getMainLooper()).idle();
        StubServer.reset();
        // Only vpnErrorAtStartShowsItsToast sets this property; clearing it keeps it from reaching
        // later tests in the same JVM.
        System.clearProperty("vpn.countries");
    }

    @Test
    public void startStoresTheConfigAndGoesHome() {
        StubServer.setConfig("is_full", "0");
        ActivityController<Exercise_SplashMain> splash = Robolectric.buildActivity(Exercise_SplashMain.class).setup();

        // is_full "0" with display_ad_type "0": the in-house promo dialog, closable after afs_2 ms
        Dialog promo = until(() -> dialogWith(R.id.btnclose));
        // The clock moves three seconds before close is tapped, so the tap comes after that delay
        // as long as the server's afs_2 is below 3000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        promo.findViewById(R.id.btnclose).performClick();

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(Exercise_ContiStart.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        // Building the next screen from the started intent checks that it opens with what the
        // splash passed.
        Robolectric.buildActivity(Exercise_ContiStart.class, next).setup();

        // The settings read here show that the server's config was written to preferences: the
        // interstitial id, the country list under package_unity_banner, and the promo image under
        // qfull in the default preferences.
        AppSettings settings = new AppSettings(app);
        assertEquals("stand-in/interstitial-1", settings.getInterstitialAdsId());
        assertEquals("us,de,gb", settings.prefs.getString("package_unity_banner", ""));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getString("qfull", "").contains("promo1.png"));
    }

    @Test
    public void vpnAtStartConnectsToACountryFromTheConfigList() {
        StubServer.setConfig("package_unity_id", "0");
        StubServer.setConfig("package_mbanner", "2");
        StubServer.setConfig("is_full", "0");
        startWithVpnNotice();

        // sessionCountry stays null until a session exists, so until waits for the connection; any
        // of the three listed codes passes.
        assertTrue(Arrays.asList("us", "de", "gb").contains(until(this::sessionCountry)));
        // then the splash goes on (to its promo step)
        until(() -> dialogWith(R.id.btnclose));
    }

    @Test
    public void vpnAtStartConnectsToTheRememberedCountry() {
        StubServer.setConfig("package_unity_id", "0");
        StubServer.setConfig("package_mbanner", "1");
        // With package_mbanner "1", the saved country "fr" is the one expected to be connected to.
        new AppSettings(app).setCountry("fr");
        startWithVpnNotice();

        assertEquals("fr", until(this::sessionCountry));
    }

    @Test
    public void vpnErrorAtStartShowsItsToast() {
        StubServer.setConfig("package_unity_id", "0");
        StubServer.setConfig("package_mbanner", "3");
        // Points vpn.countries at stubs/vpn/missing.json so that the start-up connection ends in
        // the error toast.
        System.setProperty("vpn.countries", "stubs/vpn/missing.json");
        startWithVpnNotice();

        until(() -> ShadowToast.getTextOfLatestToast());
        assertEquals("Check internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noNetworkShowsAToast() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the splash treat the device as offline, so it toasts during
        // setup() without asking the server.
        shadowOf(cm).setActiveNetworkInfo(null);

        Robolectric.buildActivity(Exercise_SplashMain.class).setup();

        assertEquals("network is not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAdThatFailsToShowStillOpensHome() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Exercise_SplashMain splash = Robolectric.buildActivity(Exercise_SplashMain.class).setup().get();

        // The callbacks are chained and fired by hand; a failure to show must still start
        // Exercise_ContiStart and finish the splash.
        new SplashFullScreenCallback(new SplashAdLoadCallback(splash))
                .onAdFailedToShowFullScreenContent(new AdError(0, "not shown", "test"));

        assertEquals(Exercise_ContiStart.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aBackendThatDoesNotAnswerEndsInTheCodesMessage() {
        // With the server not answering, the config request fails; the toast "Something Wrong" is
        // expected, with the loader dialog dismissed.
        StubServer.setOffline(true);
        Robolectric.buildActivity(Exercise_SplashMain.class).setup();

        assertEquals("Something Wrong", until(ShadowToast::getTextOfLatestToast));
        assertFalse("the loader is gone", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aConfigThatIsNotASuccessEndsInTheCodesMessage() {
        Exercise_SplashMain splash = startedWithoutNetwork();
        // The offline start never issued the config task, so the test runs it itself, with a
        // package name the server does not answer with a success.
        splash.packageName = "example.unknown";
        splash.progressHelper.showLoading();
        splash.new AppConfigutation_master().execute();

        // showedToast looks at every toast so far, not only the latest; turning false into null
        // keeps until waiting.
        until(() -> ShadowToast.showedToast("Something Wrong") ? true : null);
        assertFalse("the loader is gone", splash.progressHelper.isShowing());
    }

    @Test
    public void aPromoStepThatCannotShowGoesHome() {
        StubServer.setConfig("is_full", "0");
        // With an afs_2 that is not a number, the promo step cannot show, and the splash must
        // start Exercise_ContiStart instead.
        StubServer.setConfig("afs_2", "soon");
        Exercise_SplashMain splash = Robolectric.buildActivity(Exercise_SplashMain.class).setup().get();

        // getNextStartedActivity is null until something has been started, so until waits on it.
        Intent next = until(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(Exercise_ContiStart.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anAppOpenAdThatFailsToShowGoesHome() {
        Exercise_SplashMain splash = startedWithoutNetwork();
        AppOpenManagerTest.LoadedAd ad = new AppOpenManagerTest.LoadedAd();
        // LoadedAd from AppOpenManagerTest fills the field, so showAppOpenAd hands it a callback
        // through which the test fires the failure.
        splash.appOpenAd = ad;
        splash.showAppOpenAd();
        ad.getFullScreenContentCallback().onAdFailedToShowFullScreenContent(new AdError(0, "not shown", "test"));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Exercise_ContiStart.class.getName(), next.getComponent().getClassName());
    }

    /** A splash that has not asked the backend: the test takes its step itself. */
    private Exercise_SplashMain startedWithoutNetwork() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        return Robolectric.buildActivity(Exercise_SplashMain.class).setup().get();
    }

    private void startWithVpnNotice() {
        Robolectric.buildActivity(Exercise_SplashMain.class).setup();
        // The VPN notice's OK has to be tapped before the start-up connection is made.
        until(() -> dialogWith(R.id.txt_ok)).findViewById(R.id.txt_ok).performClick();
    }

    private String sessionCountry() {
        // A one-element array lets the anonymous callback store a result that the method then
        // returns; it stays null if no session is reported.
        String[] country = {null};
        UnifiedSDK.f(new g3.Callback<SessionInfo>() {
            @Override
            public void b(SessionInfo session) {
                country[0] = session.d.b();
            }

            @Override
            public void a(i3.VpnException error) {
            }
        });
        // Idles so that a callback posted to the main looper has run before the value is read.
        shadowOf(Looper.getMainLooper()).idle();
        return country[0];
    }

    private static Dialog dialogWith(int viewId) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // A dialog matches only while it is showing and only if its layout has the given view,
            // so dialogs already dismissed are skipped.
            if (d.isShowing() && d.findViewById(viewId) != null) {
                return d;
            }
        }
        return null;
    }

    /** Lets the clock and real time pass (the config comes from the server on a thread) until there is a value. */
    private static <T> T until(Supplier<T> value) {
        // At most 300 rounds, each with 100 ms of looper time and 30 ms of real sleep: 30 s of
        // clock and at least 9 s of wall time before timing out.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T v = value.get();
            if (v != null) {
                return v;
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // An interrupted sleep fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
