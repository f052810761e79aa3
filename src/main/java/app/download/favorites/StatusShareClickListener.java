/*
 * Share-button handler for one status row: it sends the status text in a plain-text ACTION_SEND
 * intent, wrapped in a chooser titled with the app name and started from the adapter's context.
 */
package app.download.favorites;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ixsator.freelitevplay.videodown.R;

import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Statuslist.Status_Dp_items;

public class StatusShareClickListener implements View.OnClickListener {
    public final StatusAdapter.ViewHolder holder;
    /**
     * Captured when the row is bound, so the text shared is the one the row was bound with.
     */
    public final Status_Dp_items item;

    public StatusShareClickListener(StatusAdapter.ViewHolder holder, Status_Dp_items item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        String text = this.item.getText();
        Intent sharingIntent = new Intent("android.intent.action.SEND");
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra("android.intent.extra.SUBJECT", "Status...");
        sharingIntent.putExtra("android.intent.extra.TEXT", text);
        Context context = this.holder.adapter.context;
        // createChooser makes the system show the app picker each time instead of using a
        // remembered default.
        context.startActivity(Intent.createChooser(sharingIntent, context.getResources().getString(R.string.app_name)));
    }
}
