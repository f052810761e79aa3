// Stand-in for a native-ads-in-a-grid RecyclerView wrapper (an AdMob adapter-wrapper library, not
// served here). It shows the wrapped adapter's rows unchanged: the native ads it would insert
// (from position adStart, every adFrequency rows, at most adLimit) never load from the stand-in
// SDK, so no ad row is ever added. Changes of the wrapped adapter are passed on.
package app.adgrid;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class AdGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final String[] testDeviceIds;
    public RecyclerView.Adapter baseAdapter;
    public int adLimit;
    public int adFrequency;
    public int adStart;
    /** How many times the ads were asked for (initially and by refreshAds()). */
    public int adRequests;

    private final RecyclerView.AdapterDataObserver forward = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    public AdGridAdapter(Context context, String[] testDeviceIds) {
        this.context = context;
        this.testDeviceIds = testDeviceIds;
    }

    public void setBaseAdapter(RecyclerView.Adapter adapter) {
        if (baseAdapter != null) {
            baseAdapter.unregisterAdapterDataObserver(forward);
        }
        baseAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(forward);
        }
        adRequests++;
        notifyDataSetChanged();
    }

    public void setAdLimit(int adLimit) {
        this.adLimit = adLimit;
    }

    public void setAdFrequency(int adFrequency) {
        this.adFrequency = adFrequency;
    }

    public void setAdStart(int adStart) {
        this.adStart = adStart;
    }

    /** Asks for fresh ads; with none delivered, the rows stay those of the wrapped adapter. */
    public void refreshAds() {
        adRequests++;
    }

    /** Releases the ads held; none are held. */
    public void destroyAds() {
    }

    @Override
    public int getItemCount() {
        return baseAdapter == null ? 0 : baseAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return baseAdapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return baseAdapter.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return baseAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        baseAdapter.onBindViewHolder(holder, position);
    }
}
