/*
 * File response handler for one DP download that drives its notification, the detail screen's
 * progress views and the download record. The library writes the body into the given file, calls
 * onProgress during the transfer, then onSuccess or onFailure, then onFinish, so the text those
 * set is shown when onFinish reposts the notification. All state lives in the shared
 * DownloadRequest (manager, builder, item, callback, cancelled flag) plus lastPercent. onFinish
 * and onCancel both drop the item's entry from DownloadManager.activeRequests.
 */
package app.download;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_statusdp.alact.VideoLastDp;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_List.List_items_Dp;

import app.download.DownloadManager.DownloadRequest;

import java.io.File;

import receiver.DownloadReceiver;

public class DownloadHandler extends FileAsyncHttpResponseHandler {

    /**
     * Holds the notification manager and builder, the item, the optional screen callback and the
     * cancelled flag that onProgress reads and sets.
     */
    public final DownloadRequest request;

    /**
     * Highest percent seen so far; only a rise above it updates the notification or the screen.
     */
    public int lastPercent =0;

    public DownloadHandler(DownloadRequest request, File file){

        // The library writes the response body into this file, and the same file is handed to
        // onSuccess and onFailure.
        super(file);

        this.request = request;
    }

    @Override
    public void onCancel() {

        super.onCancel();

        // activeRequests is keyed by the item id as a string; onFinish removes the same key.
        DownloadManager.activeRequests.remove(String.valueOf(request.item.getId()));

        request.notificationManager.cancel(request.notificationId);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {

        // Only the text changes here; onFinish, which runs after this, posts the notification
        // carrying it.
        request.builder.setContentText("Failed Download");

        // A partly written file is removed so it is not left in the download folder.
        if (file.exists()){

            file.delete();
        }

        throwable.printStackTrace();
    }

    @Override
    public void onFinish() {

        super.onFinish();

        DownloadRequest request = this.request;

        // Max 0 with indeterminate false takes the bar off the notification, and setOngoing(false)
        // lets the user dismiss it.
        request.builder.setProgress(0 ,0 ,false);

        request.builder.setOngoing(false);

        // Reposting under the same id replaces the progress notification with the final text.
        request.notificationManager.notify(request.notificationId, request.builder.build());

        DownloadManager.activeRequests.remove(String.valueOf(request.item.getId()));

        DownloadProgressListener callback = request.callback;

        // A non-null callback must be a VideoLastDp.ProgressListener, since it is cast without a
        // check; the owner screen's views are then changed directly, so this must run on the main
        // thread.
        if(callback != null) {

            // The DP detail screen installs a VideoLastDp.ProgressListener (syncDownloadProgress).
            VideoLastDp.ProgressListener listener = (VideoLastDp.ProgressListener) callback;

            listener.owner.progressLayout.setVisibility(View.GONE);

            // The icon follows whether the file getDpFile resolves exists; a null result counts as
            // not downloaded.
            File dpFile = ShareHelper.getDpFile(listener.owner.dpData);

            if (dpFile != null && dpFile.exists()) {

                listener.owner.downloadButton.setImageResource(R.drawable.icn_download_complete);
            }else {
                listener.owner.downloadButton.setImageResource(R.drawable.icn_download);
            }
        }
    }

    @Override
    public void onProgress(long currentBytes, long totalBytes) {

        super.onProgress(currentBytes, totalBytes);

        // The percentage uses the item's stated size, not the totalBytes the server reports.
        long bytes = request.item.getFileSize();

        // Unknown size: switch the notification to indeterminate progress once
        if (bytes <= 0){

            // With unknown size the first call sets cancelled and falls through to post a bar-less
            // notification once; every later call returns here at once.
            if (request.cancelled){

                return;
            }

            request.cancelled = true;
        }

        DownloadRequest request = this.request;

        // For a size of 0 this return also comes before the division below, which would otherwise
        // throw ArithmeticException.
        if (request.cancelled){

            request.builder.setProgress(0 ,0 ,false);

            request.notificationManager.notify(request.notificationId, request.builder.build());

            return;
        }

        // Example: 2,500,000 of 5,000,000 bytes gives 250,000,000 / 5,000,000 = 50. The product is
        // taken in long, so large files do not overflow.
        int progress = (int) (100 * currentBytes / bytes);

        // Repeated or lower percents change nothing, so the bar never moves backward.
        if (lastPercent < progress){

            lastPercent = progress;

            // Only a percent hit exactly on a multiple of ten is posted: 18 to 20 posts, but a
            // jump from 19 to 21 skips 20 and posts nothing.
            if (lastPercent % 10 == 0){

                request.builder.setProgress(100 ,progress ,false);

                request.notificationManager.notify(request.notificationId, request.builder.build());
            }

            // The screen bar gets every new percent, not just multiples of ten.
            DownloadProgressListener callback = request.callback;

            if(callback != null){

                VideoLastDp.ProgressListener listener = (VideoLastDp.ProgressListener) callback;

                // The bar is updated only while its layout is shown.
                if (listener.owner.progressLayout.getVisibility() == View.VISIBLE)
                {
                    listener.owner.progressBar.setProgress(progress);
                }
            }
        }
    }

    @SuppressLint("NotificationTrampoline")
    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {

        // Runs before onFinish, so the completion text and tap intent set here are in the
        // notification onFinish posts.
        DownloadRequest request = this.request;

        List_items_Dp item = request.item;

        ContentValues values = new ContentValues();

        // The table has no unique column besides id, so CONFLICT_IGNORE does not stop a repeated
        // download from adding another row.
        values.put("dp_id", item.getId());

        values.put("name", item.getName());

        // thumb and image both store the item's image URL.
        values.put("thumb", item.getImage());

        values.put("image", item.getImage());

        values.put("download_counter", item.getDownloadCounter());

        // FavoriteDbHelper.database is static and set only by a FavoriteDbHelper constructor,
        // which must have run before this.
        FavoriteDbHelper.database.insertWithOnConflict("Favorite_DP_Download", null, values, SQLiteDatabase.CONFLICT_IGNORE);

        request.builder.setContentText("Download complete");

        // Tapping the finished notification sends this broadcast to DownloadReceiver with the
        // action, notification id and item.
        Intent broadCastIntent = new Intent(request.context, DownloadReceiver.class );

        broadCastIntent.putExtra("action", request.action);

        broadCastIntent.putExtra("id", request.notificationId);

        broadCastIntent.putExtra("model_video", request.item);

        // The request code is the current time cast to int, so downloads finishing at different
        // moments get separate PendingIntents instead of reusing one.
        request.builder.setContentIntent(PendingIntent.getBroadcast(request.context, (int) System.currentTimeMillis(), broadCastIntent, PendingIntent.FLAG_MUTABLE));

        // Lets the media store index the new file so gallery apps can list it.
        ShareHelper.scanMediaFile(request.context, file);

        // NONE means a plain download; any share action also notifies the waiting detail screen
        // with the action and item.
        if (request.action != ShareHelper.NONE)  {

            Intent completeIntent = new Intent("com.hk.allstatus2018.dp.complete");

            // Only this app hears it: the DP detail screen that asked for the share.
            completeIntent.setPackage(request.context.getPackageName());

            completeIntent.putExtra("action", request.action);

            completeIntent.putExtra("model_dp",request.item);

            request.context.sendBroadcast(completeIntent);
        }
    }
}
