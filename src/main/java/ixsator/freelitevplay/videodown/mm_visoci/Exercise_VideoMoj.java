/*
 * Takes a link containing "mojapp", either pasted, typed, or received as the "CopyIntent" extra,
 * and fetches that page with Jsoup to read its og:video:secure_url meta tag. The address found
 * there goes to FileDownloadTask, which saves a timestamped .mp4 under the public Downloads
 * folder. Button clicks never act directly: they set navTarget and pendingAction, then pass
 * through handleNextClick, which may first show a fullscreen dialog or an interstitial depending
 * on AppSettings values, before handleAction runs. The back key goes through a similar gate in
 * onBackPressed. handleAction reads the two shared fields to choose between starting the fetch,
 * opening Exercise_InfoSocial1, or finishing.
 */
package ixsator.freelitevplay.videodown.mm_visoci;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AdLoadingDialog;

import app.dialog.RandomUtil;

import app.ads.AppSettings;
import app.ads.BannerAdHelper;
import app.ads.ConsentChecker;
import app.ads.FullscreenAdDialog;
import app.ads.InterstitialLoader;
import app.ads.NativeAdLoader;
import app.ads.NextInterstitialLoader;

import app.ui.FileDownloadTask;
import ui.VideoMojAdClickListener;
import app.ui.VideoMojCountdownTimer;
import app.ui.VideoMojDialogListener;
import app.ui.VideoMojRetryHandler;

import com.bumptech.glide.Glide;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import androidx.appcompat.app.AppCompatActivity;

