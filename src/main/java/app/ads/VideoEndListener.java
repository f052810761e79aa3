/*
 * Video lifecycle callback whose end handler only calls the base implementation; the constructor
 * keeps nothing.
 */
package app.ads;

import com.google.android.gms.ads.VideoController;

public class VideoEndListener extends VideoController.VideoLifecycleCallbacks {

    public VideoEndListener(NativeAdLoader nativeAdLoader) {
    }

    @Override // com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
