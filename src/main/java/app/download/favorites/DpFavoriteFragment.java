/*
 * Lists the user's favorite DPs and opens the detail screen for a tapped one. onCreateView sets up
 * the views and helpers and starts DpLoadTask, which fills items and installs a DpAdapter with a
 * DpAdapterListener. That listener sets selectedIndex and nextAction, then calls openDetail
 * directly or, through DpRefreshRunnable, showAdThenOpen. openDetail acts only when nextAction is
 * "nxt" and reads items at selectedIndex, so both must be set before it runs.
 */
package app.download.favorites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppSettings;
import app.ads.ConsentChecker;
import app.ads.InterstitialLoader;
import app.ads.NextInterstitialLoader;
import app.download.FavoriteDbHelper;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_main.ModelQrkfull;
import ixsator.freelitevplay.videodown.mm_statusdp.alact.VideoLastDp;
import ixsator.freelitevplay.videodown.mm_statusdp.clscom.Customview_Vi;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_List.List_items_Dp;

import java.util.ArrayList;

public class DpFavoriteFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;

    public RecyclerView recyclerView;
    public DpAdapter adapter = null;
    public Context context;
    public Customview_Vi messageView;
    public DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
    /**
     * Index into items of the tapped row, written by DpAdapterListener and read by openDetail.
     */
    public int selectedIndex;
    /**
     * DpLoadTask appends the loaded rows here and DpDeleteConfirmListener removes by position, so
     * indexes here line up with list positions.
     */
    public ArrayList<List_items_Dp> items = new ArrayList<>();
    /**
     * Starts empty, so openDetail does nothing until a tap has set it to "nxt".
     */
    public String nextAction = "";
    public FavoriteDbHelper databaseHelper;
    public androidx.appcompat.widget.AdLoadingDialog loadingDialog;
    public AppSettings settings;
    public ArrayList<ModelQrkfull> qrModels = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_dp_txt, null);
        FragmentActivity activity = getActivity();
        this.context = activity;
        this.loadingDialog = new androidx.appcompat.widget.AdLoadingDialog(activity);
        this.settings = new AppSettings(activity);
        this.messageView = rootView.findViewById(R.id.txtMessage);
        this.recyclerView = rootView.findViewById(R.id.data);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setDrawingCacheEnabled(true);
        this.recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        this.recyclerView.setItemAnimator(this.itemAnimator);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.databaseHelper = new FavoriteDbHelper(getActivity());
        this.messageView.setVisibility(View.GONE);
        // Clearing here keeps a recreated view from showing the stored favorites twice, since
        // DpLoadTask appends with addAll.
        this.items.clear();
        this.recyclerView.getRecycledViewPool().clear();
        // Loading runs off the main thread; until onPostExecute the list has no adapter, so taps
        // do nothing.
        new DpLoadTask(this).execute(new Void[0]);
        return rootView;
    }

    /**
     * With an interstitial id set, the ad loader takes over: onAdDone opens the detail. onNoAd,
     * when nextAction is "nxt", tries the second loader, whose DpAdInterstitialCallback opens the
     * detail, or opens directly when no second id is set. With no id, the detail opens at once.
     */
    public final void showAdThenOpen() {
        if (!this.settings.getInterstitialAdsId().equalsIgnoreCase("")) {
            InterstitialAd mInterstitialAd = InterstitialLoader.showAd(this.nextAction, new ConsentChecker() {
                @Override
                public boolean onAdDone() {
                    openDetail();
                    return false;
                }

                @Override
                public boolean onNoAd() {
                    if (nextAction.equalsIgnoreCase("nxt")) {
                        if (!settings.getFbInterstitial().equalsIgnoreCase("")) {
                            InterstitialAd mInterstitialAd = NextInterstitialLoader.showAd(
                                    new DpAdInterstitialCallback(DpFavoriteFragment.this));
                            // A null from the second loader shows nothing here, leaving the open
                            // to its callback.
                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(getActivity());
                            }
                        } else {
                            openDetail();
                        }
                    }
                    return false;
                }
            });
            // On null the method just returns, so whether the detail opens rests on the callbacks
            // above.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(getActivity());
                return;
            }
            return;
        }
        openDetail();
    }

    public final void openDetail() {
        if (this.nextAction.equalsIgnoreCase("nxt")) {
            // get throws IndexOutOfBoundsException if selectedIndex is outside the current items.
            List_items_Dp item = this.items.get(this.selectedIndex);
            Intent intent = new Intent(getActivity(), VideoLastDp.class);
            intent.putExtra("CategoryId", item.getId());
            intent.putExtra("CategoryName", "Dp");
            // The whole item travels as an extra, so List_items_Dp must be Serializable or
            // Parcelable for putExtra to accept it.
            intent.putExtra("DpListData", item);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
