/*
 * Close-button handler for the DP promo dialog: it dismisses the dialog, sets the click count to 1
 * and opens the tapped DP through the fragment's openDetail.
 */
package app.download.favorites;

import android.app.Dialog;
import android.view.View;

public class DialogDismissClickListener implements View.OnClickListener {
    public final DpFavoriteFragment fragment;
    public final Dialog dialog;

    public DialogDismissClickListener(DpFavoriteFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.fragment.settings.setClickCount(1);
        this.fragment.openDetail();
    }
}
