/*
 * Binds RelatedVideo entries to item_related_video rows with a title and a thumbnail loaded by
 * Glide. The videos list is read by reference on each bind. Each row's click passes the
 * RelatedVideo object captured at bind time, not a position, to listener.onVideoClick. The
 * receiver therefore gets that video even if the list changes before the tap. The listener is
 * called without a null check and must be given at construction.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.video.VideoListener;

import com.bumptech.glide.Glide;

import data.RelatedVideo;

import ixsator.freelitevplay.videodown.R;

import java.util.List;

/**
 * Grid of related videos under the player; a tap hands the video to the listener.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.RelatedHolder> {
    public List<RelatedVideo> videos;
    public VideoListener listener;
    public Activity activity;

    public VideoListAdapter(List<RelatedVideo> videos, VideoListener listener, Activity activity) {
        this.videos = videos;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public RelatedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RelatedHolder(LayoutInflater.from(activity).inflate(R.layout.item_related_video, parent, false));
    }

    @Override
    public void onBindViewHolder(RelatedHolder holder, int position) {
        final RelatedVideo video = videos.get(position);
        holder.title.setText(video.title);
        // Glide.with(activity) ties the request to the activity's lifecycle, and placeimg shows
        // until the thumbnail arrives.
        Glide.with(activity).load(video.thumbnail).placeholder(R.drawable.placeimg).into(holder.thumbnail);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onVideoClick(video);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public static class RelatedHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView title;

        public RelatedHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.related_thumb);
            title = view.findViewById(R.id.related_title);
        }
    }
}
