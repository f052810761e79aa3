package app.registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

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
    public static final LoadPath<?, ?, ?> EMPTY;

    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new ArrayMap<>();
    public final AtomicReference<MultiClassKey> pendingKey = new AtomicReference<>();

    static {
        // The single path has no decoders and a UnitTranscoder, so the empty chain still
        // holds exactly one path.
        DecodePath emptyPath = new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), new UnitTranscoder(), null);
        List paths = Collections.singletonList(emptyPath);
        EMPTY = new LoadPath<>(Object.class, Object.class, Object.class, paths, null);
    }
}
