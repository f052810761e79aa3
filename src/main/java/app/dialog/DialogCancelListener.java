package app.dialog;

import android.content.DialogInterface;

/**
 * Cancel on the disconnect prompt clears connectPending so the connect button responds again.
 */
public class DialogCancelListener implements DialogInterface.OnClickListener {
    public final VpnConnectActivity owner;

    public DialogCancelListener(VpnConnectActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.connectPending = false;
        dialog.cancel();
    }
}
