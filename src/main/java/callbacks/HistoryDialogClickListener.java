package callbacks;

import android.app.Dialog;
import android.view.View;

import ixsator.freelitevplay.videodown.mm_nnevid.Exercise_HistoryVideo;

public class HistoryDialogClickListener implements View.OnClickListener {
    public final Exercise_HistoryVideo activity;
    public final Dialog dialog;

    public HistoryDialogClickListener(Exercise_HistoryVideo activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes first. Click count 1 is stored before navigate(), so it is already set when
        // the flow continues.
        dialog.dismiss();
        activity.settings.setClickCount(1);
        activity.navigate();
    }
}
