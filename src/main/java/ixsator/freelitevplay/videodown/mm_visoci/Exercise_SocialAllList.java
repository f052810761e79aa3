/*
 * Lists up to three source buttons whose visibility comes from a settings code, and routes each
 * tap through an optional ad before opening the matching video screen. Button taps and the back
 * key write the shared fields action and optionName. handleAction, continueAfterAd and
 * showInterstitial then choose a fullscreen image dialog, a network interstitial or no ad, and
 * reach openSelectedApp either directly or through ad callbacks. onCreate also keeps any shared
 * text from the launching intent to pass on, and loads banner ads. It also registers a clipboard
 * listener that posts a notification when copied text matches known link fragments; onDestroy
 * removes that listener.
 */
package ixsator.freelitevplay.videodown.mm_visoci;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AdLoadingDialog;

import app.ads.AppSettings;
import app.ads.BannerAdHelper;
import app.ads.BannerAdLoader;
import app.ads.ConsentChecker;
import app.ads.FullscreenAdDialog;
import app.ads.InterstitialLoader;
import app.ads.NextInterstitialLoader;

import androidx.appcompat.app.AppCompatActivity;

import callbacks.ListAdClickListener;
import callbacks.ListCloseClickListener;
import callbacks.ListCountdownTimer;
import callbacks.ListNextAdCallback;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.allact_main.Exercise_ContiStart;
import ixsator.freelitevplay.videodown.mm_main.ModelQrkfull;

import java.util.ArrayList;
import java.util.Random;

import androidx.core.app.NotificationCompat;

import app.dialog.RandomUtil;

public class Exercise_SocialAllList extends AppCompatActivity {
    public ImageView secondAdImage, firstAdImage, twitter, chingari, moj;
    public RelativeLayout secondAdLayout, firstAdLayout;

    public AppSettings settings;
    public Context context;
    public BannerAdHelper bannerHelper;
    public LinearLayout adContainer;

