/*
 * Shows one category's DPs in a three-column grid, fetching pages from the API and appending each
 * answer to items, the same list object the adapter reads. Opening a DP and leaving the screen
 * both go through one gate. The caller first sets pendingAction and clickSource, plus
 * pendingPosition for a tap. Then showInterstitial or the fullscreen dialog runs, and
 * openPendingItem acts on those fields when an ad finishes or is skipped, so they must be set
 * before the gate starts. Whether the banner shows is decided once in onCreate from AppSettings.
 */
package ixsator.freelitevplay.videodown.mm_statusdp.alact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import api.ApiClient;
import api.ApiService;
import app.ads.AppSettings;
import app.ads.BannerAdHelper;
import app.ads.BannerAdLoader;
import app.ads.ConsentChecker;
import app.ads.FullscreenAdDialog;
import app.ads.InterstitialLoader;
import app.ads.NextInterstitialLoader;
import app.download.FavoriteDbHelper;
import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_main.ModelQrkfull;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Data.Data_modeldp_Dp;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_List.List_items_Dp;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * DP grid of one category (extras CategoryId, CategoryName), paged from the server: the next
 * page loads when the last DP is shown. A tap goes through the click gate (DpItemClickListener)
 * and opens VideoLastDp; back goes through the back gate.
 */
public class Exercise_StatusListDp extends AppCompatActivity implements DpListAdapter.DpAdapterCallback {

