/*
 * Reads the elevation-overlay theme values from a Context once, when the object is built, and
 * keeps them in public final fields. These are whether the overlay is on, the overlay color, the
 * accent color, the surface color and the display density. Each theme lookup falls back to false
 * or 0 when its attribute does not resolve, so a theme without these attributes gives a disabled
 * overlay with 0 colors.
 */
package app.elevation;

import android.content.Context;

import com.google.android.material.color.MaterialColors;

import ixsator.freelitevplay.videodown.R;

import com.google.android.material.resources.MaterialAttributes;

public class ElevationOverlayProvider {
    /**
     * Math.round(5.1) gives 5, so the default elevation is 5 dp.
     */
    public static final int DEFAULT_ELEVATION_DP = (int) Math.round(5.1);

    public final int overlayColor;
    public final int surfaceColor;
    public final float displayDensity;

    public ElevationOverlayProvider(Context context) {
        boolean isThemeElevationOverlayEnabled =
                MaterialAttributes.resolveBoolean(
                        context,
                        R.attr.elevationOverlayEnabled,
                        false);
        int elevationOverlayColor =
                MaterialColors.getColor(
                        context, R.attr.elevationOverlayColor, 0);
        int elevationOverlayAccentColor =
                MaterialColors.getColor(
                        context, R.attr.elevationOverlayAccentColor, 0);
        int surfaceColor =
                MaterialColors.getColor(context, R.attr.colorSurface, 0);
        // Density is the dp-to-pixel scale; for example, 2.0 means 1 dp covers 2 pixels.
        float displayDensity = context.getResources().getDisplayMetrics().density;

        this.isThemeElevationOverlayEnabled = isThemeElevationOverlayEnabled;
        this.overlayColor = elevationOverlayColor;
        this.accentColor = elevationOverlayAccentColor;
        this.surfaceColor = surfaceColor;
        this.displayDensity = displayDensity;
    }

    /**
     * These fields are declared after the constructor, but like the other finals each is assigned
     * exactly once inside it.
     */
    public final boolean isThemeElevationOverlayEnabled;
    public final int accentColor;
}
