/*
 * Click handler that dismisses its dialog, sets the owner's settings click count to 1 and then
 * opens the owner's options screen, in that order.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

public class MainDialogClick implements View.OnClickListener {
    public final AdFlowController owner;
    public final Dialog dialog;

    public MainDialogClick(AdFlowController owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
        this.owner.settings.setClickCount(1);
        this.owner.openOptionsScreen();
    }
}
