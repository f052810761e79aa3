/*
 * Groups transcoder entries under string keys, keeps the keys in the order they were first seen,
 * and lists the distinct target classes reachable from a data class. getOrCreateEntries hands out
 * the stored list for a key, and findTargets walks the keys in order, testing each entry. Both
 * methods synchronize on the registry.
 */
package app.registry;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TranscoderRegistry {
    public final List<String> keys = new ArrayList<>();
    public final Map<String, List<TranscoderEntry<?, ?>>> entriesByKey = new HashMap<>();

    /**
     * A key is added only when it is absent, so each key appears once and findTargets never scans
     * a group twice. The returned list is the stored one, so entries added to it are seen by later
     * lookups.
     */
    public final synchronized List<TranscoderEntry<?, ?>> getOrCreateEntries(String key) {
        if (!keys.contains(key)) {
            keys.add(key);
        }

        List<TranscoderEntry<?, ?>> entries = entriesByKey.get(key);
        if (entries == null) {
            entries = new ArrayList<>();
            entriesByKey.put(key, entries);
        }

        return entries;
    }

    @SuppressWarnings("rawtypes")
    public synchronized <T, R> List<Class<R>> findTargets(Class<T> dataClass, Class<R> resourceClass) {
        List<Class<R>> result = new ArrayList<>();

        // Results come out in key order. A key with no stored list is skipped.
        for (String key : keys) {
            List<TranscoderEntry<?, ?>> entries = entriesByKey.get(key);
            if (entries == null) {
                continue;
            }

            for (TranscoderEntry entry : entries) {
                // The contains check drops duplicates: two entries with the same target class give
                // one result.
                if (entry.matches(dataClass, resourceClass) && !result.contains(entry.targetClass)) {
                    result.add(entry.targetClass);
                }
            }
        }

        return result;
    }

    public static class TranscoderEntry<T, R> {
        public final Class<T> sourceClass;
        public final Class<R> targetClass;
        public final ResourceDecoder<T, R> transcoder;

        public TranscoderEntry(Class<T> sourceClass, Class<R> targetClass, ResourceDecoder<T, R> transcoder) {
            this.sourceClass = sourceClass;
            this.targetClass = targetClass;
            this.transcoder = transcoder;
        }

        /**
         * The data must be a subtype of the source class, and the target must be a subtype of the
         * requested resource class. For example, source Object with target Drawable matches data
         * String with resource Object.
         */
        public boolean matches(Class<?> dataClass, Class<?> resourceClass) {
            return sourceClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(targetClass);
        }
    }
}
