/*
 * YES handler for the status delete confirmation. It deletes the record with this status_id from
 * Favorite_Status_Download, removes the item from the fragment's items and refreshes the list.
 * When no items remain, it shows the empty message, and it then shows a short toast.
 */
package app.download.favorites;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

public class StatusDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final StatusAdapterListener adapterListener;
    public final int position;

    public StatusDeleteConfirmListener(StatusAdapterListener adapterListener, int position) {
        this.adapterListener = adapterListener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The id is read from items before the removal below; reversing the two would delete the
        // record of the row that moved into this position.
        adapterListener.fragment.databaseHelper.deleteRecord(
                String.valueOf(adapterListener.fragment.items.get(position).getId()),
                "Favorite_Status_Download",
                "status_id");

        // remove(int) works by index, so position must still match the current list.
        adapterListener.fragment.items.remove(position);
        adapterListener.fragment.recyclerView.getRecycledViewPool().clear();
        adapterListener.fragment.adapter.notifyDataSetChanged();

        if (adapterListener.fragment.items.isEmpty()) {
            adapterListener.fragment.messageView.setVisibility(View.VISIBLE);
            adapterListener.fragment.messageView.setText("You have no favorite");
        }
        Toast.makeText(adapterListener.fragment.getActivity(), "Deleted from favorites", Toast.LENGTH_SHORT).show();
    }
}
