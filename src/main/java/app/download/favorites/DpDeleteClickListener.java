/*
 * Delete-button handler for one DP row. It reaches the fragment through the adapter's listener and
 * asks for confirmation in an AlertDialog. YES runs DpDeleteConfirmListener for the captured
 * position, and NO runs DpCancelListener.
 */
package app.download.favorites;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ixsator.freelitevplay.videodown.R;

public class DpDeleteClickListener implements View.OnClickListener {
    public final DpAdapter.ViewHolder holder;
    public final int position;

    public DpDeleteClickListener(DpAdapter.ViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DpAdapter.AdapterListener adapterListener = this.holder.adapter.adapterListener;
        // The listener is assigned in DpLoadTask.onPostExecute; until then the tap does nothing.
        if (adapterListener != null) {
            // The cast is what gives access to the fragment, and it relies on the listener being
            // the DpAdapterListener that DpLoadTask installs.
            DpAdapterListener listener = (DpAdapterListener) adapterListener;
            // Ask for confirmation before removing the favorite
            AlertDialog.Builder builder = new AlertDialog.Builder(listener.fragment.getActivity(),
                    R.style.AlertDialogCustom);
            builder.setTitle("Delete");
            builder.setMessage("Are you sure you want to delete?");
            builder.setPositiveButton("YES", new DpDeleteConfirmListener(listener, this.position));
            builder.setNegativeButton("NO", new DpCancelListener(listener));
            builder.create().show();
        }
    }
}
