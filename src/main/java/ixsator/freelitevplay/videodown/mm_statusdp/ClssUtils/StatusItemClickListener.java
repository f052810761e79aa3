/*
 * Handles a tap on a status row by preparing the list activity to open that row's detail screen
 * and deciding whether an ad comes first. It reaches the activity only through the adapter's item
 * callback, which must be a MainStatusListener, and does nothing while that callback is null.
 * Below the click limit it counts the click and navigates at once; at the limit, getDisplayAdType
 * picks either a full-screen image dialog ("0") or the interstitial flow ("1"), and any other case
 * falls back to direct navigation.
 */
package ixsator.freelitevplay.videodown.mm_statusdp.ClssUtils;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.dialog.RandomUtil;

import app.statusui.DialogDismissClickListener;
import app.dialog.DialogLayoutClickListener;
import app.statusui.StatusCountdownTimer;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_main.ModelQrkfull;

import java.util.ArrayList;
import java.util.Random;

public class StatusItemClickListener implements View.OnClickListener {

    public final StatusAdapter adapter;

    public final int position;

    public StatusItemClickListener(StatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        StatusAdapter.StatusItemCallback statusItemCallback = adapter.itemCallback;

        if (statusItemCallback != null) {
            int position = this.position;
            MainStatusListener mainStatusListener = (MainStatusListener) statusItemCallback;
            Exercise_MainListStatus activity = mainStatusListener.activity;
            // openNextScreen and handleBackOrNext read these three fields, so they are set before
            // any branch runs; clickSource "rv" is what lets openNextScreen start the detail
            // screen.
            activity.navAction = "nxt";
            activity.selectedPosition = position;
            activity.clickSource = "rv";
            if (activity.appPrefs.isClickCountAtLimit()) {
                Exercise_MainListStatus screen = mainStatusListener.activity;
                if (screen.appPrefs.getDisplayAdType().equalsIgnoreCase("0")) {
                    if (!screen.appPrefs.getPackageQurekaInterstitial().equalsIgnoreCase("")) {
                        try {
                            // The dialog cannot be cancelled, so only the close button's listener
                            // dismisses it; taps on the image area go to
                            // DialogLayoutClickListener.
                            Dialog dialoge = new Dialog(screen.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                            dialoge.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialoge.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialoge.setCancelable(false);
                            dialoge.setContentView(R.layout.dialogqq);
                            RelativeLayout str_relmain = dialoge.findViewById(R.id.relmain);
                            ImageView fullimage = dialoge.findViewById(R.id.gbfull);
                            // The image is chosen at random from the stored "qfull" list; when
                            // that list is null or empty, the dialog is never shown and navigation
                            // happens at once.
                            ArrayList<ModelQrkfull> adItems = screen.appPrefs.getModelList("qfull");
                            screen.fullAdItems = adItems;
                            if (adItems != null && adItems.size() != 0) {
                                int index = RandomUtil.randomInRange(screen.fullAdItems.size() - 1, 0, 1, new Random());
                                Glide.with(screen.context).asBitmap().load(screen.fullAdItems.get(index).getValue()).into(fullimage);
                                Button btnclose = dialoge.findViewById(R.id.btnclose);
                                TextView closetxt = dialoge.findViewById(R.id.txt_num);
                                // getAfs2 is divided by 1000 for the label, so "5000" shows 5, and
                                // the full value goes to the timer with a 1000 ms step; a value
                                // that is not a number throws NumberFormatException, which the
                                // catch below turns into plain navigation.
                                closetxt.setText(String.valueOf(Integer.parseInt(screen.appPrefs.getAfs2()) / 1000));
                                new StatusCountdownTimer(screen, Integer.parseInt(screen.appPrefs.getAfs2()), 1000L, closetxt, btnclose).start();
                                str_relmain.setOnClickListener(new DialogLayoutClickListener(screen));
                                btnclose.setOnClickListener(new DialogDismissClickListener(screen, dialoge));
                                dialoge.show();
                                return;
                            }
                            screen.openNextScreen();
                            return;
                        } catch (Exception e) {
                            screen.openNextScreen();
                            return;
                        }
                    }
                } else if (screen.appPrefs.getDisplayAdType().equalsIgnoreCase("1") && !screen.appPrefs.getInterstitialAdsId().equalsIgnoreCase("")) {
                    screen.handleBackOrNext();
                    return;
                }
                // Reached when the type is "0" but getPackageQurekaInterstitial is empty, when the
                // type is "1" but no interstitial id is set, or when the type is anything else.
                screen.openNextScreen();
            } else {
                // Below the limit, the click is passed to maybeIncrementClick(false) and the
                // detail screen opens with no ad.
                mainStatusListener.activity.appPrefs.maybeIncrementClick(false);
                mainStatusListener.activity.openNextScreen();
            }
        }
    }
}
