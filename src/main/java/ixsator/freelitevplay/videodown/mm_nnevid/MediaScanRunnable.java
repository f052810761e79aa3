/*
 * Runs the task's scanMedia unless its mode contains "share", so an empty mode, as from
 * DownloadClickListener, is scanned.
 */
package ixsator.freelitevplay.videodown.mm_nnevid;

public class MediaScanRunnable implements Runnable {

    public final Exercise_DetailsVideo.DownloadTask task;

    public MediaScanRunnable(Exercise_DetailsVideo.DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (!task.mode.contains("share"))
            task.scanMedia();

    }
}
