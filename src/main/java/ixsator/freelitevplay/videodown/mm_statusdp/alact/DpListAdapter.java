/*
 * Binding the last position drives paging through the list screen's loading, isLastPage, page and
 * categoryId fields. The adapter reaches that screen by casting itself to StatusListDpAdapter, so
 * any other subclass throws ClassCastException on the last bind. Each bind creates a new click
 * listener that captures the bound position.
 */
package ixsator.freelitevplay.videodown.mm_statusdp.alact;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import android.view.LayoutInflater;

import app.download.FavoriteDbHelper;

import dp.ThumbRequestListener;

import ixsator.freelitevplay.videodown.MainYourApp;
import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_List.List_items_Dp;

import java.util.ArrayList;

/**
 * Base adapter for the Dp grid: binds the thumbnail, hides title and count,
 * and asks the list screen for the next page when the last item is shown.
 */
public abstract class DpListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The same list the caller passed in; rows read it on each bind, so changes need a notify call
     * to show.
     */
    public ArrayList<List_items_Dp> items;
    public DpActionListener actions;

    public interface DpActionListener {

    }

    public interface DpAdapterCallback {

    }

    /**
     * Only items is kept here; context, callback and favoriteDb are accepted but not stored by
     * this constructor.
     */
    public DpListAdapter(
            ArrayList<List_items_Dp> items,
            Context context,
            DpAdapterCallback callback,
            FavoriteDbHelper favoriteDb
    ) {
        this.items = items;
    }

    public static class DpViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbView;
        public TextView titleView;
        public TextView countView;

        /**
         * The three views are looked up once per holder from the inflated adpt_rowdp layout.
         */
        public DpViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txtDpTitle);
            countView = itemView.findViewById(R.id.txtDownloadCount);
            thumbView = itemView.findViewById(R.id.imgThumbDp);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adpt_rowdp, parent, false
        );
        return new DpViewHolder(view);
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position
    ) {
        DpViewHolder vh = (DpViewHolder) holder;

        String imageUrl = items.get(position).getImage();

        // Loading through the application instance ties the Glide request to the application's
        // lifecycle rather than to a screen.
        Glide.with(MainYourApp.getInstance()).load(imageUrl).listener(new ThumbRequestListener(this)).into(vh.thumbView);

        vh.titleView.setVisibility(View.GONE);
        vh.countView.setVisibility(View.GONE);

        // DpItemClickListener stores this position as the screen's pending position when tapped.
        vh.itemView.setOnClickListener(
                new DpItemClickListener(this, position)
        );

        // Only the final row goes on; with 20 items, only position 19 passes this check.
        if (items.size() - 1 != position) {
            return;
        }

        // Last item reached: load the next page or report that there is no more
        final Exercise_StatusListDp activity = ((StatusListDpAdapter) this).activity;

        // While the asked-for page has not come, a new bind asks for nothing.
        if (activity.loading) {
            return;
        }

        // page is raised before loadPage is called; for example, page 1 becomes 2, and categoryId
        // selects what to load.
        if (!activity.isLastPage) {
            activity.page++;
            activity.loadPage(activity.categoryId);
            return;
        }

        // On the last page, the toast appears only when more than one page has been loaded, so a
        // single page stays silent.
        if (activity.page <= 1) {
            return;
        }

        Toast.makeText(activity, "No More Dp !!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
