/*
 * Screen that takes a Chingari post link, typed, pasted from the clipboard or passed in as the
 * "CopyIntent" extra, and downloads the post's video into a Downloads subfolder. Button clicks set
 * the action and nextAction fields and call handleAction. Depending on stored settings,
 * handleAction may first show a promo dialog or an interstitial, and then runPendingAction acts on
 * those two fields. For a download, runPendingAction stores the text after the site prefix in
 * postId and starts PostDownloadTask. That task fetches the post JSON off the main thread into
 * postJSON, then hands the chosen rendition URL to FileDownloadTask. Back presses go through the
 * same ad path with nextAction set to "back".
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

import app.ads.AppSettings;
import app.ads.BannerAdHelper;
import app.ads.ConsentChecker;
import app.ads.FullscreenAdDialog;
import app.ads.InterstitialLoader;
import app.ads.NativeAdLoader;
import app.ads.NextInterstitialLoader;
import app.dialog.RandomUtil;
import app.ui.AdLoadListener;
import app.ui.CloseClickListener;
import app.ui.CountdownTimer;
import app.ui.FileDownloadTask;
import app.ui.LayoutClickListener;
import app.loading.LoadingDialog;

import com.bumptech.glide.Glide;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import androidx.appcompat.app.AppCompatActivity;

import ixsator.freelitevplay.videodown.MainYourApp;
import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_main.ModelQrkfull;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

public class Exercise_VideoChingari extends AppCompatActivity {

    public EditText urlInput;
    public ClipboardManager clipboardManager;
    public ImageView pasteButton;
    public ImageView downloadButton;
    public Context context;
    public AdLoadingDialog progressHelper;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Picks what runPendingAction does: "doown" downloads and "info" opens the info screen.
     * onBackPressed sets it to empty so that the nextAction "back" branch is reached.
     */
    public String action = "";
    /**
     * Set to "nxt" by button clicks and "back" by the back key. It chooses between the delayed and
     * the immediate path in showAdThenContinue, and the fallback in showInterstitial.
     */
    public String nextAction = "";
    /**
     * Raw response body, written by PostDownloadTask.doInBackground and read in its onPostExecute.
     * It is null when the fetch failed.
     */
    public String postJSON = "";
    public String postId = "";
    public AppSettings prefs;
    /**
     * Promo entries loaded from the "qfull" setting; handleAction replaces the list each time it
     * builds the dialog.
     */
    public ArrayList<ModelQrkfull> mediaList = new ArrayList<>();
    public FullscreenAdDialog exitAdHelper;
    public BannerAdHelper bannerAdHelper;
    public RelativeLayout firstAdLayout;
    public RelativeLayout secondAdLayout;
    public ImageView firstAdImage;
    public ImageView secondAdImage;
    public NativeAdLoader nativeAdHelper;
    public TemplateView nativeAdView;

    // Shows a promo dialog or an interstitial depending on the settings, otherwise runs the pending action directly.
    public static void handleAction(Exercise_VideoChingari activity) {
        // When the count is not at its limit, the else branch calls maybeIncrementClick(false) and
        // acts at once, so this click gets no ad.
        if (activity.prefs.isClickCountAtLimit()) {
            // Display type "0" selects the in-house promo dialog and "1" or "2" the interstitial
            // path; any other value acts with no ad.
            if (activity.prefs.getDisplayAdType().equalsIgnoreCase("0")) {
                if (!activity.prefs.getPackageQurekaInterstitial().equalsIgnoreCase("")) {
                    try {
                        // The dialog is not cancelable, so the back key does not close it; it can
                        // only be left through the listeners set below.
                        final Dialog dialog = new Dialog(activity.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.dialogqq);
                        RelativeLayout layout = dialog.findViewById(R.id.relmain);
                        ImageView imageView = dialog.findViewById(R.id.gbfull);
                        activity.mediaList = activity.prefs.getModelList("qfull");
                        if (activity.mediaList == null || activity.mediaList.size() == 0) {
                            activity.runPendingAction();
                        } else {
                            int result = RandomUtil.randomInRange(activity.mediaList.size() - 1, 0, 1, new Random()) + 0;
                            Glide.with(activity.context).load(activity.mediaList.get(result).getValue()).into(imageView);
                            Button button = dialog.findViewById(R.id.btnclose);
                            TextView textview = dialog.findViewById(R.id.txt_num);
                            // The stored duration is in milliseconds and is shown as whole
                            // seconds, e.g. "5000" shows 5. A non-numeric value throws, and the
                            // catch below runs the pending action without the dialog.
                            textview.setText(String.valueOf(Integer.parseInt(activity.prefs.getAfs2()) / 1000));
                            // The same millisecond value drives the countdown, with a one-second
                            // tick interval.
                            new CountdownTimer(activity, Integer.parseInt(activity.prefs.getAfs2()), 1000, textview, button).start();
                            layout.setOnClickListener(new LayoutClickListener(activity));
                            button.setOnClickListener(new CloseClickListener(activity, dialog));
                            dialog.show();
                        }
                    } catch (Exception e) {
                        // Any failure while building the dialog, such as a missing view or a bad
                        // duration, falls back to acting without the ad so the click still takes
                        // effect.
                        activity.runPendingAction();
                    }
                } else {
                    activity.runPendingAction();
                }
            } else if (activity.prefs.getDisplayAdType().equalsIgnoreCase("1") || activity.prefs.getDisplayAdType().equalsIgnoreCase("2")) {
                // An empty interstitial id skips the ad and acts directly.
                if (!activity.prefs.getInterstitialAdsId().equalsIgnoreCase("")) {
                    activity.showAdThenContinue();
                } else {
                    activity.runPendingAction();
                }
            } else {
                activity.runPendingAction();
            }
        } else {
            activity.prefs.maybeIncrementClick(false);
            activity.runPendingAction();
        }
    }

    /**
     * Action is checked before nextAction, so "back" only finishes the screen when action is
     * neither "doown" nor "info".
     */
    public final void runPendingAction() {
        if (action.equalsIgnoreCase("doown")) {
            String url = urlInput.getText().toString();
            String trimmedUrl = url.trim();
            // The trimmed text is checked and split, so a trailing space or newline from a share
            // sheet stays out of the post id. A link with nothing after the prefix is invalid.
            if (trimmedUrl.equals("")) {
                Toast.makeText(MainYourApp.appContext, "Enter URL", Toast.LENGTH_LONG).show();
            } else {
                // The whole trimmed text must match the URL pattern, not just contain a URL.
                if (!Patterns.WEB_URL.matcher(trimmedUrl).matches()) {
                    Toast.makeText(MainYourApp.appContext, "Enter Valid URL", Toast.LENGTH_LONG).show();
                    return;
                }
                if (trimmedUrl.contains("https://chingari.io/") && trimmedUrl.split("https://chingari.io/").length > 1) {
                    // On failure, onPostExecute dismisses this loading dialog.
                    LoadingDialog.show(this);
                    postId = trimmedUrl.split("https://chingari.io/")[1];
                    new PostDownloadTask().execute();
                } else {
                    // Rejected text is cleared so the next paste starts from an empty field.
                    urlInput.setText("");
                    Toast.makeText(MainYourApp.appContext, "Enter Valid URL", Toast.LENGTH_LONG).show();
                }
            }
        } else if (action.equalsIgnoreCase("info")) {
            // Passes "chingari" as the "name" extra to the info screen.
            startActivity(new Intent(context, Exercise_InfoSocial1.class).putExtra("name", "chingari"));
        } else if (nextAction.equalsIgnoreCase("back")) {
            finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_videochingari);

        // Prefs and the ad helpers are created here, before any click can reach handleAction,
        // which reads them.
        context = this;
        bannerAdHelper = new BannerAdHelper(this);
        prefs = new AppSettings(context);
        exitAdHelper = new FullscreenAdDialog(context);
        progressHelper = new AdLoadingDialog(context);
        nativeAdHelper = new NativeAdLoader(this);
        nativeAdView = findViewById(R.id.my_template);
        // The native template ad is loaded only when the native-banner setting is "0".
        if (prefs.getIsNativeBanner().equalsIgnoreCase("0")) {
            nativeAdHelper.loadTemplateAd(nativeAdView);
        }
        firstAdImage = findViewById(R.id.img_qq1);
        firstAdLayout = findViewById(R.id.relqq1);
        secondAdImage = findViewById(R.id.img_qq2);
        secondAdLayout = findViewById(R.id.relqq2);
        bannerAdHelper.showFirstAd(firstAdImage, firstAdLayout);
        bannerAdHelper.showSecondAd(secondAdImage, secondAdLayout);
        LoadingDialog.reset();
        clipboardManager = (ClipboardManager) MainYourApp.appContext.getSystemService(CLIPBOARD_SERVICE);
        urlInput = findViewById(R.id.urlText);
        // A Chingari link shared into the picker arrives as "CopyIntent" and is filled in.
        String sharedLink = getIntent().getStringExtra("CopyIntent");
        // The check is a case-sensitive substring test, so any text containing "chingari" is
        // accepted here; validation happens later in runPendingAction.
        if (sharedLink != null && sharedLink.contains("chingari")) {
            urlInput.setText(sharedLink);
        }
        pasteButton = findViewById(R.id.pasteButton);
        downloadButton = findViewById(R.id.download);
        findViewById(R.id.btninfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextAction = "nxt";
                action = "info";
                Exercise_VideoChingari.handleAction(Exercise_VideoChingari.this);
            }
        });
        pasteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The field is cleared first, so a paste attempt with nothing usable leaves it
                    // empty.
                    urlInput.setText("");
                    if (!clipboardManager.hasPrimaryClip()) {
                        return;
                    }
                    // A plain-text clip without "chingari" shows a toast, while other clip types
                    // are copied only if their text contains it, with no toast otherwise. An item
                    // whose getText is null throws on toString, and the catch swallows that.
                    if (clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                        ClipData.Item itemAt = clipboardManager.getPrimaryClip().getItemAt(0);
                        if (itemAt.getText().toString().contains("chingari")) {
                            urlInput.setText(itemAt.getText().toString());
                        } else {
                            Toast.makeText(context, "Enter Valid Url", Toast.LENGTH_SHORT).show();
                        }
                    } else if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("chingari")) {
                        urlInput.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextAction = "nxt";
                action = "doown";
                Exercise_VideoChingari.handleAction(Exercise_VideoChingari.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Action is cleared so that runPendingAction, when reached after an ad, falls through to
        // the "back" branch and finishes.
        action = "";
        nextAction = "back";
        prefs.maybeIncrementClick(true);
        if (prefs.isBackClickAtLimit()) {
            // This setting decides the exit path. "0" shows the fullscreen promo when a package id
            // is set, "1" takes the interstitial path, and any other value finishes at once.
            if (prefs.getPackageLovinInterstitial().equalsIgnoreCase("0")) {
                if (!prefs.getPackageQurekaId().equalsIgnoreCase("")) {
                    exitAdHelper.showFullscreenAd(this);
                } else {
                    finish();
                }
            } else if (prefs.getPackageLovinInterstitial().equalsIgnoreCase("1")) {
                showAdThenContinue();
            } else {
                finish();
            }
        } else {
            // Below the limit, the back-click counter is advanced and the screen closes with no
            // ad.
            prefs.maybeIncrementBackClick();
            finish();
        }
    }

    // Fetches the post details and starts downloading the best available rendition.
    public class PostDownloadTask extends AsyncTask<Void, Void, Void> {

        /**
         * The request goes to the post-details endpoint with the id taken from postId;
         * "share/post?id=abc" gives ".../post_details/abc". A postId with no "=" makes split[1]
         * throw, and the catch leaves response null.
         */
        @Override
        public Void doInBackground(Void... voids) {
            String response = null;
            try {
                String[] split = postId.split("=");
                HttpURLConnection connection = (HttpURLConnection) new URL("https://api.chingari.io/post/post_details/" + split[1]).openConnection();
                connection.setRequestMethod("GET");

                InputStream stream = new BufferedInputStream(connection.getInputStream());
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream));
                StringBuilder sb = new StringBuilder();
                try {
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        // Lines are rejoined with '\n'. That does not affect JSON parsing but
                        // keeps the body intact.
                        sb.append(line).append('\n');
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                response = sb.toString();
            } catch (MalformedURLException | ProtocolException e) {
                e.getMessage();
            } catch (IOException e) {
                e.getMessage();
            } catch (Exception e) {
                e.getMessage();
            }
            // Assigned after every attempt, so a failed fetch replaces the body of an earlier one
            // with null.
            postJSON = response;
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (postJSON != null) {
                try {
                    // Expects the nesting data.mediaLocation.transcoded; a missing level throws
                    // and lands in the catch below.
                    JSONObject transcoded = new JSONObject(postJSON).getJSONObject("data").getJSONObject("mediaLocation").getJSONObject("transcoded");
                    // Prefers p1024, then p720, then p480. The chosen value is a path that is
                    // appended to the media host.
                    String quality = transcoded.has("p1024") ? transcoded.getString("p1024") :
                            transcoded.has("p720") ? transcoded.getString("p720") :
                                    transcoded.has("p480") ? transcoded.getString("p480") : "";
                    String videoUrl = "https://media.chingari.io" + quality;
                    // A millisecond timestamp in the name keeps successive downloads from sharing
                    // a file name.
                    String filename = "chingarivideo_" + System.currentTimeMillis() + ".mp4";
                    // The target folder is a subfolder of the public Downloads directory, passed
                    // as the second argument to FileDownloadTask.
                    String destPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/vpvideotnine";
                    new FileDownloadTask(MainYourApp.appContext, Exercise_VideoChingari.this).execute(videoUrl, destPath, filename);
                    // The field is cleared once the download is handed off, so the same link is
                    // not resubmitted by accident.
                    urlInput.setText("");

                } catch (Exception e) {
                    // Parse failures close the loading dialog that runPendingAction opened.
                    LoadingDialog.dismiss();
                    e.printStackTrace();
                }
            } else {
                // A null body means the fetch failed, so only the loading dialog is closed.
                LoadingDialog.dismiss();
            }
        }
    }

    /**
     * For button clicks, a loading dialog shows for 2000 ms before the interstitial; on back, the
     * interstitial is requested at once. Any other nextAction value does nothing.
     */
    public final void showAdThenContinue() {
        if (nextAction.equalsIgnoreCase("nxt")) {
            progressHelper.showLoading();
            // The Handler is bound to the main looper, so the dialog and ad calls in run() happen
            // on the UI thread.
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressHelper.dismissLoading();
                    showInterstitial();
                }
            }, 2000);
        } else if (nextAction.equalsIgnoreCase("back")) {
            showInterstitial();
        }
    }

    /**
     * Passes nextAction and two callbacks to InterstitialLoader.showAd. onAdDone continues with
     * runPendingAction. onNoAd, for button clicks, tries NextInterstitialLoader when its id is set
     * and otherwise continues directly.
     */
    public final void showInterstitial() {
        if (!prefs.getInterstitialAdsId().equalsIgnoreCase("")) {
            InterstitialAd ad = InterstitialLoader
                    .showAd(nextAction, new ConsentChecker() {
                        @Override
                        public boolean onAdDone() {
                            runPendingAction();
                            return false;
                        }

                        @Override
                        public boolean onNoAd() {
                            // For "back", this callback only returns false.
                            if (nextAction.equalsIgnoreCase("nxt")) {
                                if (!prefs.getFbInterstitial().equalsIgnoreCase("")) {
                                    InterstitialAd ad = NextInterstitialLoader.showAd(new AdLoadListener(Exercise_VideoChingari.this));
                                    // The second loader may return null, in which case nothing is
                                    // shown here.
                                    if (ad != null) {
                                        ad.show(Exercise_VideoChingari.this);
                                    }
                                    return false;
                                } else {
                                    runPendingAction();
                                    return false;
                                }
                            }
                            return false;
                        }
                    });

            // A null return from showAd means no ad is shown from this call.
            if (ad != null) {
                ad.show(this);
            }
        } else {
            runPendingAction();
        }
    }
}
