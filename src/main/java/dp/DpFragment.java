/*
 * Keeps one list, categories, that the adapter reads directly. fetchCategories refills it in place
 * on each answer. A tap stores its position in selectedIndex, so openCategory, which may run later
 * from an ad callback, reads the same entry. The view, adapter and first request are set up in
 * onCreateView, and each pull-to-refresh sends another request.
 */
package dp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import adapter.CategoryAdapter;
import api.ApiClient;
import api.ApiService;
import app.ads.AppSettings;
import app.ads.ConsentChecker;
import app.ads.InterstitialLoader;
import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_statusdp.alact.Exercise_StatusListDp;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Cate.Dp_Model_items;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Cate.Model_category;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * DP tab of the status hub: the DP categories from the API (type "dp") in a 2-column grid with
 * pull-to-refresh. A tap goes through the click gate, then opens the category's DP grid
 * (Exercise_StatusListDp, extras CategoryId and CategoryName).
 */
public class DpFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, CategoryAdapter.OnCategoryClickListener {
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public CategoryAdapter adapter;
    public AppSettings settings;
    /**
     * Shared with the adapter by reference, so it is cleared and refilled rather than replaced.
     */
    public ArrayList<Dp_Model_items> categories = new ArrayList<>();
    /**
     * Stored before the gate runs, because the deferred openCategory has no position argument.
     */
    public int selectedIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dp_image_fragment, container, false);
        settings = new AppSettings(getActivity());
        recyclerView = v.findViewById(R.id.data);
        refreshLayout = v.findViewById(R.id.refresh_layout);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new CategoryAdapter(categories, getActivity(), "dp");
        // The adapter reports taps through this field to onCategoryClick with the tapped position.
        adapter.clickListener = this;
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        fetchCategories();
        return v;
    }

    public void fetchCategories() {
        ApiClient.getInstance().create(ApiService.class)
                .getCategory("E)[i;p9&PMpx", "com.way2status.allstatus", "dp", "")
                .enqueue(new Callback<Model_category>() {
                    @Override
                    public void onResponse(Call<Model_category> call, Response<Model_category> response) {
                        // A response without a body, such as an HTTP error, leaves the previous
                        // list on screen. Network failures only print the stack trace.
                        if (response.body() != null && adapter != null) {
                            categories.clear();
                            categories.addAll(response.body().getItems());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<Model_category> call, Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once rather than when the answer arrives, so it never waits on
        // the network.
        refreshLayout.setRefreshing(false);
        fetchCategories();
    }

    /**
     * Click gate: below the click limit the tap is counted and the category opens. At the limit
     * an interstitial comes first when an id is set; whether it shows or not, the category opens.
     */
    @Override
    public void onCategoryClick(int position) {
        selectedIndex = position;
        // The ad path needs both a reached click limit and a non-empty interstitial id. If either
        // is missing, the tap is counted and the category opens directly.
        if (settings.isClickCountAtLimit() && !settings.getInterstitialAdsId().equalsIgnoreCase("")) {
            InterstitialAd ad = InterstitialLoader.showAd("nxt", new ConsentChecker() {
                @Override
                public boolean onAdDone() {
                    openCategory();
                    return false;
                }

                @Override
                public boolean onNoAd() {
                    openCategory();
                    return false;
                }
            });
            // When showAd returns null nothing is shown here; whether the category opens then
            // rests on the callback handed to showAd.
            if (ad != null) {
                ad.show(getActivity());
            }
            // Returning keeps this tap from also opening the category directly, since the
            // callbacks open it.
            return;
        }
        // Reached only below the limit or without an interstitial id. The click is recorded before
        // the category opens.
        settings.maybeIncrementClick(false);
        openCategory();
    }

    public void openCategory() {
        // Ad callbacks can fire after the fragment has left its activity. With no activity there
        // is no context for the Intent, so nothing opens.
        if (getActivity() == null) {
            return;
        }
        Dp_Model_items category = categories.get(selectedIndex);
        Intent intent = new Intent(getActivity(), Exercise_StatusListDp.class);
        intent.putExtra("CategoryId", category.getId());
        intent.putExtra("CategoryName", category.getName());
        startActivity(intent);
    }
}
