/*
 * Callable that passes a config patch, after toJson, to an editor taken from the session under a
 * key made of one of two fixed prefixes plus patchSuffix, then runs the session's follow-up calls
 * and returns null.
 */
package app.sdk.tasks;

import java.util.concurrent.Callable;

import patch.ConfigPatch;

public final class ConfigPatcherCallable implements Callable {

    // 0 stores a config patch, any other value a middle config patch.
    public final int variant;
    public final com.anchorfree.sdk.k0_2 session;
    public final String patchSuffix;
    public final ConfigPatch config;

    public ConfigPatcherCallable(com.anchorfree.sdk.k0_2 session, String patchSuffix, ConfigPatch config, int variant) {
        this.variant = variant;
        this.session = session;
        this.patchSuffix = patchSuffix;
        this.config = config;
    }

    @Override
    public final Object call() {
        // Only 0 picks the plain patcher prefix; every other value, negative ones included, takes
        // the middle prefix. For example, patchSuffix "dns" with variant 0 gives the key
        // sdk:config:extra:config-patcher:dns.
        switch (variant) {
            case 0: {
                com.anchorfree.sdk.t_2.b_2 editor = (com.anchorfree.sdk.t_2.b_2) session.d.d();
                editor.c("sdk:config:extra:config-patcher:" + patchSuffix, session.e.toJson(config));
                editor.a();
                session.d();
                return null;
            }
            default: {
                com.anchorfree.sdk.t_2.b_2 editor = (com.anchorfree.sdk.t_2.b_2) session.d.d();
                editor.c("sdk:config:extra:middle-config-patcher:" + patchSuffix, session.e.toJson(config));
                editor.a();
                session.d();
                return null;
            }
        }
    }


}
