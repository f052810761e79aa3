/*
 * Process-wide download state: one static AsyncHttpClient, a map of running downloads keyed by the
 * item id as a string, and the DownloadRequest record each download shares between its
 * DownloadHandler and CancelDownloadTask. Every member is static, so all screens see the same map
 * and listener.
 */
package app.download;

import android.app.NotificationManager;
import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;

import ixsator.freelitevplay.videodown.MainYourApp;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_List.List_items_Dp;

import androidx.core.app.NotificationCompat;

import java.io.File;
import java.util.HashMap;

public final class DownloadManager {

    public static final AsyncHttpClient client = new AsyncHttpClient();

    /**
     * DownloadHandler removes entries in onCancel and onFinish using String.valueOf of the item
     * id.
     */
    public static final HashMap<String, DownloadRequest> activeRequests = new HashMap<>();

    public static FavoriteDbHelper favoriteDb;

    public static DownloadCallback listener;

    public static class DownloadRequest {

        public NotificationManager notificationManager;

        public List_items_Dp item;

        public Context context;

        public int action;

        public NotificationCompat.Builder builder;

        public RequestHandle handle;

        public int notificationId = 0;

        /**
         * Set by DownloadHandler.onProgress when the item's file size is not positive; from then
         * on no percentage is shown.
         */
        public boolean cancelled = false;

        public DownloadProgressListener callback;

        public final File file;

        /**
         * Only file, item, action and context are assigned; notificationManager and builder must
         * be set by the caller before the handler runs, as DownloadHandler uses them without null
         * checks.
         */
        public DownloadRequest(List_items_Dp model, File file, int action, CancelDownloadTask cancelTask) {

            String fileName = model.getImage().substring(model.getImage().lastIndexOf('/') + 1);

            this.file = file;

            this.item = model;

            this.action = action;

            // Uses the application instance, so the request holds no activity.
            this.context = MainYourApp.getInstance();
        }
    }

    public interface DownloadCallback{

        void onDownloadAdded();
    }
}
