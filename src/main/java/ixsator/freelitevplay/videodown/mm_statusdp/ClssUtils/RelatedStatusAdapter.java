/*
 * Binds related statuses into the same row layout and view holder as StatusAdapter, and reads each
 * row's like and download-mark state from the favorites database by the status id. Copy and share
 * act directly on the row's text. Like and mark flip the icon at once and pass ADD/REMOVE or
 * ADD-D/REMOVE-D to favoriteListener, which is left to store the change. A row tap opens a new
 * detail screen for that status only while listener is set.
 */
package ixsator.freelitevplay.videodown.mm_statusdp.ClssUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.download.FavoriteDbHelper;
import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Statuslist.Status_Dp_items;

import java.util.ArrayList;

/**
 * Related statuses under a status detail: the same rows as the status list. Like and mark go to
 * the detail screen's handleFavoriteAction; a tap opens that status's own detail screen.
 */
public class RelatedStatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusViewHolder> {

    /**
     * The adapter never writes to the favorites database itself, so the icon it has just set
     * matches the stored state only after the receiver applies the action.
     */
    public interface FavoriteActionListener {
        void handleFavoriteAction(Status_Dp_items item, String action);
    }

    /** Carries the detail screen (see DetailStatusCallback). */
    public interface DetailItemCallback {
    }

    public ArrayList<Status_Dp_items> items;
    public Context context;
    public FavoriteDbHelper favoriteDb;
    public FavoriteActionListener favoriteListener;
    /**
     * Not set by the constructor, so row taps do nothing until it is assigned; on tap it is cast
     * to DetailStatusCallback, so it must be one.
     */
    public DetailItemCallback listener;

    public RelatedStatusAdapter(ArrayList<Status_Dp_items> items, Context context, FavoriteDbHelper favoriteDb, FavoriteActionListener favoriteListener) {
        this.items = items;
        this.context = context;
        this.favoriteDb = favoriteDb;
        this.favoriteListener = favoriteListener;
    }

    @Override
    public StatusAdapter.StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StatusAdapter.StatusViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adpt_row_status, parent, false));
    }

    @Override
    public void onBindViewHolder(StatusAdapter.StatusViewHolder holder, int position) {
        Status_Dp_items item = items.get(position);
        // The numeric id is turned into a string because both favorite tables are queried by their
        // status_id column with a string.
        String id = String.valueOf(item.getId());
        holder.textView.setText(item.getText());
        holder.countView.setText(item.getDownloadCounter() + " Views");
        // Bind-time state: a Favorite_Status row gives the red heart, otherwise gray; a
        // Favorite_Status_Download row gives the red mark, otherwise gray.
        holder.likeButton.setImageResource(favoriteDb.hasRecord(id, "Favorite_Status", "status_id")
                ? R.drawable.icn_heart_red : R.drawable.ss_dlike_gray);
        holder.downloadButton.setImageResource(favoriteDb.hasRecord(id, "Favorite_Status_Download", "status_id")
                ? R.drawable.ss_red : R.drawable.ss_gray);
        holder.copyButton.setOnClickListener(v -> {
            ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Status", item.getText()));
            Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
        });
        holder.shareButton.setOnClickListener(v -> {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, item.getText() + "\n\n" + "https://play.google.com/store/apps/details?id=ixsator.freelitevplay.videodown");
            context.startActivity(Intent.createChooser(sendIntent, "Share to...!"));
        });
        holder.likeButton.setOnClickListener(v -> {
            // The state is read again at click time rather than kept from bind time: if a record
            // exists the icon goes gray and REMOVE is sent, otherwise it goes red and ADD is sent.
            boolean liked = favoriteDb.hasRecord(id, "Favorite_Status", "status_id");
            holder.likeButton.setImageResource(liked ? R.drawable.ss_dlike_gray : R.drawable.icn_heart_red);
            favoriteListener.handleFavoriteAction(item, liked ? "REMOVE" : "ADD");
        });
        holder.downloadButton.setOnClickListener(v -> {
            // Same toggle as the like button but against the download table, with the actions
            // suffixed "-D" so the receiver can tell the two apart.
            boolean marked = favoriteDb.hasRecord(id, "Favorite_Status_Download", "status_id");
            holder.downloadButton.setImageResource(marked ? R.drawable.ss_gray : R.drawable.ss_red);
            favoriteListener.handleFavoriteAction(item, marked ? "REMOVE-D" : "ADD-D");
        });
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The new detail screen gets the tapped status's id as CategoryId and the status
                // itself as StatusListData, and it keeps the current screen's CategoryName.
                Exercise_DetailStatusMain screen = ((DetailStatusCallback) listener).activity;
                Intent intent = new Intent(screen, Exercise_DetailStatusMain.class);
                intent.putExtra("CategoryId", item.getId());
                intent.putExtra("CategoryName", screen.getIntent().getStringExtra("CategoryName"));
                intent.putExtra("StatusListData", item);
                screen.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
