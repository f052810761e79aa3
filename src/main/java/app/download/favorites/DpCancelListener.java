/*
 * NO-button handler for the DP delete confirmation: it only dismisses the dialog, so the favorite
 * stays.
 */
package app.download.favorites;

import android.content.DialogInterface;

public class DpCancelListener implements DialogInterface.OnClickListener {
    public DpCancelListener(DpAdapterListener adapterListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
