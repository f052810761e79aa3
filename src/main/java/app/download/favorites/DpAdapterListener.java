package app.download.favorites;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import app.ads.AppSettings;
import ixsator.freelitevplay.videodown.R;

/**
 * Gives dialog listeners access to the fragment's list, database and views.
 */
public class DpAdapterListener implements DpAdapter.AdapterListener {
    public final DpFavoriteFragment fragment;

    public DpAdapterListener(DpFavoriteFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Click gate before opening the tapped DP: below the click limit the tap is counted and the DP
     * opens. At the limit, display type "0" shows the full-screen promo (its close button opens
     * the DP) and "1" the loading dialog, then the interstitial (DpRefreshRunnable).
     */
    @Override
    public void onItemClick(int position) {
        fragment.selectedIndex = position;
        fragment.nextAction = "nxt";
        AppSettings settings = fragment.settings;
        if (!settings.isClickCountAtLimit()) {
            settings.maybeIncrementClick(false);
            fragment.openDetail();
        } else if (settings.getDisplayAdType().equalsIgnoreCase("0") && !settings.getPackageQurekaInterstitial().equalsIgnoreCase("")) {
            Dialog dialog = PromoDialog.build(fragment.getActivity(), settings);
            if (dialog == null) {
                fragment.openDetail();
                return;
            }
            TextView label = dialog.findViewById(R.id.txt_num);
            Button close = dialog.findViewById(R.id.btnclose);
            new ButtonCountdownTimer(fragment, Integer.parseInt(settings.getAfs2()), 1000L, label, close).start();
            close.setOnClickListener(new DialogDismissClickListener(fragment, dialog));
            dialog.show();
        } else if (settings.getDisplayAdType().equalsIgnoreCase("1") && !settings.getInterstitialAdsId().equalsIgnoreCase("")) {
            fragment.loadingDialog.showLoading();
            new Handler(Looper.getMainLooper()).postDelayed(new DpRefreshRunnable(fragment), 2000);
        } else {
            fragment.openDetail();
        }
    }
}
