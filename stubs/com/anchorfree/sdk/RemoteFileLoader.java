// Stand-in for the VPN SDK's loader of one remote file: the file, the downloader that fetches it,
// the executor the result is handled on; fail(error) tells the listener the load failed.
package com.anchorfree.sdk;

import app.sdk.tasks.FileDownloader;

import java.util.concurrent.Executor;

import logging.Logger;

public class RemoteFileLoader {
    public static final Logger LOGGER = new Logger("RemoteFileLoader");

    public final RemoteFile file;
    public final FileDownloader downloader;
    public final Executor executor;
    public final Listener listener;

    public RemoteFileLoader(RemoteFile file, FileDownloader downloader, Executor executor, Listener listener) {
        this.file = file;
        this.downloader = downloader;
        this.executor = executor;
        this.listener = listener;
    }

    public void fail(Throwable error) {
        LOGGER.error(error, "Load of " + file.name + " failed");
        if (listener != null) {
            listener.onFailed(file, error);
        }
    }

    public interface Listener {
        void onFailed(RemoteFile file, Throwable error);
    }
}
