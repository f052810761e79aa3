/*
 * Robolectric tests for the start screen. The config helper writes string pairs to the
 * package-named preferences before the activity is built with setup(). Start, back and permission
 * answers are driven by direct calls. Navigation is checked through the shadow's next started
 * activity and dialogs through ShadowDialog. The paused main looper holds posted work, so tests
 * idle it after clicks before asserting.
 */
package ixsator.freelitevplay.videodown.allact_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import auth.AuthMethod;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.UnifiedSDKConfig;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.vpnsdk.vpnservice.VpnState;

import ixsator.freelitevplay.videodown.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class Exercise_ContiStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Takes keys and values alternately; an odd count throws ArrayIndexOutOfBoundsException at
     * pairs[i + 1]. For ("ads_id", "0", "gfs_4", "5") the loop runs with i = 0 and i = 2. commit()
     * then writes synchronously, so the activity built next can read the values.
     */
    private void config(String... pairs) {
        android.content.SharedPreferences.Editor editor = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit();
        for (int i = 0; i < pairs.length; i += 2) {
            editor.putString(pairs[i], pairs[i + 1]);
        }
        editor.commit();
    }

    /**
     * If no activity was started, getNextStartedActivity returns null and the test fails with a
     * NullPointerException rather than an assertion message.
     */
    private String startAndGetNext(Exercise_ContiStart home) {
        home.findViewById(R.id.btn_start).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startWithStorageAllowedOpensTheScreenTheConfigPicks() {
        config("ads_id", "0", "afs_1", "0", "gfs_4", "5");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Exercise_ContiStart home = Robolectric.buildActivity(Exercise_ContiStart.class).setup().get();
        assertEquals(Exercise_MainConnect.class.getName(), startAndGetNext(home));
    }

    @Test
    public void aServerAdsIdOtherThanZeroOpensTheComingSoonScreen() {
        // Only ads_id differs from the previous test: "0" leads to Exercise_MainConnect,
        // "ca-app-1" to Exercise_SoonComing.
        config("ads_id", "ca-app-1", "afs_1", "0", "gfs_4", "5");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Exercise_ContiStart home = Robolectric.buildActivity(Exercise_ContiStart.class).setup().get();
        assertEquals(Exercise_SoonComing.class.getName(), startAndGetNext(home));
    }

    @Test
    public void storageDeniedOffersTheAppSettings() {
        config("ads_id", "0", "afs_1", "1", "gfs_4", "5");
        // No storage permission is granted here, so the click produces a permission request
        // instead of navigation.
        Exercise_ContiStart home = Robolectric.buildActivity(Exercise_ContiStart.class).setup().get();
        home.findViewById(R.id.btn_start).performClick();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);

        // Robolectric shows no system prompt, so the denial is delivered by calling the callback
        // directly with request code 1011.
        home.onRequestPermissionsResult(1011, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Storage permission needed for accessing photos", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // This call takes any earlier for-result start off the queue, so the check after the
        // button click sees the start that the button made.
        shadowOf(home).getNextStartedActivityForResult();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(home).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void atTheClickLimitThePromoDialogComesBeforeTheNextScreen() {
        config("ads_id", "0", "afs_1", "1", "gfs_4", "1", "display_ad_type", "0",
                "package_qureka_interstital", "http://media.example/offer", "afs_2", "2000");
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("qfull", "[{\"qrkfull\":\"http://media.example/promo/promo1.png\"}]").commit();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Exercise_ContiStart home = Robolectric.buildActivity(Exercise_ContiStart.class).setup().get();
        home.findViewById(R.id.btn_start).performClick();

        // With gfs_4 at "1" the click raises the promo dialog instead of navigating.
        Dialog promo = ShadowDialog.getLatestDialog();
        View close = promo.findViewById(R.id.btnclose);
        assertEquals(View.GONE, close.getVisibility());
        assertEquals("2", ((TextView) promo.findViewById(R.id.txt_num)).getText().toString());
        // The close button starts hidden, and the test moves the looper clock 2100 ms ahead before
        // expecting it to be visible.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, close.getVisibility());

        close.performClick();
        assertFalse(promo.isShowing());
        // Once the promo is closed, the next screen here is Exercise_OptionMainVideo, not the
        // Exercise_MainConnect of the first test.
        assertEquals(Exercise_OptionMainVideo.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitStopsARunningVpnFirst() {
        config("package_unity_id", "0");
        Exercise_SplashMain.splashStarted = true;
        UnifiedSDK.d(ClientInfo.newBuilder().a("http://vpn.example/").c("test_carrier").b(), UnifiedSDKConfig.newBuilder().a());
        UnifiedSDK.c().a().g(new AuthMethod("anonymous"), new g3.Callback<responses.AuthResponse>() {
            @Override public void b(responses.AuthResponse response) {
                UnifiedSDK.c().b().a(new SessionConfig.b_2().b("de").a(), g3.CompletableCallback.a);
            }
            @Override public void a(i3.VpnException error) { }
        });
        // The main looper is idled several times so that work posted by the nested callbacks runs
        // before the activity is built.
        for (int i = 0; i < 4; i++) {
            ShadowLooper.idleMainLooper();
        }
        Exercise_ContiStart home = Robolectric.buildActivity(Exercise_ContiStart.class).setup().get();
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        for (int i = 0; i < 4; i++) {
            ShadowLooper.idleMainLooper();
        }
        // A one-element array lets the anonymous callback store the state, because locals captured
        // by an inner class must be effectively final.
        final VpnState[] state = new VpnState[1];
        UnifiedSDK.e(new g3.Callback<VpnState>() {
            @Override public void b(VpnState s) { state[0] = s; }
            @Override public void a(i3.VpnException error) { }
        });
        ShadowLooper.idleMainLooper();
        assertEquals(VpnState.IDLE, state[0]);
        assertTrue(home.isFinishing());
    }

    @Test
    public void backAsksAndYesClosesTheApp() {
        Exercise_ContiStart home = Robolectric.buildActivity(Exercise_ContiStart.class).setup().get();
        // The exit dialog raised by back is the latest ShadowDialog, and its txt_yes view serves
        // as the confirm button.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.txt_yes).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(exit.isShowing());
        assertTrue(home.isFinishing());
    }
}
