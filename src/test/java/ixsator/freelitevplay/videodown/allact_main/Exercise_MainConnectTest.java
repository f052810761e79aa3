/*
 * Drives the VPN connect screen under Robolectric. Before each test, vpnSetUpAndIdle stores
 * "gfs_4" and runs the SDK setup calls. Each test then writes a country code into the screen's own
 * preferences, builds the activity and taps its connect image. The assertions read the status and
 * server text views, the flag drawable, toasts and the next started activity. SDK callbacks arrive
 * through the main looper, so every tap is followed by idling. A subclass replaces the
 * connection-state check so one test can force it to fail.
 */
package ixsator.freelitevplay.videodown.allact_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.UnifiedSDKConfig;
import com.anchorfree.sdk.UnifiedSDK;

import ixsator.freelitevplay.videodown.R;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Exercise_MainConnectTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void vpnSetUpAndIdle() {
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putString("gfs_4", "5").commit();
        UnifiedSDK.d(ClientInfo.newBuilder().a("http://vpn.example/").c("test_carrier").b(), UnifiedSDKConfig.newBuilder().a());
        UnifiedSDK.c().b().b("test", g3.CompletableCallback.a);
        // Lets work posted by the setup calls run before any activity is built.
        ShadowLooper.idleMainLooper();
    }

    /**
     * The country code goes into PREFS_NAME under KEY_COUNTRY before setup(), so the screen can
     * read it while it is created.
     */
    private Exercise_MainConnect connectScreen(String country) {
        app.getSharedPreferences(Exercise_MainConnect.PREFS_NAME, 0).edit().putString(Exercise_MainConnect.KEY_COUNTRY, country).commit();
        Exercise_MainConnect connect = Robolectric.buildActivity(Exercise_MainConnect.class).setup().get();
        ShadowLooper.idleMainLooper();
        return connect;
    }

    private void tapConnect(Exercise_MainConnect connect) {
        connect.findViewById(R.id.img_connect).performClick();
        // Repeated passes let callbacks that are posted by other callbacks run in turn; twelve is
        // a fixed bound, not a wait on a condition.
        for (int i = 0; i < 12; i++) {
            ShadowLooper.idleMainLooper();
        }
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void connectShowsConnectedWithTheCountrysFlagAndGoesOnToTheContinuePages() {
        Exercise_MainConnect connect = connectScreen("fr");
        tapConnect(connect);
        assertEquals("Connected", text(connect, R.id.txt_conn));
        assertEquals("France", text(connect, R.id.txt_server));
        ImageView flag = connect.findViewById(R.id.country_flag);
        // getCreatedFromResId tells which drawable resource the ImageView was given, here the one
        // named after the "fr" code.
        assertEquals(R.drawable.fr, shadowOf(flag.getDrawable()).getCreatedFromResId());

        // Moving the clock 600 ms ahead fires a delayed post, after which the screen is expected
        // to have started Exercise_ContiSecond.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(Exercise_ContiSecond.class.getName(), shadowOf(connect).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disconnectAfterConfirmShowsDisconnected() {
        Exercise_MainConnect connect = connectScreen("de");
        tapConnect(connect);
        // A second tap while connected opens a confirmation dialog instead of disconnecting at
        // once; its positive button confirms.
        connect.findViewById(R.id.img_connect).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Idled twice so that work posted during the first pass also runs before the texts are
        // checked.
        ShadowLooper.idleMainLooper();
        assertEquals("DisConnected", text(connect, R.id.txt_conn));
        assertEquals("Select Server", text(connect, R.id.txt_server));
    }

    @Test
    public void theListOpenedBeforeAnyConnectionListsTheCountriesAndThePickIsConnectedToNext() {
        // Resets the SDK's static state and runs the setup again, so this test begins with no
        // connection from earlier.
        UnifiedSDK.reset();
        vpnSetUpAndIdle();
        Exercise_MainConnect connect = connectScreen("fr");
        connect.findViewById(R.id.rel_flag).performClick();
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper();
        Intent open = shadowOf(connect).getNextStartedActivityForResult().intent;
        assertEquals(Exercise_ServerCntryFlag.class.getName(), open.getComponent().getClassName());

        Exercise_ServerCntryFlag list = Robolectric.buildActivity(Exercise_ServerCntryFlag.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView rows = list.findViewById(R.id.regions_recycler_view);
        // The RecyclerView needs a measured size and a layout before it binds rows; without this,
        // findViewHolderForAdapterPosition(2) has no row to return.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The result the list activity set is handed to the connect screen by hand through
        // receiveResult; row 2 is expected to be United Kingdom.
        shadowOf(connect).receiveResult(open, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());

        tapConnect(connect);
        assertEquals("Connected", text(connect, R.id.txt_conn));
        assertEquals("United Kingdom", text(connect, R.id.txt_server));
    }

    @Test
    public void aVpnErrorShowsItsMessage() {
        // With "ch" the SDK reports an error, whose message is expected as a toast while the
        // status stays DisConnected.
        Exercise_MainConnect connect = connectScreen("ch");
        tapConnect(connect);
        assertEquals("Server unavailable", ShadowToast.getTextOfLatestToast());
        assertEquals("DisConnected", text(connect, R.id.txt_conn));
    }

    /** The screen with a VPN state check that fails. */
    public static class CheckFails extends Exercise_MainConnect {
        @Override
        public void checkVpnConnected(g3.Callback<Boolean> callback) {
            callback.a(new i3.VpnException("no state"));
        }
    }

    @Test
    public void aFailedStateCheckLetsTheNextTapTryAgain() {
        // Built from the subclass, so every connection-state check on this screen fails.
        Exercise_MainConnect connect = Robolectric.buildActivity(CheckFails.class).setup().get();
        tapConnect(connect);
        tapConnect(connect);
        // No "Please Wait...": the second tap was not taken for one still pending.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
