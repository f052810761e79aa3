/*
 * Checks that ProgressUpdateListener copies an animator's float value into a CircularProgressBar.
 * In normal mode the value becomes the bar's progress. In indeterminate mode it sets the bar's
 * private indeterminate progress and start angle, which are read back through
 * ProgressUpdateListener.access.
 */
package progressbar;

import static org.junit.Assert.assertEquals;

import android.animation.ValueAnimator;

import org.robolectric.RuntimeEnvironment;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressUpdateListenerTest {

    @Test
    public void animatorUpdatesSetTheBarsProgress() {
        CircularProgressBar bar = new CircularProgressBar(RuntimeEnvironment.getApplication(), null);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 40f);
        animator.addUpdateListener(new ProgressUpdateListener(bar));
        // Setting the play time to the full duration yields the end value, 40.
        animator.setCurrentPlayTime(animator.getDuration());
        assertEquals(40f, bar.getProgress(), 0.01f);

        bar.setIndeterminateMode(true);
        animator.setCurrentPlayTime(animator.getDuration());
        assertEquals(40f, (Float) ProgressUpdateListener.access("access$getProgressIndeterminateMode$p", bar), 0.01f);
        // For a value of 40 the start angle reads 270 + 144, and 144 is 40 × 3.6.
        assertEquals(270f + 144f, (Float) ProgressUpdateListener.access("access$getStartAngleIndeterminateMode$p", bar), 0.01f);
    }
}
