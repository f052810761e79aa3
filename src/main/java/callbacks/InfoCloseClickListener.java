package callbacks;

import android.app.Dialog;
import android.view.View;

import ixsator.freelitevplay.videodown.mm_visoci.Exercise_InfoSocial2;

/**
 * Close button of the promo dialog: the dialog closes, the click counter starts over and the
 * screen goes on (finish).
 */
public class InfoCloseClickListener implements View.OnClickListener {
    public final Exercise_InfoSocial2 activity;
    public final Dialog dialog;

    public InfoCloseClickListener(Exercise_InfoSocial2 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.settings.setClickCount(1);
        activity.finish();
    }
}