    public BannerAdLoader bannerLoader;
    public FullscreenAdDialog exitAdHelper;
    public AdLoadingDialog loadingDialog;
    public ClipboardManager clipboard;
    public ClipboardManager.OnPrimaryClipChangedListener clipListener;
    /**
     * Holds the launching intent's text extra, or stays empty when there is none. openSelectedApp
     * forwards it to the video screen as "CopyIntent".
     */
    public String sharedText = "";
    public String extraKey = "";
    /**
     * action ("nxt" or "back") and optionName ("op3" to "op5", or empty) are the state shared by
     * the click handlers, onBackPressed and the ad callbacks. They must be set before handleAction
     * or continueAfterAd runs, because openSelectedApp and continueAfterAd read them when the ad
     * step ends.
     */
    public String action = "", optionName = "";
    /**
     * Replaced from settings.getModelList("qfull") each time handleAction reaches the image-dialog
     * branch.
     */
    public ArrayList<ModelQrkfull> qfullList = new ArrayList<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.exercise_socialalllist);

        context = this;

        bannerHelper = new BannerAdHelper(this);
        settings = new AppSettings(context);
        exitAdHelper = new FullscreenAdDialog(context);
        loadingDialog = new AdLoadingDialog(context);

        twitter = findViewById(R.id.opt_twitter);
        chingari = findViewById(R.id.opt_chingari);
        moj = findViewById(R.id.opt_moj);

        adContainer = findViewById(R.id.adsbottom);

        bannerLoader = new BannerAdLoader(context);

        // The large banner loads for banner flag "0" or "1", and only when a banner ad code is
        // set. Otherwise adContainer keeps its layout visibility.
        if (settings.getIsBanner().equalsIgnoreCase("0") || settings.getIsBanner().equalsIgnoreCase("1")) {
            if (!settings.getBannerAdsCode().equalsIgnoreCase("")) {
                adContainer.setVisibility(View.VISIBLE);
                bannerLoader.loadLargeBanner(adContainer);
            }
        }

        secondAdImage = findViewById(R.id.img_qq2);
        secondAdLayout = findViewById(R.id.relqq2);

        firstAdImage = findViewById(R.id.img_qq1);
        firstAdLayout = findViewById(R.id.relqq1);
        bannerHelper.showFirstAd(firstAdImage, firstAdLayout);
        bannerHelper.showSecondAd(secondAdImage, secondAdLayout);

        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        if (getIntent().getExtras() != null) {
            // sharedText holds the value of android.intent.extra.TEXT; other keys, in whatever order
            // the Bundle gives them, leave it as it is.
            for (String key : getIntent().getExtras().keySet()) {
                extraKey = key;
                // Bundle.getString returns null for an extra that is not a String. This is
                // harmless for other keys, which skip ahead before value is used. A null text
                // value at the contains call below is caught and only logged.
                String value = getIntent().getExtras().getString(extraKey);
                if (extraKey.equals("android.intent.extra.TEXT")) {
                    sharedText = getIntent().getExtras().getString(extraKey);
                } else {
                    continue;
                }

                try {
                    value.contains("instagram.com");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        if (clipboard != null) {
            // The listener is kept in clipListener so onDestroy can remove the same instance.
            // Without that, the clipboard service would keep calling into a destroyed activity.
            clipboard.addPrimaryClipChangedListener(clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
                @Override
                public void onPrimaryClipChanged() {
                    try {
                        // getPrimaryClip() can return null, and getText() is null for non-text
                        // items. Either case throws here, the exception is only logged, and no
                        // notification is posted.
                        String copiedText = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
                        showCopiedLinkNotification(copiedText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // The remote setting code selects which source buttons are shown.
        if (!settings.getPackageMnative().equalsIgnoreCase("0")) {
            // Traced through the branches: "0" shows all three buttons, and "1" hides chingari and
            // moj. "2" hides twitter and moj, and "4" hides twitter and chingari. "5" hides
            // chingari, "6" hides moj, and "7" hides twitter. "8" hides twitter and shows the
            // other two. "9" and "12" hide moj and show the other two. "10" hides chingari and
            // shows the other two, and "11" shows only moj. Buttons a branch does not touch keep
            // their layout visibility.
            if (!settings.getPackageMnative().equalsIgnoreCase("1")) {
                if (settings.getPackageMnative().equalsIgnoreCase("2")) {
                    twitter.setVisibility(View.GONE);
                    moj.setVisibility(View.GONE);
                } else if (settings.getPackageMnative().equalsIgnoreCase("4")) {
                    twitter.setVisibility(View.GONE);
                    chingari.setVisibility(View.GONE);
                } else if (!settings.getPackageMnative().equalsIgnoreCase("5")) {
                    if (settings.getPackageMnative().equalsIgnoreCase("6")) {
                        moj.setVisibility(View.GONE);
                    } else if (settings.getPackageMnative().equalsIgnoreCase("7")) {
                        twitter.setVisibility(View.GONE);
                    } else if (settings.getPackageMnative().equalsIgnoreCase("8")) {
                        twitter.setVisibility(View.GONE);
                        chingari.setVisibility(View.VISIBLE);
                        moj.setVisibility(View.VISIBLE);
                    } else if (settings.getPackageMnative().equalsIgnoreCase("9")) {
                        twitter.setVisibility(View.VISIBLE);
                        moj.setVisibility(View.GONE);
                        chingari.setVisibility(View.VISIBLE);
                    } else if (!settings.getPackageMnative().equalsIgnoreCase("10")) {
                        if (settings.getPackageMnative().equalsIgnoreCase("11")) {
                            twitter.setVisibility(View.GONE);
                            chingari.setVisibility(View.GONE);
                            moj.setVisibility(View.VISIBLE);
                        } else if (settings.getPackageMnative().equalsIgnoreCase("12")) {
                            twitter.setVisibility(View.VISIBLE);
                            chingari.setVisibility(View.VISIBLE);
                            moj.setVisibility(View.GONE);
                        } else {
                            // Any code not matched above, "3" included, hides all three buttons.
                            twitter.setVisibility(View.GONE);
                            chingari.setVisibility(View.GONE);
                            moj.setVisibility(View.GONE);
                        }
                    } else {
                        twitter.setVisibility(View.VISIBLE);
                        moj.setVisibility(View.VISIBLE);
                        chingari.setVisibility(View.GONE);
                    }
                } else {
                    chingari.setVisibility(View.GONE);
                }
            } else {
                chingari.setVisibility(View.GONE);
                moj.setVisibility(View.GONE);
            }
        } else {
            twitter.setVisibility(View.VISIBLE);
            chingari.setVisibility(View.VISIBLE);
            moj.setVisibility(View.VISIBLE);
        }

        // Each button sets action and optionName before handleAction runs. op3, op4 and op5 map to
        // the Twitter, Chingari and Moj video screens.
        twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                action = "nxt";
                optionName = "op3";
                handleAction(Exercise_SocialAllList.this);
            }
        });
        chingari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                action = "nxt";
                optionName = "op4";
                handleAction(Exercise_SocialAllList.this);
            }
        });
        moj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                action = "nxt";
                optionName = "op5";
                handleAction(Exercise_SocialAllList.this);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (clipboard != null) {
            clipboard.removePrimaryClipChangedListener(clipListener);
        }
    }

    /**
     * Static, so it works entirely through the passed activity. It follows the same branch order
     * as the next-button handler in Exercise_InfoSocial2, but falls back to openSelectedApp
     * instead of finishing. At the click limit, display ad type "0" shows the image dialog. Type
     * "1" or "2" with an interstitial id goes to continueAfterAd. Every other case opens the
     * target straight away.
     */
    public static void handleAction(Exercise_SocialAllList activity) {
        if (activity.settings.isClickCountAtLimit()) {
            if (activity.settings.getDisplayAdType().equalsIgnoreCase("0")) {
                if (!activity.settings.getPackageQurekaInterstitial().equalsIgnoreCase("")) {
                    try {
                        final Dialog dialog = new Dialog(activity.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        // Back presses and outside taps do not dismiss the dialog; the listeners
                        // given the activity below handle it.
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.dialogqq);
                        RelativeLayout rl = dialog.findViewById(R.id.relmain);
                        ImageView im = dialog.findViewById(R.id.gbfull);
                        activity.qfullList = activity.settings.getModelList("qfull");
                        if (activity.qfullList != null) {
                            if (activity.qfullList.size() != 0) {
                                // For a three-entry list, randomInRange receives 2 and 0. The
                                // index stays valid only while the result lies in that range.
                                int index = 0 + RandomUtil.randomInRange(activity.qfullList.size() - 1, 0, 1, new Random());
                                Glide.with(activity.context).load(activity.qfullList.get(index).getValue()).into(im);
                                final Button btn = dialog.findViewById(R.id.btnclose);
                                final TextView txt = dialog.findViewById(R.id.txt_num);
                                // The value is handled as milliseconds, so 3000 shows 3. A
                                // non-numeric value throws, and the catch then opens the target
                                // without an ad.
                                txt.setText(String.valueOf(Integer.parseInt(activity.settings.getAfs2()) / 1000));
                                new ListCountdownTimer(activity, Integer.parseInt(activity.settings.getAfs2()), 1000, txt, btn).start();
                                rl.setOnClickListener(new ListAdClickListener(activity));
                                btn.setOnClickListener(new ListCloseClickListener(activity, dialog));
                                dialog.show();
                            } else {
                                activity.openSelectedApp();
                            }
                        } else {
                            activity.openSelectedApp();
                        }
                    } catch (Exception unused) {
                        activity.openSelectedApp();
                    }
                } else {
                    activity.openSelectedApp();
                }
            } else if (activity.settings.getDisplayAdType().equalsIgnoreCase("1") || activity.settings.getDisplayAdType().equalsIgnoreCase("2")) {
                if (!activity.settings.getInterstitialAdsId().equalsIgnoreCase("")) {
                    // action is "nxt" here, set by the button, so continueAfterAd shows the
                    // loading dialog for 2000 ms before the interstitial.
                    activity.continueAfterAd();
                } else {
                    activity.openSelectedApp();
                }
            } else {
                activity.openSelectedApp();
            }
        } else {
            // Below the limit no ad appears: maybeIncrementClick(false) is called and the selected
            // screen opens at once.
            activity.settings.maybeIncrementClick(false);
            activity.openSelectedApp();
        }
    }

    /**
     * An empty or unknown optionName means there is no target. The activity then finishes only when
     * action is "back"; otherwise nothing happens.
     */
    public final void openSelectedApp() {
        Intent intent;
        // Example: after a tap on moj, optionName is "op5", so Exercise_VideoMoj starts with
        // sharedText. Once onBackPressed has cleared optionName, the else branch runs instead.
        if (optionName.equalsIgnoreCase("op3")) {
            intent = new Intent(context, Exercise_VideoTwitter.class);
        } else if (optionName.equalsIgnoreCase("op4")) {
            intent = new Intent(context, Exercise_VideoChingari.class);
        } else if (optionName.equalsIgnoreCase("op5")) {
            intent = new Intent(context, Exercise_VideoMoj.class);
        } else {
            if (action.equalsIgnoreCase("back")) {
                finish();
            }
            return;
        }

        intent.putExtra("CopyIntent", sharedText);
        // The activity is not finished, so leaving the video screen returns here.
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // optionName is cleared first so that any openSelectedApp call reached from the ad callbacks
        // finishes the activity rather than opening a video screen.
        optionName = "";

        // super.onBackPressed() is never called, so each branch below must finish or hand over to
        // an ad step for the screen to close.
        action = "back";
        // Called with true on every back press, before the back limit is checked, whichever branch
        // follows.
        settings.maybeIncrementClick(true);
        if (settings.isBackClickAtLimit()) {
            // For back, getPackageLovinInterstitial chooses the ad. "0" shows the fullscreen dialog
            // when a Qureka id is set, "1" goes through the network interstitial at once, and
            // anything else simply closes.
            if (settings.getPackageLovinInterstitial().equalsIgnoreCase("0")) {
                if (!settings.getPackageQurekaId().equalsIgnoreCase("")) {
                    // exitAdHelper receives this activity; this branch does not call finish()
                    // itself.
                    exitAdHelper.showFullscreenAd(this);
                } else {
                    finish();
                }
            } else if (settings.getPackageLovinInterstitial().equalsIgnoreCase("1")) {
                // action is already "back", so continueAfterAd shows the interstitial without the
                // loading delay, and any later openSelectedApp call finishes the screen.
                continueAfterAd();
            } else {
                finish();
            }
        } else {
            // Below the back limit the back counter is advanced and the screen closes without an
            // ad.
            settings.maybeIncrementBackClick();
            finish();
        }
    }

    /**
     * For "nxt" the interstitial is shown 2000 ms later, after loadingDialog.showLoading() and then
     * loadingDialog.dismissLoading(). For "back" it is shown at once. Any other action does nothing.
     */
    public final void continueAfterAd() {
        if (action.equalsIgnoreCase("nxt")) {
            loadingDialog.showLoading();
            // Posting to the main looper keeps dismissLoading and the ad display on the UI thread.
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismissLoading();
                    showInterstitial();
                }
            }, 2000);
        } else if (action.equalsIgnoreCase("back")) {
            showInterstitial();
        }
    }

    public final void showInterstitial() {
        if (!settings.getInterstitialAdsId().equalsIgnoreCase("")) {
            // InterstitialLoader.showAd returns an ad to show now, or null; the ConsentChecker
            // callbacks carry the flow onward. onAdDone calls openSelectedApp, which opens the
            // target for "nxt" and finishes for "back", since optionName is then empty.
            InterstitialAd ad = InterstitialLoader.showAd(action, new ConsentChecker() {
                @Override
                public boolean onAdDone() {
                    openSelectedApp();
                    return false;
                }

                @Override
                public boolean onNoAd() {
                    // Only a next tap tries the second loader, and only when getFbInterstitial()
                    // is set; if it is empty, the target opens directly. For "back" this callback
                    // takes no step.
                    if (action.equalsIgnoreCase("nxt")) {
                        if (!settings.getFbInterstitial().equalsIgnoreCase("")) {
                            InterstitialAd nextAd = NextInterstitialLoader.showAd(new ListNextAdCallback(Exercise_SocialAllList.this));
                            // A null nextAd shows nothing, and this callback does nothing further.
                            if (nextAd != null) {
                                nextAd.show(Exercise_SocialAllList.this);
                            }
                        } else {
                            openSelectedApp();
                        }
                    }
                    return false;
                }
            });
            if (ad != null) {
                ad.show(this);
            }
        } else {
            // Without an interstitial id the ad step is skipped. openSelectedApp then opens the
            // target, or finishes on back.
            openSelectedApp();
        }
    }

    public void showCopiedLinkNotification(String copiedText) {
        // Only copied text containing one of these fragments posts a notification; anything else
        // is ignored. The match is case-sensitive because contains is used.
        if (copiedText.contains("instagram.com") || copiedText.contains("facebook.com") || copiedText.contains("tiktok.com") || copiedText.contains("twitter.com") || copiedText.contains("likee") || copiedText.contains("sharechat") || copiedText.contains("roposo") || copiedText.contains("snackvideo") || copiedText.contains("sck.io")) {
            Intent intent = new Intent(context, Exercise_ContiStart.class);
            intent.putExtra("Notification", copiedText);
            // The "Notification" extra carries the copied text to Exercise_ContiStart. A
            // mutability flag such as FLAG_IMMUTABLE is required when targeting API 31 and later.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Channels exist from API 26 on. The id and the name are both the app_name string,
                // and the builder below uses that same id. Creating a channel that already exists
                // does not reset its settings.
                NotificationChannel notificationChannel = new NotificationChannel(getResources().getString(R.string.app_name), getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(context, getResources().getString(R.string.app_name));
            notificationCompatBuilder.setAutoCancel(true);
            notificationCompatBuilder.setSmallIcon(R.mipmap.ic_launcher);
            notificationCompatBuilder.setColor(getResources().getColor(R.color.black));
            notificationCompatBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            // All defaults (sound, vibration, lights); lights also set the show-lights flag.
            notificationCompatBuilder.setDefaults(Notification.DEFAULT_ALL);
            notificationCompatBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            notificationCompatBuilder.setContentTitle("Copied text");
            notificationCompatBuilder.setContentText(copiedText);
            notificationCompatBuilder.setSubText(getResources().getString(R.string.app_name));
            notificationCompatBuilder.setContentIntent(contentIntent);
            // The id is fixed at 1, so a newer matching copy replaces the previous notification
            // instead of adding another.
            notificationManager.notify(1, notificationCompatBuilder.build());
        }
    }
}
