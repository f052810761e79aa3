/*
 * Holds one OkHttp client that retries failed connections and gives up after ten seconds, both on
 * connecting and on a stalled read.
 */
package app.sdk.tasks;

import java.util.concurrent.TimeUnit;

import logging.Logger;
import okhttp3.OkHttpClient;

public class FileDownloader {

    public static final Logger LOG = new Logger("FileDownloader");

    public final OkHttpClient client;

    public FileDownloader() {
        client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
    }
}
