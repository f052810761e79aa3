/*
 * Shows local files as thumbnails, loading each file's path through Glide, with a play icon only
 * on names containing ".mp4". Row clicks go to a CollectionNextClickListener, which reads context
 * back from this adapter and casts it to Exercise_CollectionVideo.
 */
package videolist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ixsator.freelitevplay.videodown.R;

import java.io.File;
import java.util.List;

public class LocalVideoAdapter extends RecyclerView.Adapter {

    /**
     * Backing list; its size is the row count, and each entry's path string is what Glide loads.
     */
    public List<File> files;
    public Context context;

    public LocalVideoAdapter(Activity activity, Context context, List<File> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FileViewHolder(LayoutInflater.from(context).inflate(R.layout.adpt_down_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        FileViewHolder holder = (FileViewHolder) viewHolder;
        // The newplace drawable shows until the file's image loads.
        Glide.with(context).load(files.get(position).toString()).placeholder(R.drawable.newplace).into(holder.thumbnail);
        // A plain substring check: "clip.mp4" and "a.mp4.tmp" both show the icon, while "clip.MP4"
        // does not.
        holder.playIcon.setVisibility(files.get(position).getName().contains(".mp4") ? ImageView.VISIBLE : ImageView.GONE);
        // The listener holds the position from this bind.
        holder.itemView.setOnClickListener(new CollectionNextClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public ImageView playIcon;

        public FileViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imageView_view_adapter);
            playIcon = itemView.findViewById(R.id.imageView_play);
        }
    }
}
