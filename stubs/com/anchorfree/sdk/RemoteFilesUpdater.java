// Stand-in for the VPN SDK's updater of the carriers' remote files: `storage` and `serializer`
// read each carrier's cached remote config (RemoteConfigRepository), `loaderFactory` builds the
// file loaders (a DefaultLoaderFactory).
package com.anchorfree.sdk;

import com.google.gson.Gson;

import logging.Logger;

public class RemoteFilesUpdater {
    public static final Logger LOGGER = new Logger("RemoteFilesUpdater");

    public final w_2 storage;
    public final Gson serializer;
    public final LoaderFactory loaderFactory;

    public RemoteFilesUpdater(w_2 storage, Gson serializer, LoaderFactory loaderFactory) {
        this.storage = storage;
        this.serializer = serializer;
        this.loaderFactory = loaderFactory;
    }

    public interface LoaderFactory {
    }
}
