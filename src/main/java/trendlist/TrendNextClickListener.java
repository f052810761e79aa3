/*
 * Handles a tap on a file row. It records the position and an action value on the
 * Exercise_TrendCreation activity, then decides whether a full-screen dialog or proceedWithAd
 * comes before plain activity.openFullCollect. The choice rests on the activity's prefs: the
 * click-count limit, the display type value and whether the matching identifier is non-empty. An
 * empty identifier, an unknown type, an empty list or a failure all fall back to openFullCollect.
 * Once the dialog is shown, its countdown and listeners take over.
 */
package trendlist;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_vitrend.Exercise_TrendCreation;

import java.util.Random;

import trendads.CreationAdClickListener;
import trendads.CreationCloseListener;
import trendads.CreationCountdown;

import app.dialog.RandomUtil;

public class TrendNextClickListener implements View.OnClickListener {
    public final FileListAdapter adapter;
    public final int position;

    public TrendNextClickListener(FileListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The cast throws ClassCastException before anything else runs unless the adapter's
        // context is an Exercise_TrendCreation.
        Exercise_TrendCreation activity = (Exercise_TrendCreation) adapter.context;

        // These are set before any branch, so the activity holds the position and action whichever
        // way the flow continues.
        activity.action = "nxt";
        activity.selectedPosition = position;

        // maybeIncrementClick is called only below the limit, never on this branch.
        if (activity.prefs.isClickCountAtLimit()) {
            // Full screen dialog flow
            if (activity.prefs.getDisplayAdType().equalsIgnoreCase("0")) {
                // An empty package value skips the dialog and falls through to the final
                // openFullCollect.
                if (!activity.prefs.getPackageQurekaInterstitial().equalsIgnoreCase("")) {
                    try {
                        final Dialog dialog = new Dialog(activity.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        // With setCancelable(false), back presses and outside taps don't dismiss
                        // the dialog; it closes only through its listeners.
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.dialogqq);

                        RelativeLayout relativeLayout = dialog.findViewById(R.id.relmain);
                        ImageView gbfull = dialog.findViewById(R.id.gbfull);
                        activity.fullItems = activity.prefs.getModelList("qfull");

                        if (activity.fullItems == null || activity.fullItems.size() == 0) {
                            activity.openFullCollect();
                        } else {
                            // Adding min changes nothing since it is 0, so the index is whatever
                            // RandomUtil.randomInRange returns for max size - 1, e.g. three
                            // entries pass max 2.
                            int min = 0;
                            int max = activity.fullItems.size() - 1;
                            Random r = new Random();
                            int start = RandomUtil.randomInRange(max, min, 1, r) + min;

                            // The chosen entry's getValue() result is what Glide loads into the
                            // full-screen image.
                            Glide.with(activity.context)
                                    .load(activity.fullItems.get(start).getValue())
                                    .into(gbfull);

                            Button closeButton = dialog.findViewById(R.id.btnclose);
                            TextView timerText = dialog.findViewById(R.id.txt_num);
                            // The timer value is in milliseconds and shown in whole seconds, e.g.
                            // "5000" shows 5; a non-numeric value throws into the catch below, so
                            // the viewer opens without the dialog.
                            timerText.setText(String.valueOf(Integer.parseInt(activity.prefs.getAfs2()) / 1000));

                            // The countdown gets the same parsed value as its length and a 1000 ms
                            // step, along with the timer text and close button.
                            CreationCountdown countDownTimer = new CreationCountdown(activity,
                                    Integer.parseInt(activity.prefs.getAfs2()), 1000L, timerText, closeButton);
                            countDownTimer.start();

                            // A tap anywhere on the root layout goes to CreationAdClickListener,
                            // while the close button has its own listener, which is handed the
                            // dialog.
                            relativeLayout.setOnClickListener(new CreationAdClickListener(activity));
                            closeButton.setOnClickListener(new CreationCloseListener(activity, dialog));

                            dialog.show();
                        }
                    } catch (Exception e) {
                        // A failure goes on as if no dialog were due
                        activity.openFullCollect();
                    }
                    // Returns after the catch too, so openFullCollect runs once from this branch.
                    return;
                }
            } else if (activity.prefs.getDisplayAdType().equalsIgnoreCase("1")) {
                // With type "1" and a non-empty id, proceedWithAd takes over and openFullCollect
                // is not called here. An empty id falls through to openFullCollect.
                if (!activity.prefs.getInterstitialAdsId().equalsIgnoreCase("")) {
                    activity.proceedWithAd();
                    return;
                }
            }
        } else {
            // Below the click limit, the count goes up before moving on.
            activity.prefs.maybeIncrementClick(false);
        }

        // Otherwise go straight on
        activity.openFullCollect();
    }

}
