// Stand-in for the native-ads grid wrapper library in the form the trend list calls it: a
// RecyclerView adapter that wraps categoryAdapter and would insert native ads per config. The
// stand-in SDK delivers no ad, so it shows the wrapped adapter's rows unchanged.
package nativeads;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class NativeAdLoader extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final String[] testDeviceIds;
    public RecyclerView.Adapter categoryAdapter;
    public final AdConfig config = new AdConfig();
    public final AdFetcher adHolder = new AdFetcher();

    public NativeAdLoader(Context context, String[] testDeviceIds) {
        this.context = context;
        this.testDeviceIds = testDeviceIds;
    }

    @Override
    public int getItemCount() {
        return categoryAdapter == null ? 0 : categoryAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return categoryAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return categoryAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        categoryAdapter.onBindViewHolder(holder, position);
    }
}
