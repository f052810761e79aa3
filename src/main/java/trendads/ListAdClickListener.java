/*
 * Click listener for the promo image. On each tap it builds a custom tab tinted with the qqcolor
 * resource and opens the address held in the activity's settings.
 */
package trendads;

import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_vitrend.Exercise_TrendListVideo;

/**
 * A tap on the promo image of Exercise_TrendListVideo opens the promoted page in a Chrome custom tab.
 */
public class ListAdClickListener implements View.OnClickListener {
    public final Exercise_TrendListVideo activity;

    public ListAdClickListener(Exercise_TrendListVideo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CustomTabsIntent tab = new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(activity, R.color.qqcolor))
                .build();
        tab.intent.setPackage("com.android.chrome");
        // The address is read from settings at tap time, so a value changed after the screen
        // opened is still used.
        tab.launchUrl(activity, Uri.parse(activity.settings.getPackageQurekaId()));
    }
}
