/*
 * Lists VideoItem names as text-only rows inflated from adpt_cat_list. Each row's tap goes to
 * TrendVideoClickListener, which reads this adapter's items and activity fields, so both must be
 * set before a tap.
 */
package trendlist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ixsator.freelitevplay.videodown.R;

import java.util.ArrayList;
import java.util.List;

import trenddata.VideoItem;

public class CategoryListAdapter extends RecyclerView.Adapter {
    public List<VideoItem> items = new ArrayList<>();

    public Activity activity;

    public CategoryListAdapter(Activity activity, List<VideoItem> items) {
        this.activity = activity;
        // Keeps the caller's list itself in place of the initial empty one, so changes made
        // through either reference show here.
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // With a null parent, the root's layout attributes in the XML are not applied to the row.
        View view = LayoutInflater.from(activity).inflate(R.layout.adpt_cat_list, null);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        VideoItem model = items.get(position);
        viewHolder.titleView.setText(model.name);

        // The listener keeps the bind-time position, and each rebind replaces it with a fresh one.
        viewHolder.itemView.setOnClickListener(new TrendVideoClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public CategoryViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.txt_name);
        }
    }
}
