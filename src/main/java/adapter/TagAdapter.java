/*
 * Binds StatusResult entries to adpt_row_tag chips, and both the chip's selected state and its
 * on/off background follow each entry's selected field. The adapter never changes selected itself.
 * A tap only reports the view and the bind-time position to categoryListener, so the highlight
 * moves only when the flags in items are changed and the adapter is refreshed.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.download.StatusResult;
import ixsator.freelitevplay.videodown.R;

import java.util.ArrayList;

/**
 * Language tags of the status list: one chip per language, the selected one (success true)
 * highlighted. A tap goes to categoryListener.
 */
public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public ArrayList<StatusResult> items;
    public Context context;
    public OnItemClickListener categoryListener;

    public TagAdapter(ArrayList<StatusResult> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public static class TagViewHolder extends RecyclerView.ViewHolder {
        public TextView tagView;

        public TagViewHolder(View itemView) {
            super(itemView);
            tagView = itemView.findViewById(R.id.txtTag);
        }
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adpt_row_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        StatusResult tag = items.get(position);
        holder.tagView.setText(tag.name);
        holder.tagView.setSelected(tag.selected);
        // Both flag-driven properties are set on every bind, because a recycled chip may still
        // carry the previous entry's state.
        holder.tagView.setBackgroundResource(tag.selected ? R.drawable.status_tag_on : R.drawable.status_tag_off);
        holder.itemView.setOnClickListener(v -> {
            // The listener is null until a caller sets it, and taps are ignored until then.
            if (categoryListener != null) {
                categoryListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
