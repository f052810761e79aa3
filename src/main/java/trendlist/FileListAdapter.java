/*
 * Shows local files from a List<File>: Glide loads each file's path into a thumbnail, and names
 * containing ".mp4" also show a play icon. A tap is handed to TrendNextClickListener, which casts
 * this adapter's context to Exercise_TrendCreation, so that context must be that activity.
 */
package trendlist;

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

public class FileListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<File> files;

    public FileListAdapter(Activity activity, Context context, List<File> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflated against the parent without attaching, so the row's layout attributes apply and
        // the RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adpt_sub_cat_item, parent, false);
        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        FileViewHolder myViewHolder = (FileViewHolder) holder;

        Glide
                .with(this.context)
                .load(files.get(position).toString())
                .placeholder(R.drawable.newplace)
                .into(myViewHolder.thumbnail);

        // Matches ".mp4" anywhere in the name and is case-sensitive, e.g. "clip.mp4" shows the
        // icon and "CLIP.MP4" hides it.
        if (files.get(position).getName().contains(".mp4")) {
            myViewHolder.playIcon.setVisibility(View.VISIBLE);
        } else {
            // Visibility is set in both branches because holders are reused: a recycled row that
            // showed the icon must hide it.
            myViewHolder.playIcon.setVisibility(View.GONE);
        }

        myViewHolder.itemView.setOnClickListener(new TrendNextClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail, playIcon;

        public FileViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imageView_view_adapter);
            playIcon = view.findViewById(R.id.imageView_play);
        }
    }
}
