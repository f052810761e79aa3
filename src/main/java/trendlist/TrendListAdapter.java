/*
 * Shows VideoItem entries as rows with a title and a Glide-loaded thumbnail, inflated here from
 * adpt_viewlist rather than built through SongItemView. A tap goes to CategoryClickListener, which
 * copies this adapter's items into SelectedItems and casts the activity to
 * Exercise_TreCategoryList.
 */
package trendlist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;

import ixsator.freelitevplay.videodown.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import trenddata.VideoItem;

public class TrendListAdapter extends RecyclerView.Adapter {

    public List<VideoItem> items = new ArrayList<>();

    public Activity activity;

    public TrendListAdapter(Activity activity, List<VideoItem> items) {
        this.activity = activity;
        // Holds the caller's list itself, in place of the initial empty one.
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // With a null parent, the root's layout attributes in the XML are not applied to the row.
        View view = LayoutInflater.from(activity).inflate(R.layout.adpt_viewlist, null);
        return new TrendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        TrendViewHolder viewHolder = (TrendViewHolder) holder;
        VideoItem model = items.get(position);
        viewHolder.titleView.setText(model.name);

        // If activity is null, this throws a NullPointerException carrying the message below
        // before Glide.with is reached.
        Objects.requireNonNull(activity,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        // The same placeholder is used while loading and on error. DiskCacheStrategy.ALL caches
        // both the source data and the transformed image.
        Glide
                .with(activity)
                .load(model.image)
                .placeholder(R.drawable.newplace)
                .error(R.drawable.newplace)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.thumbnail);

        // The position is fixed at bind time, and each rebind sets a fresh listener.
        viewHolder.itemView.setOnClickListener(new CategoryClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TrendViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView thumbnail;
        public TrendViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.txtName);
            thumbnail = view.findViewById(R.id.imgSong);
        }
    }
}
