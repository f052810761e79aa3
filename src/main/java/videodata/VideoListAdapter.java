/*
 * Binds each status video to a row with its title, view count and thumbnail loaded by Glide. A tap
 * stores the video on the host activity and runs the click ad gate. Below the click limit the gate
 * counts the click and opens the player. At the limit it shows the in-house promo dialog for ad
 * type "0", hands over to activity.advance() for types "1" and "2", or else opens the player
 * directly. The adapter and the activity share selectedVideo, flow, settings and models.
 */
package videodata;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.RandomUtil;

import callbacks.PromoClickListener;
import callbacks.StatusCountdownTimer;
import callbacks.StatusDialogClickListener;

import com.bumptech.glide.Glide;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_nnevid.Exercise_VideoMainStatus;

import java.util.List;
import java.util.Random;

/**
 * Rows of the status video list. A tap selects the video and goes through the click ad gate
 * before the player opens.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoHolder> {
    /**
     * Read directly by getItemCount and onBindViewHolder, so changes to this list need a notify
     * call before the rows match it.
     */
    public List<VideoItem> videos;
    public Exercise_VideoMainStatus activity;

    public VideoListAdapter(List<VideoItem> videos, Exercise_VideoMainStatus activity) {
        this.videos = videos;
        this.activity = activity;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false keeps the parent's layout params, while
        // RecyclerView adds the view itself.
        return new VideoHolder(LayoutInflater.from(activity).inflate(R.layout.item_status_video, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        // Final so the click listener keeps the video bound at this position, even after the
        // holder is reused for another row.
        final VideoItem video = videos.get(position);
        holder.title.setText(video.title);
        holder.views.setText(video.view + " views");
        // The placeholder shows while the thumbnail URL loads, and stays if the load fails.
        Glide.with(activity).load(video.thumbnail).placeholder(R.drawable.placeimg).into(holder.thumbnail);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideo(video);
            }
        });
    }

    /**
     * At the click limit, ad type "0" shows the promo dialog and "1" or "2" the interstitial;
     * below it the click is counted and the player opens at once.
     */
    public void openVideo(VideoItem video) {
        // Set before any branch, so every path sees this video and the "nxt" flow, including the
        // paths that open the player at once.
        activity.selectedVideo = video;
        activity.flow = "nxt";
        if (activity.settings.isClickCountAtLimit()) {
            // Type "0" only counts when a promo link is stored; with an empty link the code drops
            // to the interstitial or direct branches.
            if (activity.settings.getDisplayAdType().equalsIgnoreCase("0") && !activity.settings.getPackageQurekaInterstitial().equalsIgnoreCase("")) {
                // Any exception in building the dialog, such as a non-numeric afs2 in parseInt, is
                // caught below, and the tap then ends with no dialog and no navigation.
                try {
                    // Not cancelable, so the back key can't dismiss it; only the close button
                    // leaves the dialog.
                    Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.dialogqq);
                    activity.models = activity.settings.getModelList("qfull");
                    // A null or empty promo list skips the dialog and opens the player directly.
                    if (activity.models != null && activity.models.size() != 0) {
                        // The random index picks one of the stored promo images for this showing.
                        int index = RandomUtil.randomInRange(activity.models.size() - 1, 0, 1, new Random());
                        Glide.with(activity).load(activity.models.get(index).getValue()).into((ImageView) dialog.findViewById(R.id.gbfull));
                        Button button = dialog.findViewById(R.id.btnclose);
                        TextView timerText = dialog.findViewById(R.id.txt_num);
                        // Fills the label before the first tick, e.g. afs2 "3000" shows "3".
                        timerText.setText(String.valueOf(Integer.parseInt(activity.settings.getAfs2()) / 1000));
                        new StatusCountdownTimer(activity, Integer.parseInt(activity.settings.getAfs2()), 1000L, timerText, button).start();
                        ((RelativeLayout) dialog.findViewById(R.id.relmain)).setOnClickListener(new PromoClickListener(activity));
                        button.setOnClickListener(new StatusDialogClickListener(activity, dialog));
                        dialog.show();
                    } else {
                        activity.navigate();
                    }
                } catch (Exception ignored) {
                }
            } else if ((activity.settings.getDisplayAdType().equalsIgnoreCase("1") || activity.settings.getDisplayAdType().equalsIgnoreCase("2"))
                    && !activity.settings.getInterstitialAdsId().equalsIgnoreCase("")) {
                activity.advance();
            } else {
                activity.navigate();
            }
        } else {
            // False marks this as a normal tap rather than a back press, so it always counts until
            // the limit is reached.
            activity.settings.maybeIncrementClick(false);
            activity.navigate();
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Looks the three views up once per holder, so binding a reused row doesn't search the layout
     * again.
     */
    public static class VideoHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView title, views;

        public VideoHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.status_thumb);
            title = view.findViewById(R.id.status_title);
            views = view.findViewById(R.id.status_views);
        }
    }
}
