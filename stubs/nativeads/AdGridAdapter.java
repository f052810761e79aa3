// Stand-in for the same native-ads grid wrapper library as app.adgrid.AdGridAdapter, in the form
// the video list calls it (setMoreAdapter/setStartPosition/setRepeatInterval/setMaxCount and the
// ad loader it holds). Shows the wrapped adapter's rows; no ad ever loads.
package nativeads;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class AdGridAdapter extends app.adgrid.AdGridAdapter {
    public final AdFetcher adLoader = new AdFetcher();

    public AdGridAdapter(Context context, String[] testDeviceIds) {
        super(context, testDeviceIds);
    }

    public void setMoreAdapter(RecyclerView.Adapter adapter) {
        setBaseAdapter(adapter);
    }

    public void setStartPosition(int position) {
        setAdStart(position);
    }

    public void setRepeatInterval(int interval) {
        setAdFrequency(interval);
    }

    public void setMaxCount(int count) {
        setAdLimit(count);
    }
}
