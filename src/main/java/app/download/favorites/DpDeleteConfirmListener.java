/*
 * YES handler for the DP delete confirmation. It removes the favorite's record from
 * Favorite_DP_Download by dp_id, drops it from the fragment's items and refreshes the list. If
 * nothing is left, it shows the empty message. It then deletes the saved image file, if any, and
 * shows a toast.
 */
package app.download.favorites;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import app.download.ShareHelper;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_List.List_items_Dp;

import java.io.File;

public class DpDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final DpAdapterListener adapterListener;
    public final int position;

    public DpDeleteConfirmListener(DpAdapterListener adapterListener, int position) {
        this.adapterListener = adapterListener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The item is fetched before items.remove, so its id and file path are still available
        // after the row is gone from the list.
        List_items_Dp dp = adapterListener.fragment.items.get(position);
        adapterListener.fragment.databaseHelper.deleteRecord(
                String.valueOf(dp.getId()),
                "Favorite_DP_Download",
                "dp_id");

        adapterListener.fragment.items.remove(position);
        // Clearing the pool before notifying makes the rebinding start from freshly created row
        // views rather than recycled ones.
        adapterListener.fragment.recyclerView.getRecycledViewPool().clear();
        adapterListener.fragment.adapter.notifyDataSetChanged();

        if (adapterListener.fragment.items.isEmpty()) {
            adapterListener.fragment.messageView.setVisibility(View.VISIBLE);
            adapterListener.fragment.messageView.setText("You have no favorite");
        }
        File file = ShareHelper.getDpFile(dp);
        // getDpFile may give null or a path with no file behind it; in either case nothing is
        // deleted or scanned.
        if (file != null && file.exists()) {
            file.delete();
            ShareHelper.scanMediaFile(adapterListener.fragment.getActivity(), file);
        }
        Toast.makeText(adapterListener.fragment.getActivity(), "Deleted from favorites", Toast.LENGTH_LONG).show();
    }
}
