/*
 * Holds the context, the downloader and three session-side objects used to build the remote config
 * loader through the registry's factory interface. Only the config field is not final, so it alone
 * can be replaced after construction.
 */
package app.sdk.tasks;

import android.content.Context;

import com.anchorfree.sdk.RemoteConfigLoader;

import di.Registry;

public class RemoteConfigLoaderFactory implements Registry.Factory<RemoteConfigLoader> {
    public final Context context;
    public final FileDownloader httpClient;
    public final com.anchorfree.sdk.s_2 storage;
    public final com.anchorfree.sdk.m_2 preferences;
    public com.anchorfree.sdk.k0_2 config;

    /**
     * config is the second argument here, ahead of httpClient, unlike the field order.
     */
    public RemoteConfigLoaderFactory(Context context, com.anchorfree.sdk.k0_2 config, FileDownloader httpClient, com.anchorfree.sdk.s_2 storage, com.anchorfree.sdk.m_2 preferences) {
        this.context = context;
        this.config = config;
        this.httpClient = httpClient;
        this.storage = storage;
        this.preferences = preferences;
    }
}
