/*
 * Runs before each frame is drawn and compares the button's rotation with the value cached in
 * FabLollipopImpl.rotation. Only when the two differ does it store the new value and call
 * updateFromViewRotation. Returning true lets the draw go ahead.
 */
package com.google.android.material.floatingactionbutton;

import android.view.ViewTreeObserver;

public class FabPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final FabLollipopImpl fab;

    public FabPreDrawListener(FabLollipopImpl fab) {
        this.fab = fab;
    }

    @Override
    public boolean onPreDraw() {
        float rotation = fab.view.getRotation();
        if (fab.rotation != rotation) {
            fab.rotation = rotation;
            fab.updateFromViewRotation();
        }
        return true;
    }
}
