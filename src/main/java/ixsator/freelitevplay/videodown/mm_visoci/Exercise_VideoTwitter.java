/*
 * Screen that turns a tweet link into a saved video file. Each button first records what it wants
 * in pendingAction and navTarget and then passes through handleNextClick, which may show a promo
 * dialog or an interstitial before handleAction runs. Because the ad callbacks resume the work
 * later, those two fields are the state that carries the request across the ad. For "ddown",
 * handleAction checks the link and starts LookupTask; its background call asks the lookup service
 * for the tweet's videos, and onPostExecute hands the first video address to FileDownloadTask. The
 * back press runs its own ad gate and ends in finish.
 */
package ixsator.freelitevplay.videodown.mm_visoci;

import android.app.Dialog;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AdLoadingDialog;

import app.ads.AppSettings;
import app.ads.BannerAdHelper;
import app.ads.ConsentChecker;
import app.ads.FullscreenAdDialog;
import app.ads.InterstitialLoader;
import app.ads.NativeAdLoader;
import app.ads.NextInterstitialLoader;
import app.dialog.RandomUtil;
import app.ui.FileDownloadTask;
import app.ui.VideoTwitterCountdownTimer;
import app.ui.VideoTwitterDialogListener;
import app.ui.VideoTwitterRetryHandler;

import callbacks.PromoClickListener;

import com.bumptech.glide.Glide;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.gson.Gson;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_main.ModelQrkfull;
import ixsator.freelitevplay.videodown.mm_main.Respo_Modeltwitt;
import ixsator.freelitevplay.videodown.mm_main.Twitter_respo;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Random;

import app.loading.LoadingDialog;

/**
 * Twitter link → video file, the sibling of the Moj screen: the tweet link is looked up at the
 * video lookup service, whose answer lists the tweet's videos; the first of type video is saved
 * to Downloads/vpvideotnine.
 */
public class Exercise_VideoTwitter extends AppCompatActivity {
    /**
     * The tweet link is appended to this base as the url query parameter, URL-encoded, in
     * LookupTask.
     */
    public static final String LOOKUP_URL = "https://twitterdl.example/api/videos";

