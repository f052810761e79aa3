package app.remote;

import app.sdk.tasks.FileDownloader;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * First step of a remote-file download: makes sure the temporary directory the downloaded file is
 * saved to exists, so the save step after the fetch can write it.
 */
public class PrepareDownloadCallable implements Callable<Void> {
    public final FileDownloader downloader;

    public PrepareDownloadCallable(FileDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public Void call() throws IOException {
        File dir = new File(System.getProperty("java.io.tmpdir"));
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("No directory for downloads: " + dir);
        }
        FileDownloader.LOG.debug(null, "Prepare download into %s", dir);
        return null;
    }
}
