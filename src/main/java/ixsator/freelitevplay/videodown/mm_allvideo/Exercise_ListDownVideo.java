/*
 * Shows video categories built from a JSON array cached in shared preferences, and puts ad
 * decisions in front of navigation and exit. onCreate wires the views and the optional native and
 * banner ads, then starts VideoLoadTask when a network is available. The task groups the cached
 * entries by their "tag" field into videosByTag and binds the non-empty groups to a
 * CategoryAdapter. Clicks and back presses set pendingAction and destination, then showAdThenOpen
 * or onBackPressed use AppSettings counters and flags to choose a custom fullscreen dialog, an
 * interstitial through runAdFlow and showInterstitial, or no ad. openTarget later reads those two
 * fields to start the next screen or finish.
 */
package ixsator.freelitevplay.videodown.mm_allvideo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AdLoadingDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppSettings;
import app.ads.BannerAdHelper;
import app.ads.ConsentChecker;
import app.ads.FullscreenAdDialog;
import app.ads.InterstitialLoader;
import app.ads.NativeAdLoader;
import app.ads.NetworkUtil;
import app.ads.NextInterstitialLoader;

import callbacks.AdCountDownTimer;
import callbacks.AdDismissListener;
import callbacks.DialogCloseListener;
import callbacks.FullScreenClickListener;

import com.bumptech.glide.Glide;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.dialog.RandomUtil;

import androidx.appcompat.app.AppCompatActivity;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_main.ModelQrkfull;
import ixsator.freelitevplay.videodown.mm_main.MoreModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import videolist.CategoryAdapter;

public class Exercise_ListDownVideo extends AppCompatActivity {
    public Context context;
    public AppSettings prefs;
    public RecyclerView recyclerView;
    /**
     * destination selects what openTarget starts: "crea" opens the collection screen, "list" opens
     * the sub-list screen with listId and listTitle as extras, and any other value starts nothing.
     */
    public String destination = "", listId, listTitle;
    public TextView noResultView;
    /**
     * Flat list of every parsed entry, appended in the order they appear in the cached array.
     */
    public ArrayList<MoreModel> videos = new ArrayList<>();
    /**
     * Maps each tag to its entries; it is only replaced after a whole parse succeeds.
     */
    public HashMap<String, ArrayList<MoreModel>> videosByTag = new HashMap<>();
    public FullscreenAdDialog exitHelper;
    public ImageView allDownImage;
    /**
     * "nxt" marks forward navigation and "back" marks exit; runAdFlow, showInterstitial and
     * openTarget all branch on it, so it must be set before any ad flow starts.
     */
    public String pendingAction = "";
    public AdLoadingDialog loader;
    public ImageView qq2Image;
    public static final int ZERO_INDEX = 0;
    public BannerAdHelper bannerHelper;
    /**
     * Image entries for the custom fullscreen dialog, reloaded from the "qfull" preference each
     * time the dialog is built.
     */
    public ArrayList<ModelQrkfull> qfullList = new ArrayList<>();

