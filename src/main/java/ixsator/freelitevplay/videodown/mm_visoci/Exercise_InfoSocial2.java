package ixsator.freelitevplay.videodown.mm_visoci;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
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

/**
 * Info screen for one source app, chosen by the "name" extra. Its next button may show an ad
 * before the screen closes.
 */
public class Exercise_InfoSocial2 extends AppCompatActivity {
    public AdLoadingDialog loadingDialog;
    public NativeAdLoader ObjLoader;
    public ImageView imsec, nxt_btn;
    public TextView txt_name;

    public String name;
    public RelativeLayout relntv;
    public FrameLayout fl_adplaceholder_sec;

    public AppSettings settings;
    public Context context;

    public ArrayList<ModelQrkfull> qfull = new ArrayList<>();
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.exrcise_infosocial2);

        context = this;
        ObjLoader = new NativeAdLoader(this);
        settings = new AppSettings(context);
        loadingDialog = new AdLoadingDialog(context);

        imsec = (ImageView) findViewById(R.id.imsec);
        txt_name = (TextView) findViewById(R.id.txt_name);

        nxt_btn = (ImageView) findViewById(R.id.nxt_btn);


        // Only "twitter", "chingari" and "moj" (in any case) set a label and an image. Any other
        // name leaves the layout's defaults in place.
        name = getIntent().getStringExtra("name");
        if (name.equalsIgnoreCase("twitter")) {
            txt_name.setText("Open Twitter");
            imsec.setImageResource(R.drawable.dd_twitter);
        } else if (name.equalsIgnoreCase("chingari")) {
            txt_name.setText("Open Chingari");
            imsec.setImageResource(R.drawable.dd_chingari);
        } else if (name.equalsIgnoreCase("moj")) {
            txt_name.setText("Open Moj");
            imsec.setImageResource(R.drawable.dd_moj);
        }

        relntv = (RelativeLayout) findViewById(R.id.relntv);
        fl_adplaceholder_sec = (FrameLayout) findViewById(R.id.fl_adplaceholder_sec);
        // The native ad block shows only when the native flag is "0" and a native ad id is set.
        // Otherwise the container is hidden, so no empty space is left.
        if (settings.getIsNative().equalsIgnoreCase("0")) {
            if (!settings.getNativeAd().equalsIgnoreCase("")) {
                relntv.setVisibility(View.VISIBLE);
                ObjLoader.loadNativeAd(fl_adplaceholder_sec);
            } else {
                relntv.setVisibility(View.GONE);
            }
        } else {
            relntv.setVisibility(View.GONE);
        }

        nxt_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below the click limit no ad is shown. The counter is advanced and the screen
                // closes.
                if (settings.isClickCountAtLimit()) {
                    if (settings.getDisplayAdType().equalsIgnoreCase("0")) {
                        if (!settings.getPackageQurekaInterstitial().equalsIgnoreCase("")) {
                            try {
                                // Display type "0" shows an in-house full-screen dialog. It is not
                                // cancelable, so back cannot dismiss it and only the close button
                                // handler can.
                                final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                                dialog.requestWindowFeature(1);
                                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                dialog.setCancelable(false);
                                dialog.setContentView(R.layout.dialogqq);
                                RelativeLayout relmain = (RelativeLayout) dialog.findViewById(R.id.relmain);
                                ImageView gbfull = (ImageView) dialog.findViewById(R.id.gbfull);
                                // The image list is read again on each click. A null or empty list
                                // closes the screen without showing a dialog.
                                qfull = settings.getModelList("qfull");
                                if (qfull != null) {
                                    if (qfull.size() != 0) {
                                        // max is the last valid index, for example 3 for a
                                        // four-image list. The pick stays in bounds only while
                                        // randomInRange returns a value between min and max.
                                        int max = qfull.size() - 1;
                                        int min = 0;
                                        Random rand = new Random();
                                        int randomWallpaper = RandomUtil.randomInRange(max, min, 1, rand) + min;

                                        Glide.with(context).load(qfull.get(randomWallpaper).getValue()).into(gbfull);
                                        final Button btnclose = (Button) dialog.findViewById(R.id.btnclose);
                                        final TextView txt_num = (TextView) dialog.findViewById(R.id.txt_num);
                                        // getAfs2 is the countdown in milliseconds and must parse
                                        // as an integer. After integer division, "5000" shows 5
                                        // and "1500" shows 1.
                                        txt_num.setText(String.valueOf(Integer.parseInt(settings.getAfs2()) / 1000));

                                        new InfoCountdownTimer(Exercise_InfoSocial2.this, Integer.parseInt(settings.getAfs2()), 1000, txt_num, btnclose).start();


                                        relmain.setOnClickListener(new InfoAdClickListener(Exercise_InfoSocial2.this));

                                        btnclose.setOnClickListener((new InfoCloseClickListener(Exercise_InfoSocial2.this, dialog)));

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
                        // Types "1" and "2" share the network interstitial path, which needs an ad
                        // id. The runnable fires 2000 ms later on the main thread.
                        if (!settings.getInterstitialAdsId().equalsIgnoreCase("")) {
                            loadingDialog.showLoading();
                            new Handler(getMainLooper()).postDelayed(new InfoShowAdRunnable(Exercise_InfoSocial2.this), 2000);
                        } else {
                            finish();
                        }
                    } else {
                        // Any other display type closes the screen with no ad.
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
