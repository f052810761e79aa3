package app.ads;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;

import ixsator.freelitevplay.videodown.R;

/**
 * Opens the promo link ("q_link") in a Chrome Custom Tab, in the app's promo colour. Does nothing
 * while no link is configured.
 */
public class BannerClickListener implements View.OnClickListener {
    public final BannerAdHelper helper;

    public BannerClickListener(BannerAdHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        openLink(view.getContext(), helper.settings.getQLink());
    }

    /** Opens a promo link in a Custom Tab in the promo colour; an empty link does nothing. */
    public static void openLink(Context context, String link) {
        if (link.equalsIgnoreCase("")) {
            return;
        }
        CustomTabsIntent tabIntent = new CustomTabsIntent.Builder()
                .setToolbarColor(context.getResources().getColor(R.color.qqcolor))
                .build();
        tabIntent.launchUrl(context, Uri.parse(link));
    }
}
