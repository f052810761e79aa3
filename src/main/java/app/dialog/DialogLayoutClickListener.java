package app.dialog;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;

import app.ads.AppSettings;

import ixsator.freelitevplay.videodown.R;

/**
 * A tap on the in-house promo dialog's image (dialogqq's relmain): opens the promo link
 * (package_qureka_interstital) in a Chrome Custom Tab with a black toolbar, as the splash does.
 * The dialog itself stays until its close button is used.
 */
public class DialogLayoutClickListener implements View.OnClickListener {
    public final Context context;

    public DialogLayoutClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        String link = new AppSettings(context).getPackageQurekaInterstitial();
        CustomTabsIntent tab = new CustomTabsIntent.Builder().build();
        tab.intent.setPackage("com.android.chrome");
        tab.intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        ColorExtras.putColorExtra(context, R.color.black, tab.intent, CustomTabsIntent.EXTRA_TOOLBAR_COLOR);
        tab.launchUrl(context, Uri.parse(link));
    }
}
