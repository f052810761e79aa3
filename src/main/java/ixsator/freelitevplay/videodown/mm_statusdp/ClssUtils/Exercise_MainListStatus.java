/*
 * Shows a paged list of statuses for one category, with three sort tabs (random, popular, latest),
 * a sideways strip of language tags, pull-to-refresh and ad slots. loadStatuses sends the current
 * category, page, sort and tag to the remote API, and StatusListResponseCallback handles the reply
 * with this activity as its callback; showStatusList appends each page to statusItems, the same
 * list the adapter displays. Row clicks and back presses set navAction and clickSource, may show
 * an ad first, and end in openNextScreen, which either closes the screen or opens the detail
 * screen for selectedPosition. updateFavorite applies the like and download toggles sent from row
 * buttons.
 */
package ixsator.freelitevplay.videodown.mm_statusdp.ClssUtils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.AppSettings;
import app.ads.BannerAdHelper;
import app.ads.ConsentChecker;
import app.ads.FullscreenAdDialog;
import app.ads.InterstitialLoader;
import app.ads.NativeAdLoader;
import app.ads.NextInterstitialLoader;

import adapter.TagAdapter;

import api.ApiClient;
import api.ApiService;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.ContextCompat;

import app.download.FavoriteDbHelper;
import app.download.StatusResult;

import app.statusui.CategoryClickListener;
import app.statusui.ConfigHolder;
import app.statusui.MainListStatusRefresher;
import app.statusui.StatusListCallback;
import app.statusui.StatusListResponseCallback;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ixsator.freelitevplay.videodown.MainYourApp;
import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_main.ModelQrkfull;
import ixsator.freelitevplay.videodown.mm_statusdp.clscom.Customview_Vi;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Statuslist.Status_Dp_items;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Statuslist.Status_Dp_list;

import java.util.ArrayList;

public class Exercise_MainListStatus extends AppCompatActivity implements StatusListCallback, StatusAdapter.StatusAdapterListener,SwipeRefreshLayout.OnRefreshListener{

    public Context context;
    public AppSettings appPrefs;
    public ImageView topImage;
    public LinearLayout adContainer;
    public LinearLayout popularButton,randomButton,latestButton;
    public BannerAdHelper bannerHelper;
    /**
     * Read from the CategoryId intent extra, 0 when absent, and sent as the request's count
     * parameter.
     */
    public int categoryId;
    public TemplateView nativeAdView;
    public NativeAdLoader nativeAdLoader;
    public FavoriteDbHelper favoriteDb;
    /**
     * Index into statusItems of the last clicked row; openNextScreen reads it, so it must be set
     * before navigation starts.
     */
    public int selectedPosition;
    /**
     * Page to request next, starting at 1; reset to 1 on every tab change and refresh, and raised
     * by the list adapter when the last row is bound.
     */
    public int pageNumber = 1;
    /**
     * One of "random", "popular" or "latest"; it starts as "random" to match randomSelected
     * starting true.
     */
    public String sortType = "random";
    public String categoryName;
    public StatusAdapter statusAdapter;
    public RecyclerView statusList;
    public SwipeRefreshLayout refreshLayout;
    public DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
    /**
     * This same list object is handed to the adapter, so it is cleared and appended in place,
     * never replaced, and each change is followed by notifyDataSetChanged.
     */
    public ArrayList<Status_Dp_items> statusItems = new ArrayList<>();
    /**
     * navAction is "nxt" for a row click or "back" for a back press, and clickSource is "rv" for a
     * row click; handleBackOrNext and openNextScreen branch on them, so both must be set before
     * either runs.
     */
    public String tag = "",navAction = "",clickSource = "";
    /**
     * True once a page returns fewer than 15 items or none, which stops further page requests; the
     * adapter also sets it while a page is loading.
     */
    public boolean reachedEnd = false;
    /**
     * Exactly one of these flags is true at a time; each tab handler does nothing when its own tab
     * is already selected.
     */
    public boolean popularSelected = false,randomSelected = true,latestSelected = false;
    public String lastQuery = "";
    public TagAdapter tagAdapter;
    public RecyclerView tagList;

