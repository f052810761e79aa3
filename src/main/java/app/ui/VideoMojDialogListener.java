package app.ui;

import android.app.Dialog;
import android.view.View;

import ixsator.freelitevplay.videodown.mm_visoci.Exercise_VideoMoj;

public class VideoMojDialogListener implements View.OnClickListener {
    public final Exercise_VideoMoj activity;
    public final Dialog dialog;

    public VideoMojDialogListener(Exercise_VideoMoj activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes first. The click count is set to 1, not incremented, before
        // handleAction runs.
        dialog.dismiss();
        activity.settings.setClickCount(1);
        activity.handleAction();
    }
}
