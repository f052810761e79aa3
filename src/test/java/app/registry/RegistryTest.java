/*
 * Tests two lookups on Glide-style registries. EncoderRegistry keeps a list of encoder entries and
 * returns the first whose class fits. TranscoderRegistry keeps entry lists per key, from
 * getOrCreateEntries, and findTargets collects each matching target class once, going key by key.
 */
package app.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.bumptech.glide.load.resource.bitmap.BitmapDrawableDecoder;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegistryTest {

    @Test
    public void encoderLookupReturnsTheFirstFittingEntry() {
        EncoderRegistry registry = new EncoderRegistry();
        BitmapEncoder first = new BitmapEncoder();
        BitmapEncoder second = new BitmapEncoder();
        registry.entries.add(new EncoderRegistry.EncoderEntry<>(Bitmap.class, first));
        registry.entries.add(new EncoderRegistry.EncoderEntry<>(Bitmap.class, second));
        // Two entries for the same class: the one added first wins.
        assertSame(first, registry.getEncoder(Bitmap.class));
        // A class with no entry gives null, not an exception.
        assertNull(registry.getEncoder(String.class));
    }

    @Test
    public void findsEachTargetOnceInKeyOrder() {
        TranscoderRegistry registry = new TranscoderRegistry();
        BitmapDrawableDecoder<Bitmap> decoder = null;
        // Null decoders are enough here, since findTargets only reads each entry's classes.
        registry.getOrCreateEntries("Bitmap").add(
                new TranscoderRegistry.TranscoderEntry<>(Bitmap.class, BitmapDrawable.class, decoder));
        // The duplicate entry shows that BitmapDrawable appears once in the result.
        registry.getOrCreateEntries("Bitmap").add(
                new TranscoderRegistry.TranscoderEntry<>(Bitmap.class, BitmapDrawable.class, decoder));
        // The Object source matches a Bitmap request, so Drawable is found through this key as
        // well.
        registry.getOrCreateEntries("Animation").add(
                new TranscoderRegistry.TranscoderEntry<>(Object.class, Drawable.class, null));
        // BitmapDrawable comes before Drawable even though "Animation" sorts first, so keys are
        // walked in the order they were created.
        assertEquals(Arrays.asList(BitmapDrawable.class, Drawable.class),
                registry.findTargets(Bitmap.class, Drawable.class));
        // No target fits String, so the result is an empty list.
        assertEquals(Collections.emptyList(), registry.findTargets(Bitmap.class, String.class));
        assertTrue(RegistryDefaults.EMPTY.getDataClass() == Object.class);
    }
}
