package progressbar;

import android.animation.ValueAnimator;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircularProgressBar progressBar;

    public ProgressUpdateListener(CircularProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Object animatedValue = animation.getAnimatedValue();
        // Any animated value that is not a Float is ignored.
        Float value = animatedValue instanceof Float ? (Float) animatedValue : null;
        if (value != null) {
            // In indeterminate mode the value goes through the bar's own accessor instead of setProgress
            if (progressBar.getIndeterminateMode()) {
                CircularProgressBar.b(progressBar, value);
            } else {
                progressBar.setProgress(value);
            }
            if (progressBar.getIndeterminateMode()) {
                // Turn the start angle with the progress, mirrored by the bar's direction
                float toDraw = value * 360 / 100;
                CircularProgressBar.c(progressBar, (!progressBar.e(progressBar.F) ? -toDraw : toDraw) + 270.0F);
            }
        }
    }
}
