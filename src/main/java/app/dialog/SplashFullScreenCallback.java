package app.dialog;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ixsator.freelitevplay.videodown.allact_main.Exercise_SplashMain;

public class SplashFullScreenCallback extends FullScreenContentCallback {
    public final SplashAdLoadCallback holder;

    public SplashFullScreenCallback(SplashAdLoadCallback holder) {
        this.holder = holder;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdDismissedFullScreenContent() {
        // Once the ad is closed, the splash moves to the next activity.
        this.holder.activity.openNextActivity();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // On a show failure the cached ad is cleared, the message is read and discarded, and the
        // splash moves on as when the ad is closed.
        Exercise_SplashMain.mInterstitialAd = null;
        adError.getMessage();
        this.holder.activity.openNextActivity();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdShowedFullScreenContent() {
    }
}
