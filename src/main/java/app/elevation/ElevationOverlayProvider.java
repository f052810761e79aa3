package app.elevation;

import android.content.Context;

import app.theme.ThemeColors;

import ixsator.freelitevplay.videodown.R;

import app.attr.ThemeAttributes;

public class ElevationOverlayProvider {
    /**
     * Rounds to 5.
     */
    public static final int DEFAULT_ELEVATION_DP = (int) Math.round(5.1);

    public final int overlayColor;
    public final int surfaceColor;
    public final float displayDensity;

    /**
     * Theme values are read once here. The fields are final, so a later theme change is not seen
     * by this instance.
     */
    public ElevationOverlayProvider(Context context) {
        boolean isThemeElevationOverlayEnabled =
                ThemeAttributes.resolveBoolean(
                        context,
                        R.attr.elevationOverlayEnabled,
                        false);
        int elevationOverlayColor =
                ThemeColors.getColor(
                        context, R.attr.elevationOverlayColor, 0);
        int elevationOverlayAccentColor =
                ThemeColors.getColor(
                        context, R.attr.elevationOverlayAccentColor, 0);
        int surfaceColor =
                ThemeColors.getColor(context, R.attr.colorSurface, 0);
        // Density converts dp to pixels. E.g. 5 dp at density 2.0 is 10 px.
        float displayDensity = context.getResources().getDisplayMetrics().density;

        this.isThemeElevationOverlayEnabled = isThemeElevationOverlayEnabled;
        this.overlayColor = elevationOverlayColor;
        this.accentColor = elevationOverlayAccentColor;
        this.surfaceColor = surfaceColor;
        this.displayDensity = displayDensity;
    }

    public final boolean isThemeElevationOverlayEnabled;
    public final int accentColor;
}
