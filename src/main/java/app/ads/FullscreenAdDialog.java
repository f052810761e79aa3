/*
 * Shows a full-screen promo dialog that back presses can't cancel: it picks one stored promo at
 * random, shows its image, and reveals a close button only after a countdown of afs_2
 * milliseconds. Tapping the image opens a stored link from AppSettings in a custom tab. Closing
 * resets the back-click counter to 1 and finishes the calling activity. With no stored promos the
 * activity is finished at once and nothing is shown.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialog.ColorExtras;
import app.dialog.CountdownFormatter;
import app.dialog.RandomUtil;

import androidx.browser.customtabs.CustomTabsIntent;

import com.bumptech.glide.Glide;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_main.ModelQrkfull;

import java.util.ArrayList;
import java.util.Random;

public class FullscreenAdDialog {

    public ArrayList<ModelQrkfull> models = new ArrayList<>();

    public Context context;
    public AppSettings settings;

    public void showFullscreenAd(Activity activity) {

        try {
            final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialogqq);

            RelativeLayout promoLayout = dialog.findViewById(R.id.relmain);
            ImageView promoImage = dialog.findViewById(R.id.gbfull);

            // Replaces the field with a fresh read on each call; the result is null when the key
            // "qfull" is unset.
            models = settings.getModelList("qfull");

            if (models == null || models.size() == 0) {
                activity.finish();
            } else {

                int minValue = 0;
                int maxValue = models.size() - 1;
                // minValue is 0, so adding it leaves RandomUtil's result unchanged; the bounds
                // passed are 0 and size - 1.
                int i = RandomUtil.randomInRange(maxValue, minValue, 1, new Random()) + minValue;

                Glide.with(context).asDrawable()
                        .load(models.get(i).getValue())
                        .into(promoImage);

                Button btnclose = dialog.findViewById(R.id.btnclose);
                final TextView countdownLabel = dialog.findViewById(R.id.txt_num);
                // Shows the starting seconds before the first tick, e.g. afs_2 "5000" shows 5. An
                // empty or non-numeric afs_2 throws here, and the catch below then leaves the
                // dialog unshown and the activity open.
                countdownLabel.setText(String.valueOf(Integer.parseInt(settings.getAfs2()) / 1000));

                // Ticks every second for afs_2 ms; only when it finishes does the close button
                // appear, so the user must wait out the countdown to leave.
                new CountDownTimer(Integer.parseInt(settings.getAfs2()), 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        CountdownFormatter.setCountdownText("", millisUntilFinished / 1000, countdownLabel);
                    }

                    @Override
                    public void onFinish() {
                        btnclose.setVisibility(View.VISIBLE);
                        countdownLabel.setVisibility(View.GONE);
                        cancel();
                    }
                }.start();

                promoLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @SuppressLint("NewApi")
                    public void onClick(View view) {

                        Intent intent = new Intent("android.intent.action.VIEW");
                        Bundle bundle = new Bundle();
                        bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                        intent.putExtras(bundle);
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        CustomTabsIntent tabIntent = new CustomTabsIntent.Builder().build();
                        // Pins the custom tab to one browser package; the toolbar color comes from
                        // R.color.qqcolor.
                        tabIntent.intent.setPackage("com.android.chrome");
                        ColorExtras.putColorExtra(context, R.color.qqcolor, tabIntent.intent, "android.support.customtabs.extra.TOOLBAR_COLOR");

                        tabIntent.launchUrl(context, Uri.parse(settings.getPackageQurekaId()));
                    }
                });

                btnclose.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // Resets the back counter so maybeIncrementBackClick counts up from 1
                        // again.
                        settings.setBackClickCount(1);
                        activity.finish();
                    }
                });

                dialog.show();
            }
        } catch (Exception exception) {
        }
    }

    public FullscreenAdDialog(Context context) {
        this.context = context;
        settings = new AppSettings(context);
    }
}
