/*
 * Click handler that dismisses its dialog and then calls setupCountry on the Exercise_SplashMain
 * activity.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import ixsator.freelitevplay.videodown.allact_main.Exercise_SplashMain;

public class SplashDialogClick implements View.OnClickListener {
    public final Exercise_SplashMain activity;
    public final Dialog dialog;

    public SplashDialogClick(Exercise_SplashMain activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.setupCountry();
    }
}
