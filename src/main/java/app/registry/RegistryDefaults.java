package app.registry;

import app.collection.KeyedMap;
import app.engine.DecodePath;
import app.engine.ResourceChain;
import app.key.CacheKey;
import app.transcode.IdentityTranscoder;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds resource chains by key together with a shared empty chain.
 */
public class RegistryDefaults {
    /**
     * Shared chain for Object to Object, built once when the class loads.
     */
    public static final ResourceChain<?, ?, ?> EMPTY;

    public final KeyedMap<CacheKey, ResourceChain<?, ?, ?>> cache = new KeyedMap<>();
    public final AtomicReference<CacheKey> pendingKey = new AtomicReference<>();

    static {
        // The single path has no decoders and an IdentityTranscoder, so the empty chain still
        // holds exactly one path.
        DecodePath emptyPath = new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), new IdentityTranscoder(), null);
        List paths = Collections.singletonList(emptyPath);
        EMPTY = new ResourceChain<>(Object.class, Object.class, Object.class, paths, null);
    }
}