    public Context context;
    public AppSettings settings;
    public EditText urlInput;
    public ClipboardManager clipboardManager;
    public FullscreenAdDialog backHelper;
    public AdLoadingDialog loadingHelper;
    public BannerAdHelper bannerHelper;
    public NativeAdLoader adLoader;
    /**
     * Promo entries read from settings under "qfull". The list is replaced on every gated click,
     * so an empty or null result means no promo dialog and the action runs at once.
     */
    public ArrayList<ModelQrkfull> items = new ArrayList<>();
    /**
     * Holds "ddown", "info" or "". Each button sets it before the ad gate, and handleAction reads
     * it only after any ad has closed. A back press clears it so that handleAction falls through
     * to finish.
     */
    public String pendingAction = "";
    /**
     * Holds "nxt" for button taps and "back" for the back press. It chooses the 2000 ms loading
     * delay in showLoadingThenAd, whether onNoAd tries a second ad, and whether handleAction
     * finishes.
     */
    public String navTarget = "";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.exercise_videotwitter);
        context = this;
        settings = new AppSettings(context);
        bannerHelper = new BannerAdHelper(this);
        backHelper = new FullscreenAdDialog(context);
        loadingHelper = new AdLoadingDialog(context);
        adLoader = new NativeAdLoader(this);
        // The template ad loads only when the native-banner setting is "0", compared without
        // regard to case.
        if (settings.getIsNativeBanner().equalsIgnoreCase("0")) {
            adLoader.loadTemplateAd((TemplateView) findViewById(R.id.my_template));
        }
        bannerHelper.showFirstAd((ImageView) findViewById(R.id.img_qq1), (RelativeLayout) findViewById(R.id.relqq1));
        bannerHelper.showSecondAd((ImageView) findViewById(R.id.img_qq2), (RelativeLayout) findViewById(R.id.relqq2));
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        urlInput = findViewById(R.id.urlText);
        // A link shared into the picker arrives here already filled in.
        String shared = getIntent().getStringExtra("CopyIntent");
        // The null check comes first because isTweetLink calls contains on its argument. Shared
        // text without either host fragment leaves the field empty.
        if (shared != null && isTweetLink(shared)) {
            urlInput.setText(shared);
        }

        findViewById(R.id.btninfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navTarget = "nxt";
                pendingAction = "info";
                handleNextClick();
            }
        });
        findViewById(R.id.pasteButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is cleared first, so a clipboard that is rejected or not text leaves
                // it empty rather than keeping the old link.
                urlInput.setText("");
                // hasPrimaryClip guards getPrimaryClip, and the getText null test skips clips that
                // carry no text.
                if (clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClip().getItemAt(0).getText() != null) {
                    String text = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
                    if (isTweetLink(text)) {
                        urlInput.setText(text);
                    } else {
                        Toast.makeText(context, "Enter Valid Url", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navTarget = "nxt";
                pendingAction = "ddown";
                handleNextClick();
            }
        });
    }

    public static boolean isTweetLink(String text) {
        return text.contains("twitter.com/") || text.contains("x.com/");
    }

    /**
     * The click ad gate, as on the Moj screen: below the click limit the action runs at once.
     */
    public final void handleNextClick() {
        // At the click limit, display type "0" with a promo package shows the promo dialog, and
        // type "1" or "2" with an interstitial id shows the interstitial. Any other combination
        // falls through to handleAction without an ad. Below the limit, the click counter is
        // advanced before the action runs.
        if (settings.isClickCountAtLimit()) {
            if (settings.getDisplayAdType().equalsIgnoreCase("0") && !settings.getPackageQurekaInterstitial().equalsIgnoreCase("")) {
                items = settings.getModelList("qfull");
                if (items != null && items.size() != 0) {
                    try {
                        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.dialogqq);
                        Glide.with(context).load(items.get(RandomUtil.randomInRange(items.size() - 1, 0, 1, new Random())).getValue()).into((ImageView) dialog.findViewById(R.id.gbfull));
                        Button button = dialog.findViewById(R.id.btnclose);
                        TextView textView = dialog.findViewById(R.id.txt_num);
                        // The setting is taken in milliseconds: "5000" shows 5 and drives a 5000
                        // ms countdown ticking every 1000 ms. A non-numeric value throws here and
                        // lands in the catch below.
                        textView.setText(String.valueOf(Integer.parseInt(settings.getAfs2()) / 1000));
                        new VideoTwitterCountdownTimer(this, Integer.parseInt(settings.getAfs2()), 1000L, textView, button).start();
                        dialog.findViewById(R.id.relmain).setOnClickListener(new PromoClickListener(this));
                        // The close listener receives this activity and the dialog, so what
                        // happens after the dialog closes is left to it. This method does not run
                        // the action itself once the dialog is shown.
                        button.setOnClickListener(new VideoTwitterDialogListener(this, dialog));
                        dialog.show();
                    } catch (Exception ignored) {
                        // If building the dialog fails for any reason, including a bad countdown
                        // value, the ad is skipped and the action runs immediately.
                        handleAction();
                    }
                    // The return keeps the action from running twice, once here and once after the
                    // dialog.
                    return;
                }
            } else if ((settings.getDisplayAdType().equalsIgnoreCase("1") || settings.getDisplayAdType().equalsIgnoreCase("2"))
                    && !settings.getInterstitialAdsId().equalsIgnoreCase("")) {
                // The return hands control to the ad callbacks, which call handleAction when the
                // ad is done.
                showLoadingThenAd();
                return;
            }
        } else {
            settings.maybeIncrementClick(false);
        }
        handleAction();
    }

    public final void showLoadingThenAd() {
        // "nxt" shows a loading dialog for 2000 ms before the ad, "back" shows the ad straight
        // away, and any other value does nothing.
        if (navTarget.equalsIgnoreCase("nxt")) {
            loadingHelper.showLoading();
            // The Handler is bound to the main looper, so the dismiss and the ad run on the UI
            // thread.
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingHelper.dismissLoading();
                    showInterstitialAd();
                }
            }, 2000L);
        } else if (navTarget.equalsIgnoreCase("back")) {
            showInterstitialAd();
        }
    }

    public final void showInterstitialAd() {
        // The back path can reach this method without an interstitial id having been checked, so
        // an empty id is handled here by running the action directly.
        if (settings.getInterstitialAdsId().equalsIgnoreCase("")) {
            handleAction();
            return;
        }
        // onAdDone resumes the pending action. When no ad is available, onNoAd acts only for
        // "nxt": it tries the second loader if that id is set, otherwise it runs the action. For
        // "back", onNoAd does nothing further here.
        InterstitialAd ad = InterstitialLoader.showAd(navTarget, new ConsentChecker() {
            @Override
            public boolean onAdDone() {
                handleAction();
                return false;
            }

            @Override
            public boolean onNoAd() {
                if (navTarget.equalsIgnoreCase("nxt")) {
                    if (!settings.getFbInterstitial().equalsIgnoreCase("")) {
                        InterstitialAd next = NextInterstitialLoader.showAd(new VideoTwitterRetryHandler(Exercise_VideoTwitter.this));
                        if (next != null) {
                            next.show(Exercise_VideoTwitter.this);
                        }
                    } else {
                        handleAction();
                    }
                }
                return false;
            }
        });
        // A null result means nothing is shown now, and what follows depends only on the callbacks
        // above.
        if (ad != null) {
            ad.show(this);
        }
    }

    /**
     * "ddown" checks the link and starts the lookup, "info" opens the how-to screens, and after
     * back the screen closes.
     */
    public final void handleAction() {
        // pendingAction is tested before navTarget. Because back clears pendingAction, a back
        // press always reaches the finish branch.
        if (pendingAction.equalsIgnoreCase("ddown")) {
            String link = urlInput.getText().toString().trim();
            // The link is trimmed first, so a field of only spaces counts as empty and gets "Enter
            // URL" while keeping its text. An invalid link clears the field instead.
            if (link.equals("")) {
                Toast.makeText(context, "Enter URL", Toast.LENGTH_LONG).show();
            } else if (!Patterns.WEB_URL.matcher(link).matches() || !isTweetLink(link)) {
                urlInput.setText("");
                Toast.makeText(context, "Enter Valid URL", Toast.LENGTH_LONG).show();
            } else {
                // The loading dialog opened here is dismissed in this class only when the lookup
                // returns null.
                LoadingDialog.show(this);
                new LookupTask().execute(link);
            }
        } else if (pendingAction.equalsIgnoreCase("info")) {
            // "info" opens the how-to screen with name "twitter" and leaves this screen open.
            startActivity(new Intent(context, Exercise_InfoSocial1.class).putExtra("name", "twitter"));
        } else if (navTarget.equalsIgnoreCase("back")) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // With pendingAction cleared, any ad callback that later calls handleAction finishes the
        // screen.
        navTarget = "back";
        pendingAction = "";
        settings.maybeIncrementClick(true);
        // At the back limit, setting "0" with a promo id shows the fullscreen ad, and "1" goes to
        // the interstitial without the loading delay because navTarget is "back". Any other value,
        // or being below the limit, finishes at once.
        if (settings.isBackClickAtLimit()) {
            if (settings.getPackageLovinInterstitial().equalsIgnoreCase("0") && !settings.getPackageQurekaId().equalsIgnoreCase("")) {
                backHelper.showFullscreenAd(this);
                return;
            } else if (settings.getPackageLovinInterstitial().equalsIgnoreCase("1")) {
                showLoadingThenAd();
                return;
            }
        } else {
            // Below the back limit, the back counter is advanced before the screen closes.
            settings.maybeIncrementBackClick();
        }
        finish();
    }

    /**
     * Asks the lookup service for the tweet's videos; the result is the address of the first one
     * of type video, or null when there is none or the call failed.
     */
    public class LookupTask extends AsyncTask<String, Void, String> {
        @Override
        public String doInBackground(String... links) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(LOOKUP_URL + "?url=" + URLEncoder.encode(links[0], "UTF-8")).openConnection();
                // Any status other than 200 returns null, which the user sees as "No video found
                // in this tweet".
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                // Gson parses the body straight from the stream. An empty body gives a null
                // answer, which the null test below turns into a null result.
                Respo_Modeltwitt answer = new Gson().fromJson(new InputStreamReader(connection.getInputStream(), "UTF-8"), Respo_Modeltwitt.class);
                if (answer != null && answer.getVideos() != null) {
                    for (Twitter_respo video : answer.getVideos()) {
                        // This is a substring match, so any type containing "video" qualifies. The
                        // first match in the service's order wins, and entries without a type are
                        // skipped.
                        if (video.getType() != null && video.getType().contains("video")) {
                            return video.getUrl();
                        }
                    }
                }
            } catch (Exception e) {
                // Network errors, a bad URL or malformed JSON all end here and fall through to the
                // null result.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String videoUrl) {
            // onPostExecute runs on the main thread, so dismissing the dialog and showing the
            // Toast here is allowed.
            if (videoUrl == null) {
                LoadingDialog.dismiss();
                Toast.makeText(context, "No video found in this tweet", Toast.LENGTH_LONG).show();
                return;
            }
            // The file goes to Downloads/vpvideotnine under the name "twittervideo_" plus the
            // current time in milliseconds plus ".mp4", so repeated downloads get distinct names.
            new FileDownloadTask(context, Exercise_VideoTwitter.this).execute(videoUrl, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/vpvideotnine", "twittervideo_" + System.currentTimeMillis() + ".mp4");
            // The field is cleared once the download has been handed off, ready for the next link.
            urlInput.setText("");
        }
    }
}
