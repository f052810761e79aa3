/*
 * Mobile Ads listener whose load-failure handler is empty, so a failed load leaves no trace here.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdFailureListener extends AdListener
{

    public AdFailureListener(NativeAdLoader nativeAdLoader) {
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
