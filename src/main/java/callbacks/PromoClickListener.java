package callbacks;

import android.app.Activity;
import android.view.View;

import app.ads.AppSettings;
import app.ads.BannerClickListener;

/**
 * A tap on the promo image opens the promo link (setting package_qureka_interstitial) in a
 * custom tab. The screens' own promo-click listeners are this one under their names.
 */
public class PromoClickListener implements View.OnClickListener {
    public final Activity activity;

    public PromoClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BannerClickListener.openLink(activity, new AppSettings(activity).getPackageQurekaInterstitial());
    }
}