    public Context activityContext;
    public AppSettings settings;
    public BannerAdHelper promoHelper;
    public BannerAdLoader bannerAd;
    public androidx.appcompat.widget.AdLoadingDialog loadingDialog;
    public FavoriteDbHelper favoriteDb;
    public RecyclerView dpList;
    public TextView messageView;
    public StatusListDpAdapter adapter;
    /**
     * The adapter is given this same list, so showPage only appends and notifies; rows accumulate
     * across pages.
     */
    public ArrayList<List_items_Dp> items = new ArrayList<>();
    public ArrayList<ModelQrkfull> fullAdList = new ArrayList<>();
    public int categoryId;
    public String categoryName;
    /** Page last asked for, from 1. */
    public int page = 1;
    /** True once the server says the page asked for is its last one. */
    public boolean isLastPage = false;
    /** True while a page is asked for and not yet answered. */
    public boolean loading = false;
    /** What openPendingItem does: "nxt" with clickSource "rv" opens pendingPosition, "back" closes. */
    public String pendingAction = "";
    /**
     * "rv" marks a tap from the grid. onBackPressed clears it, so a back press cannot end in
     * opening a DP.
     */
    public String clickSource = "";
    /**
     * Index into items; it must still be valid when openPendingItem runs after the ad.
     */
    public int pendingPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_statuslistdp);
        activityContext = this;
        settings = new AppSettings(this);
        promoHelper = new BannerAdHelper(this);
        bannerAd = new BannerAdLoader(this);
        loadingDialog = new androidx.appcompat.widget.AdLoadingDialog(this);
        favoriteDb = new FavoriteDbHelper(this);

        promoHelper.showSecondAd((ImageView) findViewById(R.id.img_qq2), (RelativeLayout) findViewById(R.id.relqq2));
        LinearLayout adsBottom = findViewById(R.id.adsbottom);
        // The banner shows only when a banner code is set and the banner flag is "0" or "1"; an
        // empty code or any other flag hides the bottom bar.
        if (!settings.getBannerAdsCode().equalsIgnoreCase("")
                && (settings.getIsBanner().equalsIgnoreCase("0") || settings.getIsBanner().equalsIgnoreCase("1"))) {
            adsBottom.setVisibility(View.VISIBLE);
            bannerAd.loadBanner(adsBottom);
        } else {
            adsBottom.setVisibility(View.GONE);
        }
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());

        // A missing CategoryId defaults to 0, which is sent to the server as it is.
        categoryId = getIntent().getIntExtra("CategoryId", 0);
        categoryName = getIntent().getStringExtra("CategoryName");
        ((TextView) findViewById(R.id.txtTitle)).setText(categoryName);
        messageView = findViewById(R.id.txtMessage);
        dpList = findViewById(R.id.rcvListDp);
        dpList.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new StatusListDpAdapter(this, items, this, this, favoriteDb);
        adapter.actions = new DpActionHandler(this);
        dpList.setAdapter(adapter);
        // The first request uses page 1 from the field initializer.
        loadPage(categoryId);
    }

    /** Asks for the current page of the category; the answer is appended to the grid. */
    public void loadPage(int category) {
        // loading stays true until one of the callbacks runs; Retrofit on Android delivers them on
        // the main thread, so they can touch fields and views directly.
        loading = true;
        ApiClient.getInstance().create(ApiService.class)
                .getDpList("E)[i;p9&PMpx", "com.way2status.allstatus", category, page)
                .enqueue(new Callback<Data_modeldp_Dp>() {
                    @Override
                    public void onResponse(Call<Data_modeldp_Dp> call, Response<Data_modeldp_Dp> response) {
                        loading = false;
                        // A response without a body, such as an HTTP error, leaves the grid
                        // unchanged.
                        if (response.body() != null) {
                            showPage(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<Data_modeldp_Dp> call, Throwable throwable) {
                        loading = false;
                        // A failure is only logged: no message is shown and the grid keeps what it
                        // had.
                        throwable.printStackTrace();
                    }
                });
    }

    public void showPage(Data_modeldp_Dp response) {
        Data_modeldp_Dp.Data data = response.getData();
        // Example: page 2 of total_pages 2 gives true, and page 1 of 3 with items gives false. An
        // empty items list gives true whatever total_pages says, and so does a missing data
        // object, because getData reads it as empty.
        isLastPage = data.getItems().isEmpty() || page >= data.getTotalPages();
        items.addAll(data.getItems());
        // A full refresh is used because rows are only ever appended.
        adapter.notifyDataSetChanged();
        // The check covers the accumulated list, so the message appears only if no page so far
        // brought any DP.
        if (items.isEmpty()) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText("No Dp Found !!");
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    /** Where the click gate or an ad leads: the tapped DP's detail, or back out of the grid. */
    public void openPendingItem() {
        // "back" wins regardless of clickSource, so back presses routed through an ad end in
        // finish.
        if (pendingAction.equalsIgnoreCase("back")) {
            finish();
        } else if (clickSource.equalsIgnoreCase("rv")) {
            List_items_Dp item = items.get(pendingPosition);
            Intent intent = new Intent(this, VideoLastDp.class);
            intent.putExtra("CategoryId", categoryId);
            intent.putExtra("CategoryName", categoryName);
            intent.putExtra("DpListData", item);
            startActivity(intent);
        }
    }

    /**
     * Interstitial step of the gate: "nxt" shows the loading dialog for 2 s first. Without an ad
     * the second interstitial is tried, and then the pending item opens.
     */
    public void showInterstitial() {
        if (pendingAction.equalsIgnoreCase("nxt")) {
            loadingDialog.showLoading();
            // The delayed task runs on the main looper, so the dialog is dismissed and the ad is
            // requested on the UI thread.
            new Handler(getMainLooper()).postDelayed(() -> {
                loadingDialog.dismissLoading();
                requestInterstitial();
            }, 2000);
        } else {
            requestInterstitial();
        }
    }

    public void requestInterstitial() {
        // With no interstitial id configured, the gate opens the pending item at once, without any
        // ad.
        if (settings.getInterstitialAdsId().equalsIgnoreCase("")) {
            openPendingItem();
            return;
        }
        // The returned ad is shown below when non-null. After it, onAdDone opens the pending item;
        // onNoAd handles the case of no ad.
        InterstitialAd ad = InterstitialLoader.showAd(pendingAction, new ConsentChecker() {
            @Override
            public boolean onAdDone() {
                openPendingItem();
                return false;
            }

            @Override
            public boolean onNoAd() {
                // Only for "nxt" does onNoAd try a fallback or open the item; for other actions it
                // does nothing further.
                if (pendingAction.equalsIgnoreCase("nxt")) {
                    // If a second interstitial id is set, that loader is tried and only its
                    // onAdDone opens the item. With no such id, the item opens directly.
                    if (!settings.getFbInterstitial().equalsIgnoreCase("")) {
                        InterstitialAd next = NextInterstitialLoader.showAd(new ConsentChecker() {
                            @Override
                            public boolean onAdDone() {
                                openPendingItem();
                                return false;
                            }

                            @Override
                            public boolean onNoAd() {
                                return false;
                            }
                        });
                        if (next != null) {
                            next.show(Exercise_StatusListDp.this);
                        }
                    } else {
                        openPendingItem();
                    }
                }
                return false;
            }
        });
        if (ad != null) {
            ad.show(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Both fields are set before any ad so that, whichever gate path reaches openPendingItem,
        // the screen finishes instead of opening a DP.
        clickSource = "";
        pendingAction = "back";
        settings.maybeIncrementClick(true);
        // At the back-click limit, getPackageLovinInterstitial "0" with a non-empty
        // getPackageQurekaId shows the fullscreen dialog, and "1" goes through showInterstitial.
        // Other values fall through to finish. Below the limit the back counter is raised and the
        // screen finishes at once.
        if (settings.isBackClickAtLimit()) {
            if (settings.getPackageLovinInterstitial().equalsIgnoreCase("0") && !settings.getPackageQurekaId().equalsIgnoreCase("")) {
                new FullscreenAdDialog(this).showFullscreenAd(this);
                return;
            }
            if (settings.getPackageLovinInterstitial().equalsIgnoreCase("1")) {
                showInterstitial();
                return;
            }
        } else {
            settings.maybeIncrementBackClick();
        }
        finish();
    }
}
