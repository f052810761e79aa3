package app.dialog;

import android.content.DialogInterface;

/**
 * Dialog click that clears the pending connect, runs backend setup again and resets the server
 * label.
 */
public class ServerSelectClickListener implements DialogInterface.OnClickListener {
    public final AdFlowController.Holder.Item holder;

    public ServerSelectClickListener(AdFlowController.Holder.Item holder) {
        this.holder = holder;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int item) {
        AdFlowController owner = this.holder.parent.owner;
        owner.connectPending = false;
        owner.initBackend();
        this.holder.parent.owner.serverText.setText("Select Server");
    }
}
