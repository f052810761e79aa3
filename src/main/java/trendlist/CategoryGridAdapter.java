/*
 * Shows VideoItem entries in a RecyclerView, with each row a SongItemView built in code rather
 * than inflated by the adapter. Binding sets the title and loads the image with Glide, using one
 * placeholder for both loading and error and caching to disk with DiskCacheStrategy.ALL. It then
 * attaches a CategorySelectListener to the card.
 */
package trendlist;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;

import holder.ViewHolderWrapper;

import ixsator.freelitevplay.videodown.R;

import java.util.ArrayList;
import java.util.List;

import trenddata.VideoItem;

public class CategoryGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * The list starts empty, and callers fill or replace it through this public field.
     * getItemCount reads its live size.
     */
    public List<VideoItem> items = new ArrayList<>();

    public CategoryGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        SongItemView itemView = new SongItemView(context);

        // Binding casts itemView back to SongItemView to reach the title, thumbnail and card
        // fields.
        return new ViewHolderWrapper<>(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SongItemView itemView = (SongItemView) viewHolder.itemView;

        VideoItem model = items.get(position);
        itemView.title.setText(model.name);
        Glide
                .with(context)
                .load(model.image)
                .placeholder(R.drawable.newplace)
                .error(R.drawable.newplace)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(itemView.thumbnail);
        // The listener holds the bind-time position and this same list instance, not the item.
        itemView.card.setOnClickListener(new CategorySelectListener(itemView, items, context, position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
