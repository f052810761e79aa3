package dp;

import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_statusdp.alact.Exercise_StatusListDp;

/**
 * A tap on the DP grid's full-screen promo image opens the promo link (package_qureka_interstital)
 * in a Chrome Custom Tab.
 */
public class AdClickListener implements View.OnClickListener {
    public final Exercise_StatusListDp activity;

    public AdClickListener(Exercise_StatusListDp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CustomTabsIntent tab = new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(activity, R.color.qqcolor))
                .build();
        tab.intent.setPackage("com.android.chrome");
        tab.launchUrl(activity.activityContext, Uri.parse(activity.settings.getPackageQurekaInterstitial()));
    }
}
