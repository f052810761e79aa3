package app.dialog;

import android.content.DialogInterface;

/**
 * Dialog click that clears the pending connect, disconnects and resets the server
 * label.
 */
public class ServerSelectClickListener implements DialogInterface.OnClickListener {
    public final AdFlowController owner;

    public ServerSelectClickListener(AdFlowController owner) {
        this.owner = owner;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int item) {
        owner.connectPending = false;
        owner.disconnect();
        this.owner.serverText.setText("Select Server");
    }
}
