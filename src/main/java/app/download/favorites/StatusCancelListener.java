/*
 * NO-button handler for the status delete confirmation: it only dismisses the dialog, so the
 * favorite stays.
 */
package app.download.favorites;

import android.content.DialogInterface;

public class StatusCancelListener implements DialogInterface.OnClickListener {
    public StatusCancelListener(StatusAdapterListener adapterListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
