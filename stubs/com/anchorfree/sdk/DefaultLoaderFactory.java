// Stand-in for the VPN SDK's factory of remote-file loaders: what each loader of a carrier's
// files ("bpl", "cnl") is built with (RemoteFilesUpdater builds them).
package com.anchorfree.sdk;

import app.sdk.tasks.FileDownloader;

import java.util.concurrent.Executor;

public class DefaultLoaderFactory implements RemoteFilesUpdater.LoaderFactory {
    public final s_2 storage;
    public final RemoteFile.Processor processor;
    public final FileDownloader downloader;
    public final Executor executor;
    public final RemoteFileLoader.Listener listener;

    public DefaultLoaderFactory(s_2 storage, RemoteFile.Processor processor, FileDownloader downloader,
                                Executor executor, RemoteFileLoader.Listener listener) {
        this.storage = storage;
        this.processor = processor;
        this.downloader = downloader;
        this.executor = executor;
        this.listener = listener;
    }
}
