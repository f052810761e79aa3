/*
 * RecyclerView adapter for MoreModel entries that builds each row as a MoreVideoItemView wrapped
 * in a ViewHolderWrapper. Binding loads the image_link thumbnail, gives the row a new file name
 * and attaches three listeners. The container opens the entry through SubVideoClickListener, and
 * the download and share buttons start the row view's own tasks. items starts empty and is filled
 * from outside; its size is the row count.
 */
package videolist;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import holder.ViewHolderWrapper;
import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_main.MoreModel;
import util.FileNameBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MoreVideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<MoreModel> items = new ArrayList<>();

    public MoreVideosAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderWrapper<>(new MoreVideoItemView(context));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The row view itself is the holder's itemView, which is why this cast holds for holders
        // made by onCreateViewHolder.
        MoreVideoItemView videoItemView = (MoreVideoItemView) viewHolder.itemView;
        // Refreshed on each bind because the row's tasks use it for dialogs, toasts and sharing.
        videoItemView.context = context;
        Glide.with(context).load(items.get(position).image_link).placeholder(R.drawable.placeimg).into(videoItemView.thumbnail);
        videoItemView.container.setOnClickListener(new SubVideoClickListener(videoItemView, context, position, items));
        // Each row view gets its own name, rebuilt on every bind from the date, the time to the
        // second and the row's position, so rows bound together do not share a name.
        videoItemView.fileName = FileNameBuilder.buildFileName("video", new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_" + position, ".mp4");
        videoItemView.downloadButton.setOnClickListener(new MoreVideoDownloadClickListener(videoItemView, items, position));
        videoItemView.shareButton.setOnClickListener(new MoreVideoShareClickListener(videoItemView, items, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
