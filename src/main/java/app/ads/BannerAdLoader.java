/*
 * Puts one AdMob AdView of a chosen size into a caller's LinearLayout. loadBanner and
 * loadLargeBanner only pick the size and hand over to load. The container's visibility follows the
 * outcome: it is hidden when no unit code is configured or the load fails, and shown while a
 * banner is in place.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * AdMob banners (unit "Bannerads_code") at the bottom of a screen. A container whose banner finds
 * no ad is hidden.
 */
public class BannerAdLoader {
    public Context context;
    public AppSettings settings;

    public BannerAdLoader(Context context) {
        this.context = context;
        this.settings = new AppSettings(context);
    }

    public void loadBanner(LinearLayout container) {
        load(container, AdSize.BANNER);
    }

    public void loadLargeBanner(LinearLayout container) {
        // MEDIUM_RECTANGLE is the 300x250 size, and BANNER is 320x50.
        load(container, AdSize.MEDIUM_RECTANGLE);
    }

    public void load(final LinearLayout container, AdSize size) {
        if (settings.getBannerAdsCode().equalsIgnoreCase("")) {
            container.setVisibility(View.GONE);
            return;
        }
        final AdView adView = new AdView(context);
        adView.setAdSize(size);
        adView.setAdUnitId(settings.getBannerAdsCode());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                container.removeView(adView);
                container.setVisibility(View.GONE);
            }
        });
        // Clearing first makes a repeated call replace the old banner instead of adding a second
        // one.
        container.removeAllViews();
        container.addView(adView);
        // The container is shown before the request runs and hidden again by the listener if
        // loading fails.
        container.setVisibility(View.VISIBLE);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
