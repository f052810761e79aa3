/*
 * Copies the text of the status at the stored adapter position to the system clipboard when its
 * view is clicked, labelling the clip "Status", and reports the result with a short toast.
 */
package ixsator.freelitevplay.videodown.mm_statusdp.ClssUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class CopyStatusClickListener implements View.OnClickListener {

    public final StatusAdapter adapter;

    public final int position;

    public CopyStatusClickListener(StatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A clipboard failure is logged and said.
        try {
            ((ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Status", adapter.items.get(position).getText()));
            Toast.makeText(adapter.context, "Copied", Toast.LENGTH_SHORT).show();
            // Returning here keeps the failure toast below from also showing after a successful
            // copy; an out-of-range position throws inside the try and ends in that failure toast.
            return;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(adapter.context,"Text not Copied !!!",Toast.LENGTH_SHORT).show();
    }

}
