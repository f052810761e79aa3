/*
 * Shows a prompt screen for the source named by the "name" intent extra, with an optional native
 * ad, and on a next-button tap decides whether to show an ad before leaving. onCreate sets the
 * title and image from name, then shows the native ad container only when the settings allow it.
 * The click handler reads AppSettings on every tap. At the click limit it shows either a
 * fullscreen image dialog with a countdown or a loading dialog followed by InfoShowAdRunnable,
 * depending on the display ad type. Every other path finishes the activity.
 */
package ixsator.freelitevplay.videodown.mm_visoci;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AdLoadingDialog;

import app.ads.AppSettings;
import app.ads.NativeAdLoader;

import androidx.appcompat.app.AppCompatActivity;

import callbacks.InfoAdClickListener;
import callbacks.InfoCloseClickListener;
import callbacks.InfoCountdownTimer;
import callbacks.InfoShowAdRunnable;

import com.bumptech.glide.Glide;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_main.ModelQrkfull;

import java.util.ArrayList;
import java.util.Random;

import app.dialog.RandomUtil;

public class Exercise_InfoSocial2 extends AppCompatActivity {
    public AdLoadingDialog loadingDialog;
    public NativeAdLoader nativeAdLoader;
    public ImageView appImage, nextButton;
    public TextView titleText;

    public String name;
    public RelativeLayout nativeAdLayout;
    public FrameLayout nativeAdContainer;

    public AppSettings settings;
    public Context context;

    /**
     * Starts empty and is replaced from settings.getModelList("qfull") on each qualifying tap
     * before it is read. getModelList may return null, and the handler checks for that.
     */
    public ArrayList<ModelQrkfull> qfullList = new ArrayList<>();
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.exrcise_infosocial2);

        context = this;
        nativeAdLoader = new NativeAdLoader(this);
        settings = new AppSettings(context);
        loadingDialog = new AdLoadingDialog(context);

        appImage = findViewById(R.id.imsec);
        titleText = findViewById(R.id.txt_name);

        nextButton = findViewById(R.id.nxt_btn);


        // name must be present in the launching intent, because equalsIgnoreCase is called on it.
        // A value other than the three matched here leaves the layout's own title and image.
        name = getIntent().getStringExtra("name");
        if (name.equalsIgnoreCase("twitter")) {
            titleText.setText("Open Twitter");
            appImage.setImageResource(R.drawable.dd_twitter);
        } else if (name.equalsIgnoreCase("chingari")) {
            titleText.setText("Open Chingari");
            appImage.setImageResource(R.drawable.dd_chingari);
        } else if (name.equalsIgnoreCase("moj")) {
            titleText.setText("Open Moj");
            appImage.setImageResource(R.drawable.dd_moj);
        }

        nativeAdLayout = findViewById(R.id.relntv);
        nativeAdContainer = findViewById(R.id.fl_adplaceholder_sec);
        // The native ad loads only when getIsNative() is "0" and getNativeAd() is non-empty. Every
        // other combination hides nativeAdLayout.
        if (settings.getIsNative().equalsIgnoreCase("0")) {
            if (!settings.getNativeAd().equalsIgnoreCase("")) {
                nativeAdLayout.setVisibility(View.VISIBLE);
                nativeAdLoader.loadNativeAd(nativeAdContainer);
            } else {
                nativeAdLayout.setVisibility(View.GONE);
            }
        } else {
            nativeAdLayout.setVisibility(View.GONE);
        }

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below the limit no ad is shown: maybeIncrementClick(false) is called and the
                // screen finishes. At the limit, display ad type "0" uses the image dialog, "1" or
                // "2" uses the loading-dialog path, and anything else finishes.
                if (settings.isClickCountAtLimit()) {
                    if (settings.getDisplayAdType().equalsIgnoreCase("0")) {
                        if (!settings.getPackageQurekaInterstitial().equalsIgnoreCase("")) {
                            try {
                                // The setCancelable(false) call below means back presses and
                                // outside taps do not dismiss the dialog. Dismissal is left to the
                                // listeners attached further down.
                                final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                dialog.setCancelable(false);
                                dialog.setContentView(R.layout.dialogqq);
                                RelativeLayout relmain = dialog.findViewById(R.id.relmain);
                                ImageView gbfull = dialog.findViewById(R.id.gbfull);
                                // The list is re-read on every tap. A null or empty list skips the
                                // dialog and finishes.
                                qfullList = settings.getModelList("qfull");
                                if (qfullList != null) {
                                    if (qfullList.size() != 0) {
                                        // max is the last valid index, for example 3 for a
                                        // four-image list. The pick stays in bounds only while
                                        // randomInRange returns a value between min and max.
                                        int max = qfullList.size() - 1;
                                        int min = 0;
                                        Random rand = new Random();
                                        int randomIndex = RandomUtil.randomInRange(max, min, 1, rand) + min;

                                        Glide.with(context).load(qfullList.get(randomIndex).getValue()).into(gbfull);
                                        final Button closeButton = dialog.findViewById(R.id.btnclose);
                                        final TextView timerText = dialog.findViewById(R.id.txt_num);
                                        // getAfs2() is treated as milliseconds. For 5000 the label
                                        // starts at 5 and the timer runs 5000 ms in 1000 ms ticks.
                                        // Integer division drops the remainder, so 5500 also shows
                                        // 5. A non-numeric value throws NumberFormatException, and
                                        // the catch turns that into finish().
                                        timerText.setText(String.valueOf(Integer.parseInt(settings.getAfs2()) / 1000));

                                        new InfoCountdownTimer(Exercise_InfoSocial2.this, Integer.parseInt(settings.getAfs2()), 1000, timerText, closeButton).start();


                                        // A tap anywhere on the dialog's root layout goes to
                                        // InfoAdClickListener, while closeButton has its own
                                        // listener; both receive this activity.
                                        relmain.setOnClickListener(new InfoAdClickListener(Exercise_InfoSocial2.this));

                                        closeButton.setOnClickListener((new InfoCloseClickListener(Exercise_InfoSocial2.this, dialog)));

                                        dialog.show();
                                    } else {
                                        finish();
                                    }
                                } else {
                                    finish();
                                }
                            } catch (Exception unused) {
                                finish();
                            }
                        } else {
                            finish();
                        }
                    } else if (settings.getDisplayAdType().equalsIgnoreCase("1") || settings.getDisplayAdType().equalsIgnoreCase("2")) {
                        if (!settings.getInterstitialAdsId().equalsIgnoreCase("")) {
                            loadingDialog.showLoading();
                            // The runnable runs on the main looper 2000 ms after the loading
                            // dialog appears. This branch does not finish the activity itself.
                            new Handler(getMainLooper()).postDelayed(new InfoShowAdRunnable(Exercise_InfoSocial2.this), 2000);
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                } else {
                    settings.maybeIncrementClick(false);
                    finish();
                }
            }
        });
    }
}
