package app.remote;

import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.k0_2;

import java.util.concurrent.Callable;

/**
 * Reads the last start's session config from the SDK's config store ("sdk:config:last-start",
 * written by BackgroundTask index 2). Null when no session was started yet.
 */
public final class LoadConfigCallable implements Callable<SessionConfig> {
    public final k0_2 configSource;

    public LoadConfigCallable(k0_2 configSource) {
        this.configSource = configSource;
    }

    @Override
    public SessionConfig call() {
        String json = configSource.d.getString("sdk:config:last-start", null);
        return json == null ? null : configSource.e.fromJson(json, SessionConfig.class);
    }
}
