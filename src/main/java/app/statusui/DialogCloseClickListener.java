/*
 * Close button of the full-screen promo dialog: it dismisses the dialog, sets the click count to
 * 1, then opens the category at selectedIndex.
 */
package app.statusui;

import android.app.Dialog;
import android.view.View;

public class DialogCloseClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public DialogCloseClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        StatusImageFragment.settings.setClickCount(1);
        StatusImageFragment.openCategory();
    }
}