    //native ads
    public TemplateView nativeAd;
    public NativeAdLoader nativeAdLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_listdownvideo);
        context = this;
        allDownImage = findViewById(R.id.img_alldown);
        recyclerView = findViewById(R.id.rv_Cate);
        noResultView = findViewById(R.id.tv_NoResult);
        prefs = new AppSettings(context);
        loader = new AdLoadingDialog(context);
        exitHelper = new FullscreenAdDialog(context);
        bannerHelper = new BannerAdHelper(context);


        nativeAdLoader = new NativeAdLoader(this);
        nativeAd = findViewById(R.id.my_template);
        // The native template is shown only when the native-banner flag is "0" or "1" and a native
        // ad id is configured; otherwise its visibility stays as the layout sets it.
        if ((prefs.getIsNativeBanner().equalsIgnoreCase("0") || prefs.getIsNativeBanner().equalsIgnoreCase("1"))
                && !prefs.getNativeAd().equalsIgnoreCase("")) {
            nativeAd.setVisibility(View.VISIBLE);
            nativeAdLoader.loadTemplateAd(nativeAd);
        }

        qq2Image = findViewById(R.id.img_qq2);
        RelativeLayout qq2Layout = findViewById(R.id.relqq2);
        bannerHelper.showSecondAd(qq2Image, qq2Layout);

        // Without a network the list is never loaded, and the no-result view keeps its layout
        // visibility.
        if (NetworkUtil.isNetworkAvailable(context)) {
            new VideoLoadTask().execute();
        } else {
            Toast.makeText(context, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }

        allDownImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are set before the ad gate so that whichever path ends in openTarget
                // goes to the collection screen.
                pendingAction = "nxt";
                destination = "crea";
                showAdThenOpen();
            }
        });
    }

    /**
     * When the click count is at its limit and the display type is "0" with a configured id, a
     * non-cancelable dialog with a random image and a countdown is shown and its listeners take
     * over. Type "1" with an interstitial id goes through runAdFlow. Every other case opens the
     * target at once.
     */
    public final void showAdThenOpen() {
        boolean available;
        if (prefs.isClickCountAtLimit()) {
            if (prefs.getDisplayAdType().equalsIgnoreCase("0")) {
                if (!prefs.getPackageQurekaInterstitial().equalsIgnoreCase("")) {
                        try {
                            Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.setCancelable(false);
                            dialog.setContentView(R.layout.dialogqq);

                            RelativeLayout rl = dialog.findViewById(R.id.relmain);
                            ImageView im = dialog.findViewById(R.id.gbfull);

                            qfullList = prefs.getModelList("qfull");
                            // A missing or empty image list opens the target directly, with no
                            // dialog.
                            if (qfullList != null && qfullList.size() != 0) {
                                Random random = new Random();
                                int start = 0;
                                // start is 0, so the offset below adds nothing and the index is
                                // whatever randomInRange returns for an upper bound of size - 1;
                                // three images give a bound of 2.
                                int x = RandomUtil.randomInRange(qfullList.size() - 1, start, 1, random);
                                x = x + start;

                                Glide.with(context).load(qfullList.get(x).getValue()).into(im);
                                Button dialogButton = dialog.findViewById(R.id.btnclose);
                                TextView tvnum = dialog.findViewById(R.id.txt_num);
                                // afs2 is read as milliseconds and shown as whole seconds, e.g.
                                // "5000" shows 5. A non-numeric value throws, and the catch opens
                                // the target without the dialog.
                                tvnum.setText(String.valueOf(Integer.parseInt(prefs.getAfs2()) / 1000));
                                // Counts down from afs2 milliseconds in 1000 ms ticks, updating
                                // tvnum and the close button.
                                new AdCountDownTimer(Exercise_ListDownVideo.this, Integer.parseInt(prefs.getAfs2()), 1000, tvnum, dialogButton).start();
                                rl.setOnClickListener(new FullScreenClickListener(Exercise_ListDownVideo.this));
                                dialogButton.setOnClickListener(new DialogCloseListener(Exercise_ListDownVideo.this, dialog));
                                dialog.show();
                            } else {
                                openTarget();
                            }
                        } catch (Exception e) {
                            openTarget();
                        }

                    // Returning here stops the check below from opening the target while the
                    // dialog is on screen.
                    return;
                } else
                    available = true;
            } else if (prefs.getDisplayAdType().equalsIgnoreCase("1")) {
                if (!prefs.getInterstitialAdsId().equalsIgnoreCase(""))
                    available = false;
                else available = true;
            } else available = true;
        } else {
            // Below the limit this click is counted with false, while onBackPressed passes true,
            // and the target opens with no ad.
            prefs.maybeIncrementClick(false);
            available = true;
        }

        if (available) {
            openTarget();
        } else {
            runAdFlow();
        }
    }

    /**
     * With the "" destination that onBackPressed sets, this finishes only when pendingAction is
     * "back"; with "nxt" it does nothing.
     */
    public final void openTarget() {
        Intent intent;
        if (destination.equalsIgnoreCase("crea")) {
            intent = new Intent(context, Exercise_CollectionVideo.class);
        } else if (destination.equalsIgnoreCase("list")) {
            intent = new Intent(context, Exercise_ListSubVideo.class)
                    .putExtra("mylist", listId)
                    .putExtra("mytitle", listTitle);
        } else {
            if (pendingAction.equalsIgnoreCase("back")) finish();
            return;
        }
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Clearing destination makes openTarget take the finish branch once an exit interstitial
        // completes.
        destination = "";
        pendingAction = "back";
        // The click counter is advanced with true on every back press, before the back limit is
        // checked.
        prefs.maybeIncrementClick(true);
        String adType = prefs.getPackageLovinInterstitial();
        boolean noAdAvailable = true;
        // At the back limit, type "0" with an id hands the exit to exitHelper and type "1" runs
        // the interstitial flow; other types finish at once. Below the limit, the back counter is
        // incremented and the activity finishes.
        if (prefs.isBackClickAtLimit()) {
            if (adType.equalsIgnoreCase("0")) {
                if (!prefs.getPackageQurekaId().equalsIgnoreCase("")) {
                    exitHelper.showFullscreenAd(this);
                    noAdAvailable = false;
                } else noAdAvailable = true;
            } else if (adType.equalsIgnoreCase("1")) {
                runAdFlow();
                noAdAvailable = false;
            } else
                noAdAvailable = true;
        } else {
            prefs.maybeIncrementBackClick();
        }
        if(noAdAvailable) {
            finish();
        }
    }

    /**
     * Forward navigation shows the loading dialog for 2000 ms before the interstitial. Back shows
     * it at once. Any other pendingAction does nothing.
     */
    public final void runAdFlow() {
        if (pendingAction.equalsIgnoreCase("nxt")) {
            loader.showLoading();
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    loader.dismissLoading();
                    showInterstitial();
                }
            }, 2000);
        } else if (pendingAction.equalsIgnoreCase("back")) {
            showInterstitial();
        }
    }

    /**
     * With no interstitial id the target opens directly. Otherwise onAdDone calls openTarget, and
     * onNoAd for "nxt" tries the second loader if its id is set, or opens the target. For "back",
     * onNoAd takes no action here.
     */
    public final void showInterstitial() {
        boolean hasInterstitialId = !prefs.getInterstitialAdsId().equalsIgnoreCase("");
        if (hasInterstitialId) {
            InterstitialAd interstitial = InterstitialLoader.showAd(pendingAction, new ConsentChecker() {
                @Override
                public boolean onAdDone() {
                    openTarget();
                    return false;
                }

                @Override
                public boolean onNoAd() {
                    if (pendingAction.equalsIgnoreCase("nxt")) {
                        if (!prefs.getFbInterstitial().equalsIgnoreCase("")) {
                            InterstitialAd fbInterstitial = NextInterstitialLoader.showAd(new AdDismissListener(Exercise_ListDownVideo.this));
                            if (fbInterstitial != null) fbInterstitial.show(Exercise_ListDownVideo.this);
                        } else openTarget();
                    }
                    return false;
                }
            });
            // The ad is shown only when the loader returned one.
            if (interstitial != null) interstitial.show(this);
        } else {
            openTarget();
        }
    }


    /**
     * Reads the cached JSON on a background thread, then parses it and binds the list on the UI
     * thread in onPostExecute.
     */
    public class VideoLoadTask extends AsyncTask<Void, Void, Void> {
        public String jsonData = "";

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... v) {
            // A missing "myvideo" key yields "", which skips parsing.
            jsonData = prefs.prefs.getString("myvideo", "");
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // Each element must have name, video_link, image_link and tag. A missing key
                // throws JSONException, which abandons the rest of the loop.
                if (jsonData != null && jsonData.equalsIgnoreCase("") == false) {
                    JSONArray data = new JSONArray(jsonData);
                    HashMap<String, ArrayList<MoreModel>> tagMap = new HashMap<>();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject json = data.getJSONObject(i);
                        MoreModel video = new MoreModel();
                        video.vname = json.getString("name");
                        video.video_link = json.getString("video_link");
                        video.image_link = json.getString("image_link");
                        videos.add(video);

                        // Each entry is wrapped in a one-element list and merged by tag. Tags a,
                        // b, a give a mapped to the first and third entries and b mapped to the
                        // second, in their original order.
                        ArrayList<MoreModel> tagVideos = new ArrayList<>();
                        tagVideos.add(video);
                        if (tagMap.containsKey(json.getString("tag"))) {
                            ArrayList<MoreModel> existing = tagMap.get(json.getString("tag"));
                            existing.addAll(tagVideos);
                            tagMap.put(json.getString("tag"), existing);
                        } else {
                            tagMap.put(json.getString("tag"), tagVideos);
                        }
                    }
                    // Replacing the map only after the loop means a parse that fails partway
                    // leaves the previous groups in place.
                    videosByTag.clear();
                    videosByTag.putAll(tagMap);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs even after a parse failure, so the no-result view still gets updated.
            setUpTagRecyclerview();
        }

        /**
         * Collects tags whose lists are non-empty; HashMap iteration sets their order. The adapter
         * is bound when at least one tag remains, otherwise the no-result view shows. Exceptions
         * here are swallowed.
         */
        private void setUpTagRecyclerview() {
            try {
                ArrayList<String> tags = new ArrayList<>();
                if (videosByTag.size() != 0) {
                    for (Map.Entry<String, ArrayList<MoreModel>> entry : videosByTag.entrySet()) {
                        ArrayList<MoreModel> value = entry.getValue();
                        if (value.size() > 0) {
                            tags.add(entry.getKey());
                        }
                    }
                    if (videosByTag.size() > 0 && tags.size() > 0) {
                        noResultView.setVisibility(View.GONE);
                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        CategoryAdapter adapter = new CategoryAdapter(context, videosByTag, tags);
                        recyclerView.setAdapter(adapter);
                    } else noResultView.setVisibility(View.VISIBLE);
                } else noResultView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
        }
    }

}
