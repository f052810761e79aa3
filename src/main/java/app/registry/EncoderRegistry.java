/*
 * Keeps an ordered list of encoders, each tied to a data class, and returns the first one whose
 * class is the requested class or one of its supertypes. Lookups synchronize on the registry.
 */
package app.registry;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {
    public final List<EncoderEntry<?>> entries = new ArrayList<>();

    public static final class EncoderEntry<T> {
        public final Class<T> dataClass;
        public final ResourceEncoder<T> encoder;

        public EncoderEntry(Class<T> dataClass, ResourceEncoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }
    }

    /**
     * The scan follows insertion order, so an Object entry added before a more specific one wins.
     * The method returns null when nothing matches, including when the list is empty.
     */
    public synchronized <Z> ResourceEncoder<Z> getEncoder(Class<Z> resourceClass) {
        final int size = entries.size();
        for (int i = 0; i < size; i++) {
            @SuppressWarnings("unchecked")
            EncoderEntry<Z> entry = (EncoderEntry<Z>) entries.get(i);
            if (entry.dataClass.isAssignableFrom(resourceClass)) {
                return entry.encoder;
            }
        }
        return null;
    }
}
