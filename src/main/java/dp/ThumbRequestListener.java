package dp;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import ixsator.freelitevplay.videodown.mm_statusdp.alact.DpListAdapter;

/**
 * Glide listener of one DP thumbnail in the grid. A failed load is logged and Glide shows its
 * error placeholder; both answers let Glide go on as usual.
 */
public class ThumbRequestListener implements RequestListener<Drawable> {
    public final DpListAdapter adapter;

    public ThumbRequestListener(DpListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (e != null) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
