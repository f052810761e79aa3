/*
 * Handles a tap on a category row. It copies the adapter's items into SelectedItems.items and
 * stores the position and an action value on the Exercise_TrendListVideo activity. It then chooses
 * between a full-screen dialog, activity.showAdThenProceed and activity.navigateNext, based on the
 * activity's settings: the click-count limit, the display type value and whether the matching
 * identifier is non-empty. Unlike TrendNextClickListener, each fallback calls navigateNext in its
 * own else branch rather than falling through to a single call at the end.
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
import ixsator.freelitevplay.videodown.mm_vitrend.Exercise_TrendListVideo;

import java.util.Random;

import trendads.ListAdClickListener;
import trendads.ListCallback;
import trendads.ListCloseListener;

import trenddata.SelectedItems;

import app.dialog.RandomUtil;

public class TrendVideoClickListener implements View.OnClickListener {
    public final CategoryListAdapter owner;
    public final int position;

    public TrendVideoClickListener(CategoryListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The shared list is cleared first so it holds only this adapter's items, in order.
        SelectedItems.items.clear();
        SelectedItems.items.addAll(owner.items);
        // The cast throws ClassCastException unless the owner's activity is an
        // Exercise_TrendListVideo.
        Exercise_TrendListVideo activity = (Exercise_TrendListVideo) owner.activity;
        activity.selectedIndex = position;
        activity.action = "nxt";

        // At the limit the click count is not raised here, only below it.
        if (activity.settings.isClickCountAtLimit()) {
            // Full screen dialog flow
            if (activity.settings.getDisplayAdType().equalsIgnoreCase("0")) {
                // As in the other modes, a failure inside this branch still reaches navigateNext.
                if (!activity.settings.getPackageQurekaInterstitial().equalsIgnoreCase("")) {
                    try {
                        // The dialog is full-screen, transparent and untitled.
                        // setCancelable(false) stops back presses and outside taps from dismissing
                        // it.
                        final Dialog dialog = new Dialog(activity.context,
                                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.dialogqq);

                        RelativeLayout rootLayout = dialog.findViewById(R.id.relmain);
                        ImageView adImage = dialog.findViewById(R.id.gbfull);
                        // The list is read from settings on each tap and kept on the activity; a
                        // null or empty list means no dialog.
                        activity.modelList = activity.settings.getModelList("qfull");

                        if (activity.modelList == null || activity.modelList.size() == 0) {
                            activity.navigateNext();
                        } else {
                            // With min 0, the index is whatever RandomUtil.randomInRange returns
                            // for max size - 1, e.g. four entries pass max 3.
                            int min = 0;
                            int max = activity.modelList.size() - 1;
                            Random r = new Random();
                            int start = RandomUtil.randomInRange(max, min, 1, r) + min;

                            // The chosen entry's getValue() result is the image Glide loads into
                            // the dialog.
                            Glide.with(activity.context)
                                    .load(activity.modelList.get(start).getValue())
                                    .into(adImage);

                            Button closeButton = dialog.findViewById(R.id.btnclose);
                            TextView timerText = dialog.findViewById(R.id.txt_num);
                            // Milliseconds shown as whole seconds, e.g. "3000" shows 3; a
                            // non-numeric value throws into the catch, which navigates without a
                            // dialog.
                            timerText.setText(String.valueOf(Integer.parseInt(activity.settings.getAfs2()) / 1000));

                            // The countdown gets the parsed value as its length and a 1000 ms
                            // step, along with the timer text and close button.
                            ListCallback countDownTimer = new ListCallback(activity,
                                    Integer.parseInt(activity.settings.getAfs2()), 1000L, timerText, closeButton);
                            countDownTimer.start();

                            // A tap on the root layout goes to ListAdClickListener, while the
                            // close button's listener is handed the dialog.
                            rootLayout.setOnClickListener(new ListAdClickListener(activity));
                            closeButton.setOnClickListener(new ListCloseListener(activity, dialog));

                            dialog.show();
                        }
                    } catch (Exception e) {
                        // A failure goes on as if no dialog were due
                        activity.navigateNext();
                    }
                } else {
                    // An empty package value skips the dialog and navigates straight on.
                    activity.navigateNext();
                }

            } else if (activity.settings.getDisplayAdType().equalsIgnoreCase("1")) {
                if (!activity.settings.getInterstitialAdsId().equalsIgnoreCase("")) {
                    // showAdThenProceed takes over here, so navigateNext is not called on this
                    // path.
                    activity.showAdThenProceed();
                    return;
                } else {
                    // An empty interstitial id falls back to plain navigation.
                    activity.navigateNext();
                }
            } else {
                // Any display type other than "0" or "1" navigates directly.
                activity.navigateNext();
            }
        } else {
            // Below the click limit, the count goes up before going on.
            activity.settings.maybeIncrementClick(false);
            activity.navigateNext();
        }
    }
}
