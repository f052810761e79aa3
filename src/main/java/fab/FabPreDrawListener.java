package fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

/**
 * Keeps the stored rotation in step with the view's rotation, checked once before each frame is
 * drawn.
 */
public class FabPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final FloatingActionButtonImpl fab;

    public FabPreDrawListener(FloatingActionButtonImpl fab) {
        this.fab = fab;
    }

    @Override
    public boolean onPreDraw() {
        float rotation = fab.r.getRotation();
        // Acts only when the rotation changed since the last check, so unchanged frames cost one
        // read.
        if (fab.k != rotation) {
            fab.k = rotation;
            fab.t();
        }
        // Returning true lets the current draw go ahead.
        return true;
    }
}
