package app.dialog;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import app.ads.AppSettings;
import ixsator.freelitevplay.videodown.R;

/**
 * A tap on the full-screen promo image (layout dialogqq) of a click gate: opens the promo link
 * (package_qureka_interstital) in a Chrome Custom Tab.
 */
public class DialogLayoutClickListener implements View.OnClickListener {
    public final Context context;

    public DialogLayoutClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        CustomTabsIntent tab = new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(context, R.color.qqcolor))
                .build();
        tab.intent.setPackage("com.android.chrome");
        tab.launchUrl(context, Uri.parse(new AppSettings(context).getPackageQurekaInterstitial()));
    }
}
