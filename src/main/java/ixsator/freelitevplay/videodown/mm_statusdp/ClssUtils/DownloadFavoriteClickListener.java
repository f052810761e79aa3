/*
 * Toggles whether the status at the stored position is saved in the Favorite_Status_Download
 * table. It looks the status id up in that table, swaps the download button's image to show the
 * state after the click, and passes the chosen action to the list screen's updateFavorite, which
 * does the insert or delete.
 */
package ixsator.freelitevplay.videodown.mm_statusdp.ClssUtils;

import android.view.View;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Statuslist.Status_Dp_items;

public class DownloadFavoriteClickListener implements View.OnClickListener {

    public final StatusAdapter adapter;

    public final StatusAdapter.StatusViewHolder holder;

    public final int position;

    public DownloadFavoriteClickListener(StatusAdapter adapter, int position, StatusAdapter.StatusViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        StatusAdapter.favoriteDb.hasRecord(String.valueOf(adapter.items.get(position).getId()), "Favorite_Status_Download", "status_id");

        String action = "";
        // The icon is changed from the state read here, before the database is touched; for
        // example a stored id 42 gives the gray icon and "REMOVE-D", which updateFavorite turns
        // into deleting row 42.
        if (StatusAdapter.favoriteDb.hasRecord(String.valueOf(adapter.items.get(position).getId()), "Favorite_Status_Download", "status_id")) {
            holder.downloadButton.setImageResource(R.drawable.ss_gray);
            action = "REMOVE-D";
        }
        else {
            holder.downloadButton.setImageResource(R.drawable.ss_red);
            action = "ADD-D";
        }

        // The adapter's listener must be an Exercise_MainListStatus, because it is cast to one
        // below to reach updateFavorite; any other listener type throws ClassCastException.
        StatusAdapter.StatusAdapterListener downloadListenner = adapter.adapterListener;

        Status_Dp_items status = adapter.items.get(position);
        ((Exercise_MainListStatus) downloadListenner).updateFavorite(status,action);
    }
}
