/*
 * Binds related DP entries to adpt_rowdp rows using DpListAdapter's holder and shows only the
 * image. The holder's title and count views are hidden on every bind. Glide loads the thumbnail,
 * or the full image when no thumbnail is set, and shows placeimg until it arrives. Each tap
 * reports the row's bind-time position to itemClickListener, which may be left null.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_statusdp.alact.DpListAdapter;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_List.List_items_Dp;

import java.util.ArrayList;

/**
 * Grid of DPs related to the one on the DP detail screen: thumbnails only. A tap goes to
 * itemClickListener. viewType is the row style (1: related grid).
 */
public class DpAdapter extends RecyclerView.Adapter<DpListAdapter.DpViewHolder> {

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public ArrayList<List_items_Dp> items;
    public Context context;
    public int viewType;
    public ItemClickListener itemClickListener;

    public DpAdapter(ArrayList<List_items_Dp> items, Context context, int viewType) {
        this.items = items;
        this.context = context;
        this.viewType = viewType;
    }

    @Override
    public DpListAdapter.DpViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new DpListAdapter.DpViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adpt_rowdp, parent, false));
    }

    @Override
    public void onBindViewHolder(DpListAdapter.DpViewHolder holder, int position) {
        List_items_Dp item = items.get(position);
        // Only a null thumb falls back to the full image from getImage().
        Glide.with(context).load(item.getThumb() != null ? item.getThumb() : item.getImage())
                .placeholder(R.drawable.placeimg).into(holder.thumbView);
        // These views are hidden on each bind, so a recycled holder never shows text in the
        // related grid.
        holder.titleView.setVisibility(View.GONE);
        holder.countView.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // With no listener set, a tap does nothing.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
