/*
 * Handles a click on a LocalVideoAdapter row by recording the next step on the
 * Exercise_CollectionVideo activity, then either showing an ad step or moving on. It writes action
 * and selectedPosition first, so whichever path runs afterwards reads them from the activity. When
 * the activity's settings report the click limit, display type "0" leads to a full-screen image
 * dialog, and type "1" with an ad id leads to showNextOrBack. Any other case opens the next screen
 * directly. Below the limit, the click is counted before opening the next screen.
 */
package videolist;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import collection.CloseCountdownTimer;
import collection.CollectionCloseClickListener;
import collection.CollectionLayoutClickListener;
import app.dialog.RandomUtil;
import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_allvideo.Exercise_CollectionVideo;
import ixsator.freelitevplay.videodown.mm_main.ModelQrkfull;

import java.util.ArrayList;
import java.util.Random;

public class CollectionNextClickListener implements View.OnClickListener {
    public final LocalVideoAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {
        // The adapter's context must be this activity, or the cast throws before anything is
        // recorded.
        Exercise_CollectionVideo activity = (Exercise_CollectionVideo) adapter.context;
        activity.action = "nxt";
        activity.selectedPosition = position;
        // An ad path is tried only at the limit; otherwise the else branch counts the click and
        // falls through to openNextOrFinish.
        if (activity.settings.isClickCountAtLimit()) {
            if (activity.settings.getDisplayAdType().equalsIgnoreCase("0")) {
                // With type "0" but an empty package setting, no dialog is shown and control falls
                // through to openNextOrFinish at the end.
                if (!activity.settings.getPackageQurekaInterstitial().equalsIgnoreCase("")) {
                    // Full-screen dialog with a random image and a countdown; without images the next screen opens directly.
                    try {
                        Dialog dialog = new Dialog(activity.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        // Not cancelable, so the back key does not close it; closing is left to
                        // the close button's listener, which receives the dialog.
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.dialogqq);
                        RelativeLayout rootLayout = dialog.findViewById(R.id.relmain);
                        ImageView imageView = dialog.findViewById(R.id.gbfull);
                        // The image list is read again from settings on every click and kept on
                        // the activity.
                        activity.qfullList = activity.settings.getModelList("qfull");
                        if (activity.qfullList == null || activity.qfullList.size() == 0) {
                            activity.openNextOrFinish();
                            return;
                        }
                        Random random = new Random();
                        // RandomUtil picks an entry, given size - 1 as the top index, and Glide
                        // loads that entry's value into the dialog's image.
                        Glide.with(activity.context).load(activity.qfullList.get(RandomUtil.randomInRange(activity.qfullList.size() - 1, 0, 1, random)).getValue()).into(imageView);
                        Button closeButton = dialog.findViewById(R.id.btnclose);
                        TextView timerText = dialog.findViewById(R.id.txt_num);
                        // The close delay is in milliseconds and the label shows whole seconds, so
                        // "5000" shows 5. A non-numeric delay throws and is caught below, which
                        // goes on without the dialog.
                        timerText.setText(String.valueOf(Integer.parseInt(activity.settings.getAfs2()) / 1000));
                        // Counts down over the same millisecond delay in one-second steps, with
                        // the number label and close button handed to the timer.
                        new CloseCountdownTimer(activity, Integer.parseInt(activity.settings.getAfs2()), 1000L, timerText, closeButton).start();
                        // A tap anywhere on the dialog's root layout goes to the activity through
                        // CollectionLayoutClickListener.
                        rootLayout.setOnClickListener(new CollectionLayoutClickListener(activity));
                        closeButton.setOnClickListener(new CollectionCloseClickListener(activity, dialog));
                        dialog.show();
                        // Returns so that the direct openNextOrFinish at the end does not also run
                        // while the dialog is showing.
                        return;
                    } catch (Exception ignored) {
                        activity.openNextOrFinish();
                        return;
                    }
                }
            } else if (activity.settings.getDisplayAdType().equalsIgnoreCase("1") && !activity.settings.getInterstitialAdsId().equalsIgnoreCase("")) {
                activity.showNextOrBack();
                return;
            }
        } else {
            // The false argument is passed through to the settings object unchanged.
            activity.settings.maybeIncrementClick(false);
        }
        activity.openNextOrFinish();
    }

    public CollectionNextClickListener(LocalVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
