/*
 * Checks that ElevationOverlayProvider reads the overlay flag and color from a theme: the dark
 * Material Components theme enables a white overlay, and the light theme disables it.
 */
package app.elevation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ElevationOverlayProviderTest {

    @Test
    public void readsTheOverlaySettingsOfTheTheme() {
        // Wrapping the application in a ContextThemeWrapper gives the provider a context with just
        // this theme.
        Context dark = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents);
        ElevationOverlayProvider provider = new ElevationOverlayProvider(dark);
        assertTrue(provider.isThemeElevationOverlayEnabled);
        assertEquals(Color.WHITE, provider.overlayColor);

        Context light = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light);
        // Only the flag is checked for the light theme, so its color isn't asserted.
        assertFalse(new ElevationOverlayProvider(light).isThemeElevationOverlayEnabled);
    }
}
