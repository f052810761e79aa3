/*
 * Binds a list of files to item_saved_file rows. The name is shown as it is, Glide decodes the
 * thumbnail straight from the file, and the play mark depends on the file name alone. The list and
 * the listener are held by reference from construction. Each tap reports the position and File
 * captured when the row was bound. The listener is called without a null check, so one must be
 * supplied.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import history.FileClickListener;

import ixsator.freelitevplay.videodown.R;

import java.io.File;
import java.util.ArrayList;

/**
 * One row per saved file: a thumbnail, a play mark for videos and the file name. A tap is handed
 * to the listener with the row's position.
 */
public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileHolder> {
    public Activity activity;
    public ArrayList<File> files;
    public FileClickListener listener;

    public FileListAdapter(Activity activity, ArrayList<File> files, FileClickListener listener) {
        this.activity = activity;
        this.files = files;
        this.listener = listener;
    }

    @Override
    public FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileHolder(LayoutInflater.from(activity).inflate(R.layout.item_saved_file, parent, false));
    }

    @Override
    public void onBindViewHolder(FileHolder holder, int position) {
        final File file = files.get(position);
        // The position is copied into a final local so the anonymous listener can capture it. It
        // keeps the bind-time position.
        final int index = position;
        holder.name.setText(file.getName());
        // The suffix test is case-sensitive: "clip.mp4" shows the play mark, while "clip.MP4" and
        // "clip.mkv" do not.
        holder.playIcon.setVisibility(file.getName().endsWith(".mp4") ? View.VISIBLE : View.GONE);
        // Glide is given the File itself, and newplace shows until the thumbnail is ready.
        Glide.with(activity).load(file).placeholder(R.drawable.newplace).into(holder.thumbnail);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(index, file);
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public static class FileHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, playIcon;
        public TextView name;

        public FileHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.file_thumb);
            playIcon = view.findViewById(R.id.file_play);
            name = view.findViewById(R.id.file_name);
        }
    }
}
