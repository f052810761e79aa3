/*
 * Activity that shows an "Open" title for the platform named in the name extra and a next button
 * that leads to Exercise_InfoSocial2. The button passes through the click-limit ad gate: the
 * countdown promo dialog for display type "0", a delayed interstitial for "1" or "2", or straight
 * on. A bottom banner loads when it is enabled and a code is set. openNextActivity forwards name
 * unchanged and closes this screen.
 */
package ixsator.freelitevplay.videodown.mm_visoci;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AdLoadingDialog;

import app.dialog.RandomUtil;

import app.ads.AppSettings;
import app.ads.BannerAdLoader;

import com.bumptech.glide.Glide;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_main.ModelQrkfull;

import java.util.ArrayList;
import java.util.Random;

import app.ui.InfoDialogClickListener;
import app.ui.InfoDialogCloseListener;
import app.ui.InfoSocialCountdownTimer;
import app.ui.InterstitialShowRunnable;

public class Exercise_InfoSocial1 extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    public TextView titleText;
    public String name;
    public ImageView nextButton;
    public Context context;
    public AppSettings settings;
    public LinearLayout adLayout;
    public BannerAdLoader bottomAdHelper;
    public AdLoadingDialog loader;
    public ArrayList<ModelQrkfull> qfullList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_infosocial1);
        context = this;
        settings = new AppSettings(this);
        loader = new AdLoadingDialog(context);
        titleText = findViewById(R.id.txt_name);
        nextButton = findViewById(R.id.nxt_btn);
        // name must be present, because equalsIgnoreCase is called on it and a missing extra
        // throws. Any value other than the five listed leaves the title as laid out.
        name = getIntent().getStringExtra("name");
        if (name.equalsIgnoreCase("insta")) {
            titleText.setText("Open Instagram");
        } else if (name.equalsIgnoreCase("sharechat")) {
            titleText.setText("Open Share Chat");
        } else if (name.equalsIgnoreCase("twitter")) {
            titleText.setText("Open Twitter");
        } else if (name.equalsIgnoreCase("chingari")) {
            titleText.setText("Open Chingari");
        } else if (name.equalsIgnoreCase("moj")) {
            titleText.setText("Open Moj");
        }
        adLayout = findViewById(R.id.adsbottom);
        bottomAdHelper = new BannerAdLoader(context);
        // The banner shows only when the banner flag is "0" and a banner code is set. Otherwise
        // the layout keeps its XML visibility.
        if ((settings.getIsBanner().equalsIgnoreCase("0")) && (!settings.getBannerAdsCode().equalsIgnoreCase(""))) {
            adLayout.setVisibility(View.VISIBLE);
            bottomAdHelper.loadBanner(adLayout);
        }
        nextButton.setOnClickListener(v -> {
            // Here display type "0" alone gets the promo dialog, while "1" and "2" both use the
            // interstitial. The history screen differs, sending "2" to the promo.
            if (settings.isClickCountAtLimit()) {
                if (settings.getDisplayAdType().equalsIgnoreCase("0")) {
                    if (!settings.getPackageQurekaInterstitial().equalsIgnoreCase("")) {
                        // Full-screen promo dialog that can only be closed after a countdown
                        try {
                            Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.setCancelable(false);
                            dialog.setContentView(R.layout.dialogqq);
                            RelativeLayout relativeLayout = dialog.findViewById(R.id.relmain);
                            ImageView imageView = dialog.findViewById(R.id.gbfull);
                            qfullList = settings.getModelList("qfull");
                            // A null or empty promo list goes on to the next screen without
                            // showing a dialog.
                            if (qfullList != null) {
                                if (qfullList.size() != 0) {
                                    Random random = new Random();
                                    // With 4 promo entries lastIndex is 3, so 3, 0 and 1 go to
                                    // RandomUtil. The index it returns is used directly with get.
                                    int lastIndex = qfullList.size() - 1;
                                    int min = 0;
                                    int offset = 1;
                                    int index = RandomUtil.randomInRange(lastIndex, min, offset, random);
                                    index = index + 0;
                                    Glide.with(context).load(qfullList.get(index).getValue()).into(imageView);
                                    Button button = dialog.findViewById(R.id.btnclose);
                                    TextView textView = dialog.findViewById(R.id.txt_num);
                                    // getAfs2 is read as milliseconds, so "5000" shows 5. On a parse
                                    // failure the catch opens the next screen without the dialog.
                                    textView.setText(String.valueOf(Integer.parseInt(settings.getAfs2()) / 1000));
                                    // The timer runs for the same millisecond value and ticks
                                    // every 1000 ms, updating the label and the close button.
                                    InfoSocialCountdownTimer timer = new InfoSocialCountdownTimer(this, Integer.parseInt(settings.getAfs2()), 1000, textView, button);
                                    timer.start();
                                    relativeLayout.setOnClickListener(new InfoDialogClickListener(this));
                                    button.setOnClickListener(new InfoDialogCloseListener(this, dialog));
                                    dialog.show();
                                } else {
                                    openNextActivity();
                                }
                            } else {
                                openNextActivity();
                            }
                        } catch (Exception ignored) { openNextActivity(); }
                    } else { openNextActivity(); }
                } else if ((settings.getDisplayAdType().equalsIgnoreCase("1")) || (settings.getDisplayAdType().equalsIgnoreCase("2"))) {
                    if (!settings.getInterstitialAdsId().equalsIgnoreCase("")) {
                        // The loading dialog stays up for 2000 ms, and then
                        // InterstitialShowRunnable runs with this activity.
                        loader.showLoading();
                        new Handler(getMainLooper()).postDelayed(new InterstitialShowRunnable(Exercise_InfoSocial1.this), 2000);
                    } else { openNextActivity(); }
                } else { openNextActivity(); }
            } else {
                // Under the limit the tap is counted with false and the next screen opens without
                // an ad.
                settings.maybeIncrementClick(false);
                openNextActivity();
            }
        });
    }

    /**
     * Forwards name unchanged so the next screen sees the same platform. It finishes this
     * activity, so back from the next screen does not return here.
     */
    public final void openNextActivity() {
        Intent intent = new Intent(this, Exercise_InfoSocial2.class);
        intent.putExtra("name", name);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
