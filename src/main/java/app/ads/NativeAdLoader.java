package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * AdMob native ads (unit "nativead") shown in a native template: in a screen's TemplateView, or in
 * a template put into an ad placeholder. Without an ad the template stays empty.
 */
public class NativeAdLoader {
    public final Activity activity;
    public final AppSettings settings;
    public NativeAd nativeAd;

    public NativeAdLoader(Activity activity) {
        this.activity = activity;
        this.settings = new AppSettings(activity);
    }

    public void loadTemplateAd(final TemplateView templateView) {
        if (settings.getNativeAd().equalsIgnoreCase("")) {
            return;
        }
        new AdLoader.Builder(activity, settings.getNativeAd())
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        // A late ad for a closed screen is dropped.
                        if (activity.isFinishing()) {
                            ad.destroy();
                            return;
                        }
                        nativeAd = ad;
                        templateView.setNativeAd(ad);
                        if (ad.getMediaContent() != null) {
                            ad.getMediaContent().getVideoController().setVideoLifecycleCallbacks(new VideoEndListener(NativeAdLoader.this));
                        }
                    }
                })
                .withAdListener(new AdFailureListener(this))
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public void loadNativeAd(FrameLayout placeholder) {
        TemplateView templateView = new TemplateView(activity);
        placeholder.removeAllViews();
        placeholder.addView(templateView);
        loadTemplateAd(templateView);
    }

    /** The second native slot of a screen; an ad of its own, like the first. */
    public void loadSecondNativeAd(FrameLayout placeholder) {
        loadNativeAd(placeholder);
    }
}
