/*
 * Shows the status categories in a two-column grid and puts opening one behind a click counter and
 * ads. onCreateView stores the activity, a loading dialog and the settings in static fields, then
 * fetchStatuses sends the category request. CategoryResponseCallback passes the result to
 * onCategoryLoaded, which refills the static categories list. The getFbVideo setting then picks
 * either an ad-mixing grid adapter with a refresh timer or a plain status adapter.
 * openCategoryThroughGate records selectedIndex and opens the list screen at once, or first shows
 * a promo dialog or an interstitial whose close path calls openCategory. The static gate methods
 * and listener classes use these static fields, so a view must have been created first.
 */
package app.statusui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.CategoryAdapter;
import adapter.StatusListAdapter;
import app.adgrid.AdGridAdapter;
import app.ads.AppSettings;
import api.ApiClient;
import api.ApiService;
import app.dialog.DialogLayoutClickListener;
import app.dialog.RandomUtil;
import app.download.CategoryListener;
import ixsator.freelitevplay.videodown.MainYourApp;
import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_main.ModelQrkfull;
import ixsator.freelitevplay.videodown.mm_statusdp.ClssUtils.Exercise_MainListStatus;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Cate.Dp_Model_items;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Cate.Model_category;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;

/**
 * Receives the categories as the CategoryListener stored in ListenerHolder, and reloads them on
 * swipe-to-refresh.
 */
