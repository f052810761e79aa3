package app.download.favorites;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ixsator.freelitevplay.videodown.R;

/**
 * Delete button of a downloaded status: asks for confirmation, then StatusDeleteConfirmListener
 * removes the row at the position captured when this listener was made.
 */
public class StatusDeleteClickListener implements View.OnClickListener {
    public final StatusAdapter.ViewHolder holder;
    public final int position;

    public StatusDeleteClickListener(StatusAdapter.ViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        StatusAdapter.AdapterListener adapterListener = this.holder.adapter.adapterListener;
        // The adapter's listener is assigned only when loading finishes.
        if (adapterListener != null) {
            StatusAdapterListener listener = (StatusAdapterListener) adapterListener;
            AlertDialog.Builder builder = new AlertDialog.Builder(listener.fragment.getActivity(),
                    R.style.AlertDialogCustom);
            builder.setTitle("Delete");
            builder.setMessage("Are you sure you want to delete?");
            builder.setPositiveButton("YES", new StatusDeleteConfirmListener(listener, this.position));
            builder.setNegativeButton("NO", new StatusCancelListener(listener));
            builder.create().show();
        }
    }
}
