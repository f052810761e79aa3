package progressbar;

import android.animation.ValueAnimator;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.lang.reflect.Method;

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
                access("access$setProgressIndeterminateMode$p", progressBar, value);
            } else {
                progressBar.setProgress(value);
            }
            if (progressBar.getIndeterminateMode()) {
                // Turn the start angle with the progress, mirrored by the bar's direction
                float toDraw = value * 360 / 100;
                Object direction = access("access$getProgressDirectionIndeterminateMode$p", progressBar);
                access("access$setStartAngleIndeterminateMode$p", progressBar,
                        (!(Boolean) access("access$isToRight", progressBar, direction) ? -toDraw : toDraw) + 270.0F);
            }
        }
    }

    /**
     * Calls one of the bar's own static accessors by name: Kotlin marks them synthetic, so javac
     * cannot name them.
     */
    public static Object access(String name, Object... args) {
        for (Method method : CircularProgressBar.class.getMethods()) {
            if (method.getName().equals(name)) {
                try {
                    return method.invoke(null, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new NoSuchMethodError(name);
    }
}
