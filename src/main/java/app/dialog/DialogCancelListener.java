/*
 * Cancel handler for the disconnect dialog: it clears the owner's connectPending so connect taps
 * work again, then cancels the dialog.
 */
package app.dialog;

import android.content.DialogInterface;

public class DialogCancelListener implements DialogInterface.OnClickListener {
    public final AdFlowController owner;

    public DialogCancelListener(AdFlowController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.connectPending = false;
        dialog.cancel();
    }
}
