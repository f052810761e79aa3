package app.download;

/**
 * Listener of one running DP download (DownloadManager.DownloadRequest.callback); the DP detail
 * screen installs a VideoLastDp.ProgressListener, whose screen DownloadHandler updates.
 */
public interface DownloadProgressListener {
    void onProgress(float progress, long downloadedBytes, long totalBytes);

    void onResult(boolean success);
}
