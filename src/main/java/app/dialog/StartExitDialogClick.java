/*
 * Exit-dialog click for Exercise_ContiStart: after the dialog is dismissed, finishAffinity closes
 * the app. There is one exception: when the stored package_unity_id equals "0", ignoring case, and
 * the splash has started, the VPN state is checked first and the callback decides between
 * disconnecting and closing.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import g3.Callback;
import ixsator.freelitevplay.videodown.allact_main.Exercise_ContiStart;
import ixsator.freelitevplay.videodown.allact_main.Exercise_SplashMain;

public class StartExitDialogClick implements View.OnClickListener {
    public final Exercise_ContiStart activity;
    public final Dialog dialog;

    public StartExitDialogClick(Exercise_ContiStart activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
        // Both conditions must hold; a missing preference reads as "" and so takes the direct
        // exit.
        if (this.activity.settings.prefs.getString("package_unity_id", "").equalsIgnoreCase("0") && Exercise_SplashMain.splashStarted) {
            this.activity.checkVpnConnected(new Callback<Boolean>() {
                @Override // g3.Callback
                public void b(Boolean state) {
                    // If connected, disconnectVpn runs. Otherwise finishAffinity closes this task's
                    // activities.
                    if (state.booleanValue()) {
                        StartExitDialogClick.this.activity.disconnectVpn();
                    } else {
                        StartExitDialogClick.this.activity.finishAffinity();
                    }
                }

                @Override // g3.Callback
                public void a(i3.VpnException error) {
                    // As when the state reads not connected, the app closes.
                    StartExitDialogClick.this.activity.finishAffinity();
                }
            });
            // Returning here leaves the exit to the callback, which runs later.
            return;
        }
        this.activity.finishAffinity();
    }
}
