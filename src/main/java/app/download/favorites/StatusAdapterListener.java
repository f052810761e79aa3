/*
 * Handles taps on rows of the status favorites list. It records the tapped position and sets
 * nextAction to "nxt". Then, by the AppSettings click limit and display ad type, it either opens
 * at once, shows a promo dialog with a CountdownButtonTimer, or shows the loading dialog and posts
 * StatusRefreshRunnable after 2000 ms.
 */
package app.download.favorites;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import app.ads.AppSettings;
import ixsator.freelitevplay.videodown.R;
import app.statusui.CountdownButtonTimer;

public class StatusAdapterListener implements StatusAdapter.AdapterListener {
    public final StatusFavoriteFragment fragment;

    public StatusAdapterListener(StatusFavoriteFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Click gate before opening the tapped status, as in DpAdapterListener: count and open below
     * the click limit; at the limit the full-screen promo (type "0") or the loading dialog and
     * interstitial (type "1", StatusRefreshRunnable) come first.
     */
    @Override
    public void onItemClick(int position) {
        // Both fields are set first because every later path to openDetail reads them.
        fragment.selectedIndex = position;
        fragment.nextAction = "nxt";
        AppSettings settings = fragment.settings;
        if (!settings.isClickCountAtLimit()) {
            settings.maybeIncrementClick(false);
            fragment.openDetail();
        } else if (settings.getDisplayAdType().equalsIgnoreCase("0") && !settings.getPackageQurekaInterstitial().equalsIgnoreCase("")) {
            Dialog dialog = PromoDialog.build(fragment.getActivity(), settings);
            if (dialog == null) {
                // If PromoDialog.build gives null, the detail opens with no promo.
                fragment.openDetail();
                return;
            }
            TextView label = dialog.findViewById(R.id.txt_num);
            Button close = dialog.findViewById(R.id.btnclose);
            // getAfs2 is parsed as the countdown length in milliseconds; a non-numeric value
            // throws NumberFormatException before the dialog is shown.
            new CountdownButtonTimer(Integer.parseInt(settings.getAfs2()), 1000L, label, close).start();
            close.setOnClickListener(v -> {
                dialog.dismiss();
                // Closing resets the click count to 1 before opening, the same as
                // DialogDismissClickListener does for DPs.
                settings.setClickCount(1);
                fragment.openDetail();
            });
            dialog.show();
        } else if (settings.getDisplayAdType().equalsIgnoreCase("1") && !settings.getInterstitialAdsId().equalsIgnoreCase("")) {
            fragment.loadingDialog.showLoading();
            // The loading dialog stays up for the 2000 ms delay; StatusRefreshRunnable then
            // dismisses it and starts the ad flow.
            new Handler(Looper.getMainLooper()).postDelayed(new StatusRefreshRunnable(fragment), 2000);
        } else {
            // Any other type, or type "0"/"1" with an empty id, opens directly without counting
            // the click.
            fragment.openDetail();
        }
    }
}
