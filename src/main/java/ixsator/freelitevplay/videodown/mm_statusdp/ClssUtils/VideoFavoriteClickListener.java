/*
 * Toggles whether the status at the stored position is in the Favorite_Status table, the like
 * counterpart of DownloadFavoriteClickListener. It looks the status id up in that table, sets the
 * like button's image to show the state after the click, and passes "ADD" or "REMOVE" to the list
 * screen's updateFavorite, which changes the database.
 */
package ixsator.freelitevplay.videodown.mm_statusdp.ClssUtils;

import android.view.View;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Statuslist.Status_Dp_items;

public class VideoFavoriteClickListener implements View.OnClickListener {

    public final StatusAdapter adapter;

    public final StatusAdapter.StatusViewHolder holder;

    public final int position;

    public VideoFavoriteClickListener(StatusAdapter adapter, int position, StatusAdapter.StatusViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Check if video in favorite db
        StatusAdapter.favoriteDb.hasRecord(String.valueOf(adapter.items.get(position).getId()), "Favorite_Video", "video_id");

        String action = "";
        // The state is read here before updateFavorite changes it, so a stored status gets the
        // gray icon and "REMOVE", and one not stored gets the red heart and "ADD".
        if (StatusAdapter.favoriteDb.hasRecord(String.valueOf((adapter.items.get(position).getId())), "Favorite_Status", "status_id")) {
            holder.likeButton.setImageResource(R.drawable.ss_dlike_gray);
            action = "REMOVE";
        }
        else {
            holder.likeButton.setImageResource(R.drawable.icn_heart_red);
            action = "ADD";
        }

        // The adapter's listener must be an Exercise_MainListStatus, because it is cast to one
        // below; any other listener type throws ClassCastException.
        StatusAdapter.StatusAdapterListener videoListenner = adapter.adapterListener;

        Status_Dp_items status = adapter.items.get(position);
        ((Exercise_MainListStatus) videoListenner).updateFavorite(status,action);
    }
}