    public androidx.appcompat.widget.AdLoadingDialog loadingDialog;
    public FullscreenAdDialog exitAdHelper;
    public ArrayList<StatusResult> tagItems = new ArrayList<>();
    public ArrayList<ModelQrkfull> fullAdItems = new ArrayList<>();
    public Customview_Vi randomText,popularText,messageText,latestText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_mainliststatus);
        context = this;
        appPrefs = new AppSettings(this);
        bannerHelper = new BannerAdHelper(this.context);
        loadingDialog = new androidx.appcompat.widget.AdLoadingDialog(this.context);
        nativeAdLoader = new NativeAdLoader(this);
        topImage = findViewById(R.id.img_qq2);
        RelativeLayout bannerContainer = findViewById(R.id.relqq2);
        bannerHelper.showSecondAd(topImage, bannerContainer);

        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        nativeAdView = findViewById(R.id.my_template);
        adContainer = findViewById(R.id.lvl);

        // The native template is shown only when getIsNativeBanner is "0" or "1" and a native ad
        // id is set; in every other case the container is hidden.
        if (appPrefs.getIsNativeBanner().equalsIgnoreCase("0") || appPrefs.getIsNativeBanner().equalsIgnoreCase("1")){

            if (!appPrefs.getNativeAd().equalsIgnoreCase("")){
                adContainer.setVisibility(View.VISIBLE);
                nativeAdLoader.loadTemplateAd(nativeAdView);
            }
            else {
                adContainer.setVisibility(View.GONE);
            }
         }
        else{
            adContainer.setVisibility(View.GONE);
        }

        // Created before the first load, since showStatusList passes it into the adapter.
        favoriteDb = new FavoriteDbHelper(this);

        randomButton = findViewById(R.id.btnRandom);
        popularButton = findViewById(R.id.btnPopular);
        latestButton = findViewById(R.id.btnLatest);
        statusList = findViewById(R.id.rcvListStatus);
        refreshLayout = findViewById(R.id.refresh_layout);
        tagList = findViewById(R.id.trending_tags);

        randomText = findViewById(R.id.txtRandom);
        popularText = findViewById(R.id.txtPopular);
        messageText = findViewById(R.id.txtMessage);
        latestText = findViewById(R.id.txtLatest);

        // Each tab handler follows the same steps: set its own flag and clear the other two,
        // restart at page 1, then clear the shared list and notify the adapter before loading, so
        // rows of the old sort do not stay on screen while the new first page is in flight;
        // finally it colours its own label and resets the other two.
        latestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!latestSelected){
                    latestSelected = true;
                    popularSelected = false;
                    randomSelected = false;
                    pageNumber = 1;
                    sortType = "latest";
                    statusItems.clear();
                    if (statusAdapter != null) {
                        statusAdapter.notifyDataSetChanged();
                    }
                    loadStatuses(sortType);
                    latestText.setTextColor(getResources().getColor(R.color.dptxt));
                    popularText.setTextColor(getResources().getColor(R.color.black));
                    randomText.setTextColor(getResources().getColor(R.color.black));
                }
            }
        });

        popularButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!popularSelected){
                    popularSelected = true;
                    latestSelected = false;
                    randomSelected = false;
                    pageNumber = 1;
                    sortType = "popular";
                    statusItems.clear();
                    if (statusAdapter != null) {
                        statusAdapter.notifyDataSetChanged();
                    }
                    loadStatuses(sortType);
                    latestText.setTextColor(getResources().getColor(R.color.black));
                    popularText.setTextColor(getResources().getColor(R.color.dptxt));
                    randomText.setTextColor(getResources().getColor(R.color.black));
                }
            }
        });

        randomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!randomSelected){
                    randomSelected = true;
                    latestSelected = false;
                    popularSelected = false;
                    pageNumber = 1;
                    sortType = "random";
                    statusItems.clear();
                    if (statusAdapter != null) {
                        statusAdapter.notifyDataSetChanged();
                    }
                    loadStatuses(sortType);
                    latestText.setTextColor(getResources().getColor(R.color.black));
                    popularText.setTextColor(getResources().getColor(R.color.black));
                    randomText.setTextColor(getResources().getColor(R.color.dptxt));
                }
            }
        });

        if (tagItems != null && tagItems.size() > 0){
            tagItems.clear();
        }

        // Builds one tag for each entry of the app-wide language list, with only the first marked
        // selected; an empty language list leaves the strip empty.
        for (int i = 0; i < MainYourApp.getInstance().langItemsList.size(); i++) {

            StatusResult statusResult = new StatusResult();

            if (i == 0){
                statusResult.selected = true;
            }
            else{
                statusResult.selected = false;
            }
            statusResult.id = MainYourApp.getInstance().langItemsList.get(i).getId();
            statusResult.name = MainYourApp.getInstance().langItemsList.get(i).getName();

            tagItems.add(statusResult);

        }

        tagAdapter = new TagAdapter(tagItems,this);
        // The tags scroll sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        tagList.setLayoutManager(linearLayoutManager);
        tagList.setAdapter(tagAdapter);
        tagAdapter.categoryListener = new CategoryClickListener(this);

        statusList.setHasFixedSize(true);
        statusList.setDrawingCacheEnabled(true);
        statusList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        statusList.setItemAnimator(itemAnimator);
        // A one-column grid, which lays the rows out like a vertical list.
        statusList.setLayoutManager(new GridLayoutManager(this, 1));

        // Refresh layout event
        refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(this, R.color.purple_200),
                ContextCompat.getColor(this, R.color.white),
                ContextCompat.getColor(this, R.color.purple_700)
        );
        refreshLayout.setOnRefreshListener(this);
        // The extras are read before the first load because loadStatuses sends categoryId; a
        // missing CategoryName leaves categoryName null, and that null is passed on to the detail
        // screen.
        categoryId = getIntent().getIntExtra("CategoryId",0);
        categoryName = getIntent().getStringExtra("CategoryName");
        loadStatuses(sortType);
    }

    /**
     * Starts an async request for the current page. The shared ConfigHolder carries the
     * parameters, with this activity as callback, to StatusListResponseCallback, so each call overwrites
     * the previous call's values.
     */
    public void loadStatuses(String sort) {
        // Hides any earlier "No Status Found" message before the new request goes out.
        messageText.setVisibility(View.GONE);
        // The shared holder is created on first use; every field below is then overwritten for
        // this request.
        if (ConfigHolder.instance == null){
            ConfigHolder.instance = new ConfigHolder();
        }
        ConfigHolder config = ConfigHolder.instance;
        config.callback = this;
        config.count = categoryId;
        config.label = sort;
        // value is always sent empty, and title carries the current tag.
        config.value = "";
        config.index = pageNumber;
        config.title = tag;
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        // The first two arguments are the same on every request; the remaining five come from the
        // holder filled in above.
        api.getStatusList("E)[i;p9&PMpx","com.way2status.allstatus",config.count,config.index,config.value,config.label,config.title)
                .enqueue(new StatusListResponseCallback(config));
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once, so no progress shows while the request runs; the new
        // page arrives through the normal load path.
        refreshLayout.setRefreshing(false);
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no network, so it is null-checked before
        // isConnected is called.
        boolean isConnected = connectivityManager.getActiveNetworkInfo() != null &&
                connectivityManager.getActiveNetworkInfo().isConnected();

        // When offline, the current list stays on screen and nothing is requested.
        if (!isConnected) {
            refreshLayout.setRefreshing(false);
            return;
        }
        // When online, the current sort restarts from page 1 with an empty list.
        pageNumber = 1;
        statusItems.clear();
        if (statusAdapter != null) {
            statusAdapter.notifyDataSetChanged();
        }
        loadStatuses(sortType);
    }


    /**
     * Appends one page of results and decides whether more pages may follow. A page of 15 or more
     * items keeps paging open, while fewer items, none, or null data mark the end; for example 15
     * items leave reachedEnd false, while 7 set it true.
     */
    public void showStatusList(Status_Dp_list dp_list) {
        if (dp_list.getData() != null && dp_list.getData().size() > 0){
            if (dp_list.getData().size() >= 15) {
                reachedEnd = false;
            }
            else {
                reachedEnd = true;
            }
        }
        else {
            reachedEnd = true;
        }
        if (dp_list.getData() != null) {
            statusItems.addAll(dp_list.getData());
        }

        // The adapter is built once, on the first reply, over the same statusItems list; later
        // pages only notify it.
        if (statusAdapter == null){
            statusAdapter = new MainListStatusAdapter(this,statusItems,this,favoriteDb,this);
            statusList.setAdapter(statusAdapter);
        }
        else {
            statusAdapter.notifyDataSetChanged();
        }
        // The item callback is replaced on every page; StatusItemClickListener casts it to
        // MainStatusListener to reach this activity.
        statusAdapter.itemCallback = new MainStatusListener(this);

        // Only an empty first page shows the message; an empty later page just ends paging.
        if (pageNumber == 1){
            if (statusItems != null && statusItems.size() > 0){
            }
            else{
                if (statusItems == null){
                    messageText.setVisibility(View.VISIBLE);
                    messageText.setText("No Status Found !!");
                }
                else{
                    messageText.setVisibility(View.VISIBLE);
                    messageText.setText("No Status Found !!");
                }
            }
        }
    }

    /**
     * For "nxt" a loading dialog stays up for 2000 ms on the main thread before the ad step runs;
     * "back" goes straight to the ad step, and any other navAction does nothing.
     */
    public final void handleBackOrNext(){
        if (navAction.equalsIgnoreCase("nxt")){
            loadingDialog.showLoading();
            new Handler(getMainLooper())
                    .postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismissLoading();
                            showInterstitialThenNavigate();
                        }
                    },2000);
        }
        else if (navAction.equalsIgnoreCase("back")){
            showInterstitialThenNavigate();
        }
    }

    /**
     * With no interstitial id set it navigates at once. Otherwise InterstitialLoader receives
     * navAction and a ConsentChecker: onAdDone navigates, while onNoAd for "nxt" tries the second
     * loader when getFbInterstitial is set and navigates directly when it is not; for "back",
     * onNoAd does not navigate.
     */
    public final void showInterstitialThenNavigate(){
        if (!appPrefs.getInterstitialAdsId().equalsIgnoreCase("")){
            ConsentChecker consentCheck = new ConsentChecker() {
                @Override
                public boolean onAdDone() {
                    openNextScreen();
                    return false;
                }

                @Override
                public boolean onNoAd() {
                    if (navAction.equalsIgnoreCase("nxt")){
                        if (!appPrefs.getFbInterstitial().equalsIgnoreCase("")){
                            InterstitialAd nextAd = NextInterstitialLoader.showAd(new MainListStatusRefresher(Exercise_MainListStatus.this));
                            if(nextAd != null) {
                                nextAd.show(Exercise_MainListStatus.this);
                            }
                        }
                        else {
                            openNextScreen();
                        }
                    }
                    return false;
                }
            };
            InterstitialAd mAd = InterstitialLoader.showAd(navAction,consentCheck);
            if(mAd != null) {
                mAd.show(Exercise_MainListStatus.this);
            }
        }
        else {
            openNextScreen();
        }
    }

    /**
     * "back" closes the screen. Otherwise only a list-row click ("rv") opens the detail
     * screen, and selectedPosition must still index into statusItems.
     */
    public final void openNextScreen() {
        if (navAction.equalsIgnoreCase("back")){
            finish();
        }
        else {
            if (clickSource.equalsIgnoreCase("rv")){
                Intent mainIntent = new Intent(this, Exercise_DetailStatusMain.class);
                // The status id is sent under the CategoryId key, and the whole item under
                // StatusListData, which putExtra accepts only for a Serializable or Parcelable
                // type.
                mainIntent.putExtra("CategoryId",statusItems.get(selectedPosition).getId());
                mainIntent.putExtra("CategoryName",categoryName);
                mainIntent.putExtra("StatusListData", statusItems.get(selectedPosition));
                startActivity(mainIntent);
            }
        }
    }

    /**
     * Every back press clears clickSource, sets navAction to "back" and counts the click. When
     * isBackClickAtLimit holds, getPackageLovinInterstitial picks the exit: "0" shows the
     * full-screen dialog if getPackageQurekaId is set and otherwise finishes, "1" goes through
     * handleBackOrNext, and any other value finishes. Below the limit the back counter is raised
     * and the screen closes with no ad.
     */
    @Override
    public void onBackPressed() {
        clickSource = "";
        navAction = "back";
        exitAdHelper = new FullscreenAdDialog(context);
        appPrefs.maybeIncrementClick(true);
        if (appPrefs.isBackClickAtLimit()) {
            if (appPrefs.getPackageLovinInterstitial().equalsIgnoreCase("0")){
                if (!appPrefs.getPackageQurekaId().equalsIgnoreCase("")){
                    exitAdHelper.showFullscreenAd(this);
                }
                else{
                    finish();
                }
            }
            else if (appPrefs.getPackageLovinInterstitial().equalsIgnoreCase("1")){
                handleBackOrNext();
            }
            else{
                finish();
            }
        }
        else {
            appPrefs.maybeIncrementBackClick();
            finish();
        }
    }

    /**
     * The toolbar home button goes through the same back flow, ads included.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps the four actions sent by row buttons onto the database: "ADD" and "REMOVE" act on
     * Favorite_Status, while "ADD-D" and "REMOVE-D" act on Favorite_Status_Download, and deletes
     * match status_id as text. Matching is case-sensitive, unlike the navAction checks, and any
     * other action string changes nothing.
     */
    public void updateFavorite(Status_Dp_items status, String action) {
        if (action.equals("ADD")){
            favoriteDb.insertStatus(status);
        }
        else if (action.equals("REMOVE")){
            favoriteDb.deleteRecord(String.valueOf(status.getId()),"Favorite_Status","status_id");
        }
        else if (action.equals("ADD-D")){
            favoriteDb.insertStatusDownload(status);
        }
        else if (action.equals("REMOVE-D")){
            favoriteDb.deleteRecord(String.valueOf(status.getId()),"Favorite_Status_Download","status_id");
        }
    }
}
