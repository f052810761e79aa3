package app.ui;

import android.app.Dialog;
import android.view.View;

import ixsator.freelitevplay.videodown.mm_visoci.Exercise_HistorySocial;

public class SocialDialogListener implements View.OnClickListener {
    public final Exercise_HistorySocial activity;
    public final Dialog dialog;

    public SocialDialogListener(Exercise_HistorySocial activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes first. The click count is set to 1, not incremented, before the
        // viewer opens.
        dialog.dismiss();
        activity.settings.setClickCount(1);
        activity.openViewer();
    }
}