public class StatusImageFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, CategoryListener {
    /**
     * Position in categories that openCategory opens; openCategoryThroughGate sets it.
     */
    public static int selectedIndex;
    /**
     * The activity set in onCreateView; openCategory starts activities from it, and the ad paths
     * cast it to Activity.
     */
    public static Context appContext;
    /**
     * Shared with openCategory. onCategoryLoaded clears and refills it, so selectedIndex refers to
     * the latest response.
     */
    public static ArrayList<Dp_Model_items> categories = new ArrayList<>();
    /**
     * Replaced, not appended, each time the gate reads the promo images saved under "qfull".
     */
    public static ArrayList<ModelQrkfull> qrImages = new ArrayList<>();
    /**
     * Shown before the interstitial delay and dismissed by InterstitialRunnable when that step
     * runs.
     */
    public static androidx.appcompat.widget.AdLoadingDialog loadingDialog;
    /**
     * Created in onCreateView and read by the static gate methods and the dialog and ad listener
     * classes.
     */
    public static AppSettings settings;
    public RecyclerView recyclerView;
    public CategoryAdapter listAdapter;
    public StatusListAdapter statusAdapter;
    public DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
    /**
     * Wraps listAdapter and mixes ads into it. It is set only on the getFbVideo "0" path, which is
     * also the only path that starts a refresh timer.
     */
    public AdGridAdapter gridAdapter;
    /** Refreshes the ad grid; a new load replaces it and the view's end stops it. */
    public Timer refreshTimer;
    public SwipeRefreshLayout refreshLayout;
    public String viewType = "text";
    /**
     * Sent as the last argument of getCategory through ListenerHolder.text.
     */
    public String keyword = "";
    public StatusImageFragment() {
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override 
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
        @Override 
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dp_image_fragment, null);
        FragmentActivity activity = getActivity();
        // These statics are set before the request goes out, because the response callback and the
        // static gate read appContext, loadingDialog and settings.
        appContext = activity;
        loadingDialog = new androidx.appcompat.widget.AdLoadingDialog(activity);
        settings = new AppSettings(activity);
        this.recyclerView = v.findViewById(R.id.data);
        this.refreshLayout = v.findViewById(R.id.refresh_layout);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setDrawingCacheEnabled(true);
        this.recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        this.recyclerView.setItemAnimator(this.itemAnimator);
        // Both adapters use this two-column grid.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        this.recyclerView.addOnScrollListener(this.scrollListener);
        this.refreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.purple_200), ContextCompat.getColor(getActivity(), R.color.white), ContextCompat.getColor(getActivity(), R.color.purple_500));
        this.refreshLayout.setOnRefreshListener(this);
        // Categories load as soon as the view exists, and the results arrive in onCategoryLoaded.
        fetchStatuses();
        return v;
    }

    public void fetchStatuses() {
        // The holder is made once and reused. Each call overwrites listener and text, so the
        // fragment that called last receives the response.
        if (ListenerHolder.instance == null) {
            ListenerHolder.instance = new ListenerHolder();
        }
        ListenerHolder instance = ListenerHolder.instance;

        instance.listener = this;
        instance.text = this.keyword;
        // enqueue returns at once; CategoryResponseCallback hands the body to the stored listener
        // when the response arrives.
        ApiClient.getInstance().create(ApiService.class).getCategory("E)[i;p9&PMpx", "com.way2status.allstatus", "general", instance.text).enqueue(new CategoryResponseCallback(instance));
        // The list screen's language tags (MainYourApp.langItemsList) are loaded once, with the
        // first categories.
        if (MainYourApp.getInstance().langItemsList.isEmpty()) {
            ApiClient.getInstance().create(ApiService.class).getLanguages("E)[i;p9&PMpx", "com.way2status.allstatus").enqueue(new LanguagesCallback());
        }
    }

    @Override
    public void onRefresh() {
        // The spinner stops at once rather than when the new data arrives.
        this.refreshLayout.setRefreshing(false);
        // Clearing categories and notifying the adapter of the active mode empties the grid until
        // the response comes. The mode test is the same as in onCategoryLoaded.
        categories.clear();
        (settings.getFbVideo().equalsIgnoreCase("0") ? this.listAdapter : this.statusAdapter).notifyDataSetChanged();
        fetchStatuses();
    }

    @Override 
    public void onCategoryLoaded(Model_category cats) {
        // Old items are dropped so each load replaces the list instead of adding to it.
        if (StatusImageFragment.categories != null && StatusImageFragment.categories.size() > 0) {
            StatusImageFragment.categories.clear();
        }
        // cats comes straight from response.body(). A null body throws here,
        // CategoryResponseCallback prints the exception, and the list stays empty.
        StatusImageFragment.categories.addAll(cats.getItems());
        // A getFbVideo value of "0" picks the ad grid; any other value picks the plain
        // StatusListAdapter.
        if (settings.getFbVideo().equalsIgnoreCase("0")) {
            listAdapter = new CategoryAdapter(StatusImageFragment.categories, getActivity(), this.viewType);
            this.gridAdapter = new AdGridAdapter(getActivity(), new String[]{getString(R.string.testDeviceID), "YOUR_TEST_DEVICE_ID"});
            this.gridAdapter.setBaseAdapter(listAdapter);
            // Limit, start and frequency are set before the grid is attached. The frequency is
            // parsed from a settings string, so a non-numeric value throws before setAdapter runs,
            // and CategoryResponseCallback prints the exception.
            this.gridAdapter.setAdLimit(40);
            this.gridAdapter.setAdFrequency(Integer.parseInt(settings.getPackageUnityInterstitial()));
            this.gridAdapter.setAdStart(7);
            this.recyclerView.setAdapter(this.gridAdapter);
            this.listAdapter.notifyDataSetChanged();
            // First ad refresh after 60 s, then every 60 s; the timer of an earlier load stops.
            if (this.refreshTimer != null) {
                this.refreshTimer.cancel();
            }
            // A fresh Timer is made for each load, because a cancelled java.util.Timer cannot
            // schedule again.
            this.refreshTimer = new Timer();
            this.refreshTimer.schedule(new RefreshTask(this), 60000, 60000);
            return;
        }
        // On the plain path there are no ads and no refresh timer, and statusAdapter is replaced
        // on each load.
        this.statusAdapter = new StatusListAdapter(StatusImageFragment.categories, appContext, this.viewType);
        this.recyclerView.setAdapter(this.statusAdapter);
    }

    /**
     * Starts the list screen for categories[selectedIndex], passing its id and name as the
     * "CategoryId" and "CategoryName" extras. selectedIndex must lie within the current list.
     */
    public static void openCategory() {
        Intent intent = new Intent(appContext, Exercise_MainListStatus.class);
        intent.putExtra("CategoryId", StatusImageFragment.categories.get(selectedIndex).getId());
        intent.putExtra("CategoryName", StatusImageFragment.categories.get(selectedIndex).getName());
        appContext.startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view loads again and starts a new timer.
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
        }
    }

    /**
     * Click gate before opening the category at position. Below the limit, maybeIncrementClick runs and the
     * category opens at once. At the limit, an ad or promo comes first, and its close path opens
     * the category. An empty ad id or an unknown display type falls through to opening the
     * category directly.
     */
    public static void openCategoryThroughGate(int position) {
        // Stored first because the dialog and ad paths open the category later and read
        // selectedIndex at that time.
        selectedIndex = position;
        if (settings.isClickCountAtLimit()) {
            // Type "0" picks the promo dialog and needs a non-empty getPackageQurekaInterstitial
            // value. When that value is empty, control falls to openCategory at the end.
            if (settings.getDisplayAdType().equalsIgnoreCase("0")) {
                if (!settings.getPackageQurekaInterstitial().equalsIgnoreCase("")) {
                    // Full-screen promo image; the close button appears when the countdown ends
                    try {
                        Dialog dialog = new Dialog(appContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        // setCancelable(false) blocks the back key, so it cannot close the dialog
                        // early.
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.dialogqq);
                        RelativeLayout relativeLayout = dialog.findViewById(R.id.relmain);
                        ImageView imageView = dialog.findViewById(R.id.gbfull);
                        // The list is read again from settings on each gate and replaces qrImages.
                        // When none are saved, no dialog shows and the category opens directly.
                        ArrayList<ModelQrkfull> list = settings.getModelList("qfull");
                        qrImages = list;
                        if (list != null && list.size() != 0) {
                            int index = RandomUtil.randomInRange(qrImages.size() - 1, 0, 1, new Random());
                            // Glide loads the image into the view asynchronously, so the dialog
                            // can show before the image arrives.
                            com.bumptech.glide.Glide.with(appContext).asBitmap().load(qrImages.get(index).getValue()).into(imageView);
                            Button button = dialog.findViewById(R.id.btnclose);
                            TextView countdownLabel = dialog.findViewById(R.id.txt_num);
                            // getAfs2 holds milliseconds. For example, "5000" starts the label at
                            // 5, and the timer then runs 5000 ms with 1000 ms ticks.
                            countdownLabel.setText(String.valueOf(Integer.parseInt(settings.getAfs2()) / 1000));
                            new CountdownButtonTimer(Integer.parseInt(settings.getAfs2()), 1000L, countdownLabel, button).start();
                            relativeLayout.setOnClickListener(new DialogLayoutClickListener(appContext));
                            // The close button opens the category, so this path must not also call
                            // openCategory.
                            button.setOnClickListener(new DialogCloseClickListener(dialog));
                            dialog.show();
                        } else {
                            openCategory();
                        }
                        // Returning here means the category is opened only once: by the close
                        // button when the dialog shows, or by the else branch above.
                        return;
                    } catch (Exception e) {
                        // Any failure while building the dialog, such as a non-numeric getAfs2,
                        // returns without opening the category.
                        return;
                    }
                }
            } else if (settings.getDisplayAdType().equalsIgnoreCase("1")) {
                // Type "1" needs a non-empty interstitial id; when the id is empty, the category
                // opens at the end.
                if (!settings.getInterstitialAdsId().equalsIgnoreCase("")) {
                    // The loading dialog shows first, and InterstitialRunnable dismisses it when
                    // it runs.
                    loadingDialog.showLoading();
                    // After the loading dialog shows, the interstitial step runs 2 s later on the
                    // main thread.
                    new Handler(Looper.getMainLooper()).postDelayed(new InterstitialRunnable(), 2000);
                    // The return leaves opening the category to the delayed ad step.
                    return;
                }
            }
        } else {
            settings.maybeIncrementClick(false);
        }
        // Reached below the limit, and in each at-limit case where the display type or an empty id
        // leaves no ad to show.
        openCategory();
    }
}