import ixsator.freelitevplay.videodown.MainYourApp;
import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_main.ModelQrkfull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import app.loading.LoadingDialog;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class Exercise_VideoMoj extends AppCompatActivity {
    /**
     * Used both as the clipboard item index and as the base added to the random index when picking
     * a "qfull" image.
     */
    public static final int defaultIndex = 0;
    public ImageView downloadButton;
    public Context context;
    public String videoUrl;
    public EditText urlInput;
    public ClipboardManager clipboardManager;
    public ImageView pasteButton;
    public FullscreenAdDialog backHelper;
    public AdLoadingDialog loadingHelper;
    public ArrayList<ModelQrkfull> items = new ArrayList<>();
    public BannerAdHelper bannerHelper;
    /**
     * Holds "ddown" or "info", set by the buttons, or "" after back. It must be set before
     * handleNextClick runs, because handleAction reads it only once any ad path has ended.
     */
    public String pendingAction = "";
    /**
     * Holds "nxt" for button clicks or "back" for the back key. It is compared case-insensitively
     * in showLoadingThenAd, showInterstitialAd and handleAction.
     */
    public String navTarget = "";
    public AppSettings settings;

    public ImageView firstBannerImage, secondBannerImage;
    public RelativeLayout firstBannerLayout, secondBannerLayout;
    public NativeAdLoader adLoader;
    public TemplateView nativeAdView;

    /**
     * Takes the page address as its only argument and returns the parsed Document. The result is
     * null when the fetch throws IOException, because the document field is then never assigned.
     */
    public class VideoUrlTask extends AsyncTask<String, Void, Document> {
        public Document document;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Document doInBackground(String... urls) {
            try {
                // Blocking HTTP GET plus HTML parse, run on the background thread so the UI thread
                // stays free.
                this.document = Jsoup.connect(urls[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return this.document;
        }

        @Override
        public void onPostExecute(Document result) {
            try {
                ArrayList<Element> elements =
                        result.select("meta[property=\"og:video:secure_url\"]");
                // The last matching meta tag wins. With no match, or a null document from a failed
                // fetch, the NullPointerException this causes is caught below: no download starts,
                // and the loading dialog closes with the invalid-link message.
                Element lastElement = elements.isEmpty() ? null : elements.get(elements.size() - 1);
                Exercise_VideoMoj.this.videoUrl = lastElement.attr("content");
                // A tag whose content attribute is empty starts no download. The LoadingDialog
                // shown by handleAction is dismissed here instead.
                if (Exercise_VideoMoj.this.videoUrl.equals("")) {
                    LoadingDialog.dismiss();
                    Toast.makeText(MainYourApp.appContext, "Enter Valid URL", Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    // The arguments are the video address, the Downloads path with "/vpvideotnine"
                    // appended, and a file name made unique by the current time in milliseconds,
                    // for example "video_" + millis + ".mp4".
                    new FileDownloadTask(Exercise_VideoMoj.this.context, Exercise_VideoMoj.this).execute(Exercise_VideoMoj.this.videoUrl, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/vpvideotnine", "video_" + System.currentTimeMillis() + ".mp4");
                    // Both the stored address and the input field are cleared once the task is
                    // queued, so another tap needs a new link.
                    Exercise_VideoMoj.this.videoUrl = "";
                    Exercise_VideoMoj.this.urlInput.setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                LoadingDialog.dismiss();
                Toast.makeText(MainYourApp.appContext, "Enter Valid URL", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        this.navTarget = "back";
        this.pendingAction = "";
        this.settings.maybeIncrementClick(true);
        if (this.settings.isBackClickAtLimit()) {
            if (this.settings.getPackageLovinInterstitial().equalsIgnoreCase("0") && !this.settings.getPackageQurekaId().equalsIgnoreCase("")) {
                this.backHelper.showFullscreenAd(this);
                return;
            } else if (this.settings.getPackageLovinInterstitial().equalsIgnoreCase("1")) {
                showLoadingThenAd();
                return;
            }
        } else {
            this.settings.maybeIncrementBackClick();
        }
        finish();
    }

    public final void showLoadingThenAd() {
        // For "nxt", the loading dialog stays up for 2000 ms on the main looper before the
        // interstitial is tried. For "back", the interstitial is tried at once. Any other
        // navTarget does nothing.
        if (this.navTarget.equalsIgnoreCase("nxt")) {
            this.loadingHelper.showLoading();
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Exercise_VideoMoj.this.loadingHelper.dismissLoading();
                    Exercise_VideoMoj.this.showInterstitialAd();
                }
            }, 2000L);
        } else if (this.navTarget.equalsIgnoreCase("back")) {
            showInterstitialAd();
        }
    }

    /**
     * The gate in front of both buttons. At the click limit, display type "0" with a non-empty
     * getPackageQurekaInterstitial shows a countdown image dialog, and types "1" or "2" with a
     * non-empty interstitial id go through showLoadingThenAd. Below the limit, the click is
     * counted. Every other case, including type "0" with an empty id, ends in handleAction.
     */
    public static void handleNextClick(Exercise_VideoMoj activity) {
        if (activity.settings.isClickCountAtLimit()) {
            if (activity.settings.getDisplayAdType().equalsIgnoreCase("0")) {
                if (!activity.settings.getPackageQurekaInterstitial().equalsIgnoreCase("")) {
                    try {
                        Dialog dialog = new Dialog(activity.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.dialogqq);
                        RelativeLayout relativeLayout = dialog.findViewById(R.id.relmain);
                        ImageView imageView = dialog.findViewById(R.id.gbfull);
                        // Replaces items with the "qfull" list from settings. If that list is null
                        // or empty, the dialog is never shown and the code drops to the
                        // handleAction call after the if.
                        activity.items = activity.settings.getModelList("qfull");
                        if (activity.items != null && activity.items.size() != 0) {
                            // The entry loaded into the image is chosen by
                            // RandomUtil.randomInRange, called with the list size minus one,
                            // offset by defaultIndex.
                            Glide.with(activity.context).load(activity.items.get(defaultIndex + RandomUtil.randomInRange(activity.items.size() - 1, 0, 1, new Random())).getValue()).into(imageView);
                            Button button = dialog.findViewById(R.id.btnclose);
                            TextView textView = dialog.findViewById(R.id.txt_num);
                            // The setting is read as milliseconds: "5000" shows 5, and the
                            // countdown ticks every 1000 ms. A non-numeric value throws inside the
                            // try, and the catch runs the action without the dialog.
                            textView.setText(String.valueOf(Integer.parseInt(activity.settings.getAfs2()) / 1000));
                            new VideoMojCountdownTimer(activity, Integer.parseInt(activity.settings.getAfs2()), 1000L, textView, button).start();
                            // A tap on the image area goes to VideoMojAdClickListener, and the
                            // close button goes to VideoMojDialogListener along with the dialog.
                            // The pending action is not run here.
                            relativeLayout.setOnClickListener(new VideoMojAdClickListener(activity));
                            button.setOnClickListener(new VideoMojDialogListener(activity, dialog));
                            dialog.show();
                            return;
                        }
                        activity.handleAction();
                        return;
                    } catch (Exception unused) {
                        // Any failure while building the dialog, such as a non-numeric countdown
                        // value, still runs the pending action, so the click is not lost.
                        activity.handleAction();
                        return;
                    }
                }
            } else if ((activity.settings.getDisplayAdType().equalsIgnoreCase("1") || activity.settings.getDisplayAdType().equalsIgnoreCase("2"))
                    && !activity.settings.getInterstitialAdsId().equalsIgnoreCase("")) {
                activity.showLoadingThenAd();
                return;
            }
        } else {
            activity.settings.maybeIncrementClick(false);
        }
        activity.handleAction();
    }

    /**
     * With an empty interstitial id, the action runs straight away. Otherwise
     * InterstitialLoader.showAd receives navTarget plus callbacks: onAdDone runs handleAction, and
     * onNoAd decides the fallback. ad.show is called only when a non-null ad comes back.
     */
    public final void showInterstitialAd() {
        if (!this.settings.getInterstitialAdsId().equalsIgnoreCase("")) {
            InterstitialAd ad = InterstitialLoader.showAd(this.navTarget, new ConsentChecker() {
                @Override
                public boolean onAdDone() {
                    Exercise_VideoMoj.this.handleAction();
                    return false;
                }

                @Override
                public boolean onNoAd() {
                    // With "back" and no ad, this callback runs no action, so the activity stays
                    // open.
                    if (Exercise_VideoMoj.this.navTarget.equalsIgnoreCase("nxt")) {
                        if (!Exercise_VideoMoj.this.settings.getFbInterstitial().equalsIgnoreCase("")) {
                            InterstitialAd nextAd = NextInterstitialLoader.showAd(new VideoMojRetryHandler(Exercise_VideoMoj.this));
                            // The fallback loader gets a VideoMojRetryHandler for this activity. A
                            // null result returns without calling handleAction here.
                            if (nextAd == null) {
                                return false;
                            }
                            nextAd.show(Exercise_VideoMoj.this);
                            return false;
                        }
                        Exercise_VideoMoj.this.handleAction();
                    }
                    return false;
                }
            });
            if (ad == null) {
                return;
            }
            ad.show(this);
            return;
        }
        handleAction();
    }

    public final void handleAction() {
        if (this.pendingAction.equalsIgnoreCase("ddown")) {
            String link = this.urlInput.getText().toString().trim();
            if (link.equals("")) {
                Toast.makeText(this.context, "Enter URL", Toast.LENGTH_LONG).show();
                return;
            } else if (Patterns.WEB_URL.matcher(link).matches()) {
                if (link.contains("mojapp")) {
                    // Shows the static loading dialog. VideoUrlTask dismisses it itself on its
                    // error paths.
                    LoadingDialog.show(this);
                    new VideoUrlTask().execute(link);
                    return;
                }
                this.urlInput.setText("");
                Toast.makeText(MainYourApp.appContext, "Enter Valid URL", Toast.LENGTH_LONG).show();
                return;
            } else {
                Toast.makeText(this.context, "Enter Valid URL", Toast.LENGTH_LONG).show();
                return;
            }
        }
        if (this.pendingAction.equalsIgnoreCase("info")) {
            startActivity(new Intent(this.context, Exercise_InfoSocial1.class).putExtra("name", "moj"));
        } else if (this.navTarget.equalsIgnoreCase("back")) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.exercise_videomoj);
        this.context = this;
        this.bannerHelper = new BannerAdHelper(this);
        this.settings = new AppSettings(this.context);
        this.backHelper = new FullscreenAdDialog(this.context);
        this.loadingHelper = new AdLoadingDialog(this.context);
        adLoader = new NativeAdLoader(this);
        nativeAdView = findViewById(R.id.my_template);

        if (settings.getIsNativeBanner().equalsIgnoreCase("0")) {
            adLoader.loadTemplateAd(nativeAdView);
        }

        firstBannerImage = findViewById(R.id.img_qq1);
        firstBannerLayout = findViewById(R.id.relqq1);
        secondBannerImage = findViewById(R.id.img_qq2);
        secondBannerLayout = findViewById(R.id.relqq2);
        bannerHelper.showFirstAd(firstBannerImage, firstBannerLayout);
        bannerHelper.showSecondAd(secondBannerImage, secondBannerLayout);
        // Closes the static LoadingDialog in case it is still showing.
        LoadingDialog.dismiss();
        this.clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        this.urlInput = findViewById(R.id.urlText);
        // A Moj link shared into the picker arrives as "CopyIntent" and is filled in.
        String sharedLink = getIntent().getStringExtra("CopyIntent");
        if (sharedLink != null && sharedLink.contains("mojapp")) {
            this.urlInput.setText(sharedLink);
        }
        this.pasteButton = findViewById(R.id.pasteButton);
        this.downloadButton = findViewById(R.id.download);
        findViewById(R.id.btninfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navTarget = "nxt";
                pendingAction = "info";
                Exercise_VideoMoj.handleNextClick(Exercise_VideoMoj.this);
            }
        });
        // Clears the field first. With a text/plain clip, the field is filled only when the first
        // item contains "mojapp"; otherwise a short toast is shown. Any other clip type gets the
        // same check but gives no message. An item whose getText() returns null throws, and the
        // exception is printed and ignored.
        this.pasteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Exercise_VideoMoj.this.urlInput.setText("");
                    if (Exercise_VideoMoj.this.clipboardManager.hasPrimaryClip()) {
                        if (Exercise_VideoMoj.this.clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                            ClipData.Item itemAt = Exercise_VideoMoj.this.clipboardManager.getPrimaryClip().getItemAt(Exercise_VideoMoj.defaultIndex);
                            if (itemAt.getText().toString().contains("mojapp")) {
                                Exercise_VideoMoj.this.urlInput.setText(itemAt.getText().toString());
                                return;
                            } else {
                                Toast.makeText(Exercise_VideoMoj.this.context, "Enter Valid Url", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } else if (Exercise_VideoMoj.this.clipboardManager.getPrimaryClip().getItemAt(Exercise_VideoMoj.defaultIndex).getText().toString().contains("mojapp")) {
                            Exercise_VideoMoj.this.urlInput.setText(Exercise_VideoMoj.this.clipboardManager.getPrimaryClip().getItemAt(Exercise_VideoMoj.defaultIndex).getText().toString());
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        });
        // The download button takes the same ad gate as the info button, but with pendingAction
        // set to "ddown", so handleAction validates the link afterwards.
        this.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                navTarget = "nxt";
                pendingAction = "ddown";
                Exercise_VideoMoj.handleNextClick(Exercise_VideoMoj.this);
            }
        });
    }
}
