/*
 * Handles a tap on a grid item. It first records the tapped position and a pending action on the
 * list screen. It then chooses, from that screen's settings, whether to open the item at once or
 * to put an ad step in front of it. Once the click count is at its limit, display type "0" with a
 * package value shows a full-screen image dialog with a countdown and a close button, and type "1"
 * with an interstitial id shows the interstitial. Every other case opens the item directly, and
 * below the limit the click is counted first.
 */
package ixsator.freelitevplay.videodown.mm_statusdp.alact;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialog.RandomUtil;

import dp.AdClickListener;
import dp.AdCountdownTimer;
import dp.AdDialogCloseListener;

import ixsator.freelitevplay.videodown.R;

import java.util.Random;

public class DpItemClickListener implements View.OnClickListener {
    public final DpListAdapter adapter;

    /**
     * The adapter position captured when the row was bound; each click stores it as the screen's
     * pending position.
     */
    public final int position;

    public DpItemClickListener(DpListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a tap does nothing. The casts below require the listener to be a
        // DpActionHandler; any other implementation throws ClassCastException here.
        if (adapter.actions != null) {
            DpListAdapter.DpActionListener actions = adapter.actions;
            ((DpActionHandler) actions).activity.pendingPosition = position;
            ((DpActionHandler) actions).activity.pendingAction = "nxt";
            ((DpActionHandler) actions).activity.clickSource = "rv";
            // The three pending fields are written before any branch, so they are already set on
            // every path that leaves this method, including the dialog and interstitial paths.
            if (((DpActionHandler) actions).activity.settings.isClickCountAtLimit()) {
                if (((DpActionHandler) actions).activity.settings.getDisplayAdType().equalsIgnoreCase("0")) {
                    // An empty package value skips the dialog and falls through to the plain open
                    // at the end of the limit branch.
                    if (!((DpActionHandler) actions).activity.settings.getPackageQurekaInterstitial().equalsIgnoreCase("")) {
                        try {
                            Exercise_StatusListDp exercise = ((DpActionHandler) actions).activity;
                            final Dialog dialog = new Dialog(exercise.activityContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setBackgroundDrawableResource(17170445);
                            // With cancelable false, the back key does not dismiss the dialog;
                            // only the close button's listener is given the dialog.
                            dialog.setCancelable(false);
                            dialog.setContentView(R.layout.dialogqq);
                            RelativeLayout relativeLayout = dialog.findViewById(R.id.relmain);
                            final ImageView imageView = dialog.findViewById(R.id.gbfull);
                            // min is added back to the value RandomUtil returns, so with min 0
                            // that value is used directly as the index into fullAdList.
                            final int max = 1;
                            ((DpActionHandler) actions).activity.fullAdList = ((DpActionHandler) actions).activity.settings.getModelList("qfull");
                            // A missing or empty ad list opens the item right away, without the
                            // dialog.
                            if (((DpActionHandler) actions).activity.fullAdList != null && ((DpActionHandler) actions).activity.fullAdList.size() != 0) {
                                int min = 0;
                                int iq = RandomUtil.randomInRange(((DpActionHandler) actions).activity.fullAdList.size() - 1, min, max, new Random()) + min;
                                com.bumptech.glide.Glide.with(exercise.activityContext).asBitmap().load(((DpActionHandler) actions).activity.fullAdList.get(iq).getValue()).into(imageView);
                                Button button = dialog.findViewById(R.id.btnclose);
                                TextView textView = dialog.findViewById(R.id.txt_num);

                                // getAfs2 is in milliseconds and shown in seconds; for example
                                // 5000 shows 5. A non-numeric value throws and the catch below
                                // opens the item without the dialog.
                                textView.setText(String.valueOf(Integer.parseInt(((DpActionHandler) actions).activity.settings.getAfs2()) / 1000));
                                // The same getAfs2 string is parsed again as the timer length,
                                // with a 1000 ms step; the timer gets the text view and the close
                                // button it updates.
                                new AdCountdownTimer(exercise, Integer.parseInt(((DpActionHandler) actions).activity.settings.getAfs2()), 1000L, textView, button).start();
                                relativeLayout.setOnClickListener(new AdClickListener(exercise));
                                button.setOnClickListener(new AdDialogCloseListener(exercise, dialog));
                                dialog.show();
                                // Returning here leaves the item unopened while the dialog is up.
                                return;
                            }
                            exercise.openPendingItem();
                            return;
                        } catch (Exception ex) {
                            // Any failure here: the item opens as it does without the dialog.
                            ((DpActionHandler) actions).activity.openPendingItem();
                            return;
                        }
                    }
                } else if (((DpActionHandler) actions).activity.settings.getDisplayAdType().equalsIgnoreCase("1") && !((DpActionHandler) actions).activity.settings.getInterstitialAdsId().equalsIgnoreCase("")) {
                    ((DpActionHandler) actions).activity.showInterstitial();
                    return;
                }
                ((DpActionHandler) actions).activity.openPendingItem();
                return;
            }
            ((DpActionHandler) actions).activity.settings.maybeIncrementClick(false);
            ((DpActionHandler) actions).activity.openPendingItem();
            return;
        }
    }
}
