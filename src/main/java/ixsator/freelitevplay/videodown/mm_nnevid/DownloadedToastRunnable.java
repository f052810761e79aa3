/*
 * Shows a short "Downloaded..." toast, using the owning DownloadTask's activity as its context.
 */
package ixsator.freelitevplay.videodown.mm_nnevid;

import android.widget.Toast;

public class DownloadedToastRunnable implements Runnable {

    public final Exercise_DetailsVideo.DownloadTask task;

    @Override
    public void run() {
        Toast.makeText(task.activity, "Downloaded...", Toast.LENGTH_SHORT).show();

    }

    public DownloadedToastRunnable(Exercise_DetailsVideo.DownloadTask task) {
        this.task = task;
    }
}
