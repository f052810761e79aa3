package ixsator.freelitevplay.videodown.mm_statusdp.ClssUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.download.FavoriteDbHelper;
import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Statuslist.Status_Dp_items;

import java.util.ArrayList;

/**
 * Rows of the status list: the text and its count, with copy, share, like (Favorite_Status),
 * download mark (Favorite_Status_Download) and a tap that opens the detail screen. The row
 * listeners reach the screen through adapterListener and itemCallback.
 */
public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusViewHolder> {

    /** The screen that writes the like and mark changes (the list screen). */
    public interface StatusAdapterListener {
    }

    /** Carries the screen that opens a tapped row (see MainStatusListener). */
    public interface StatusItemCallback {
    }

    public static FavoriteDbHelper favoriteDb;

    public ArrayList<Status_Dp_items> items;
    public Context context;
    public StatusAdapterListener adapterListener;
    public StatusItemCallback itemCallback;

    public StatusAdapter(ArrayList<Status_Dp_items> items, Context context, FavoriteDbHelper db, StatusAdapterListener listener) {
        this.items = items;
        this.context = context;
        favoriteDb = db;
        this.adapterListener = listener;
    }

    public static class StatusViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public TextView countView;
        public ImageView copyButton;
        public ImageView shareButton;
        public ImageView likeButton;
        public ImageView downloadButton;

        public StatusViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.txtStatus);
            countView = itemView.findViewById(R.id.txtStatusCount);
            copyButton = itemView.findViewById(R.id.imgCopy);
            shareButton = itemView.findViewById(R.id.imgShare);
            likeButton = itemView.findViewById(R.id.imgLike);
            downloadButton = itemView.findViewById(R.id.imgMark);
        }
    }

    @Override
    public StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StatusViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adpt_row_status, parent, false));
    }

    @Override
    public void onBindViewHolder(StatusViewHolder holder, int position) {
        Status_Dp_items item = items.get(position);
        holder.textView.setText(item.getText());
        holder.countView.setText(item.getDownloadCounter() + " Views");
        String id = String.valueOf(item.getId());
        holder.likeButton.setImageResource(favoriteDb.hasRecord(id, "Favorite_Status", "status_id")
                ? R.drawable.icn_heart_red : R.drawable.ss_dlike_gray);
        holder.downloadButton.setImageResource(favoriteDb.hasRecord(id, "Favorite_Status_Download", "status_id")
                ? R.drawable.ss_red : R.drawable.ss_gray);
        holder.copyButton.setOnClickListener(new CopyStatusClickListener(this, position));
        holder.shareButton.setOnClickListener(new ShareStatusClickListener(this, position));
        holder.likeButton.setOnClickListener(new VideoFavoriteClickListener(this, position, holder));
        holder.downloadButton.setOnClickListener(new DownloadFavoriteClickListener(this, position, holder));
        holder.itemView.setOnClickListener(new StatusItemClickListener(this, position));
        if (position == items.size() - 1) {
            onLastItemBound();
        }
    }

    /**
     * Called when the last row binds; a subclass that knows its screen asks it for the next page.
     */
    public void onLastItemBound() {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
