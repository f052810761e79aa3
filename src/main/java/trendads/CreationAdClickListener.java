/*
 * Click listener for the promo image. On each tap it builds a custom tab tinted with the qqcolor
 * resource and opens the address stored in the activity's prefs.
 */
package trendads;

import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_vitrend.Exercise_TrendCreation;

/**
 * A tap on the promo image of Exercise_TrendCreation opens the promoted page in a Chrome custom tab.
 */
public class CreationAdClickListener implements View.OnClickListener {
    public final Exercise_TrendCreation activity;

    public CreationAdClickListener(Exercise_TrendCreation activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CustomTabsIntent tab = new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(activity, R.color.qqcolor))
                .build();
        // Setting the package limits the launch to that browser app instead of letting the system
        // choose one.
        tab.intent.setPackage("com.android.chrome");
        // The address is read from prefs at tap time, so a value changed after the screen opened
        // is still used.
        tab.launchUrl(activity, Uri.parse(activity.prefs.getPackageQurekaId()));
    }
}
