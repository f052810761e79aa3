/*
 * Runnable that undoes a download's visible traces: it turns the stored string id into a
 * notification number, cancels that notification through the request's manager, then deletes the
 * request's file if present.
 */
package app.download;

import app.download.DownloadManager.DownloadRequest;

import java.io.File;

public class CancelDownloadTask implements   Runnable  {

    public final String notificationId;
    public final DownloadRequest request;

    public CancelDownloadTask(String notificationId, DownloadRequest request) {

        this.notificationId = notificationId;
        this.request = request;
    }

    @Override
    public void run() {

        int notification;

        try {

            notification = Integer.parseInt(notificationId);
        } catch (Exception e) {

            e.printStackTrace();
            // Any parse failure, a null id included, falls back to notification 0.
            notification = 0;
        }

        request.notificationManager.cancel(notification);

        File file = request.file;

        if (file.exists()) {

            file.delete();
        }
    }
}
