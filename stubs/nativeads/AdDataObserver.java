// Stand-in for the grid wrapper library's observer of the wrapped adapter (see
// nativeads.NativeAdLoader): any change of the wrapped rows is passed on to the wrapper, so the
// list shows them.
package nativeads;

import androidx.recyclerview.widget.RecyclerView;

public class AdDataObserver extends RecyclerView.AdapterDataObserver {
    public final NativeAdLoader wrapper;
    public final AdConfig config;
    public final AdFetcher fetcher;

    public AdDataObserver(NativeAdLoader wrapper, AdConfig config, AdFetcher fetcher) {
        this.wrapper = wrapper;
        this.config = config;
        this.fetcher = fetcher;
    }

    @Override
    public void onChanged() {
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        wrapper.notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        wrapper.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        wrapper.notifyItemRangeRemoved(positionStart, itemCount);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        wrapper.notifyDataSetChanged();
    }
}
