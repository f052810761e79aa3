/*
 * Checks FabLollipopImpl on a real FloatingActionButton under a Material theme, with a
 * ShadowViewDelegate stub. The pre-draw listener is expected to copy the view's rotation into
 * impl.rotation. Setting elevations is expected to install a state list animator. getPadding is
 * expected to add padding for a minimum touch target only when ensureMinTouchTargetSize is set.
 */
package com.google.android.material.floatingactionbutton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;

import com.google.android.material.shadow.ShadowViewDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FabLollipopImplTest {

    private static ShadowViewDelegate delegate(boolean compatPadding) {
        return new ShadowViewDelegate() {
            @Override public float getRadius() { return 0; }
            @Override public void setShadowPadding(int l, int t, int r, int b) { }
            @Override public void setBackgroundDrawable(Drawable d) { }
            // The only delegate value the test can vary. It is false here.
            @Override public boolean isCompatPaddingEnabled() { return compatPadding; }
        };
    }

    @Test
    public void followsRotationAndSetsElevationAndPadding() {
        FloatingActionButton view = new FloatingActionButton(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents));
        FabLollipopImpl impl = new FabLollipopImpl(view, delegate(false));
        view.setRotation(30f);
        // onPreDraw is expected to return true, so drawing goes on, and to record the 30 degree
        // rotation.
        assertTrue(new FabPreDrawListener(impl).onPreDraw());
        assertEquals(30f, impl.rotation, 0f);

        impl.onElevationsChanged(6f, 8f, 12f);
        assertNotNull(view.getStateListAnimator());

        impl.minTouchTargetSize = 200;
        Rect padding = new Rect();
        impl.getPadding(padding);
        // Without ensureMinTouchTargetSize, the 200 px target is ignored and the left padding
        // stays 0.
        assertEquals(0, padding.left);
        impl.ensureMinTouchTargetSize = true;
        impl.getPadding(padding);
        // With the flag set, the left padding is half of what the button lacks: (200 - size) / 2.
        assertEquals((200 - view.getSizeDimension()) / 2, padding.left);
    }
}
