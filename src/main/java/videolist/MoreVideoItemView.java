/*
 * Row view for the more-videos list: it inflates its layout and exposes the thumbnail, click area,
 * download button and share button that MoreVideosAdapter wires up on each bind. Its two inner
 * tasks fetch a URL with GET into a videcolltnine folder under the public Downloads folder, named
 * by fileName, while a non-cancelable progress dialog is showing. The adapter sets fileName and
 * context on bind, and both tasks read them from this view. The download task toasts a status
 * text; the share task passes its result to MediaFiles.shareFile.
 */
package videolist;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import media.MediaFiles;
import ixsator.freelitevplay.videodown.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MoreVideoItemView extends FrameLayout {
    /**
     * Set by the adapter on each bind; both tasks use it as the output file's name inside the
     * download folder.
     */
    public String fileName;
    /**
     * Created in each task's onPreExecute and dismissed in its onPostExecute.
     */
    public ProgressDialog progressDialog;
    /**
     * Reassigned by the adapter on bind; used for the progress dialog, the toast and the share.
     */
    public Context context;
    public ImageView thumbnail;
    public RelativeLayout container;
    public ImageView downloadButton;
    public ImageView shareButton;

    public MoreVideoItemView(Context context) {
        super(context);
        // Inflates adpt_item_videos into this frame and finds its views once, so binding only sets
        // data and listeners.
        inflate(context, R.layout.adpt_item_videos, this);

        this.thumbnail = findViewById(R.id.imageView_view_adapter);
        container = findViewById(R.id.rela);
        downloadButton = findViewById(R.id.imageView_download_imageShow);
        shareButton = findViewById(R.id.iv_share);
    }

    public class MoreVideoDownloadTask extends AsyncTask {

        public MoreVideoDownloadTask(SubVideoClickListener listener) {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please wait download in progress...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // Only the first string passed to execute is used; the click listeners pass a
            // one-element array.
            String url = ((String[]) objects)[0];
            try {
                // openConnection only prepares the request; connect opens it, and a bad URL or
                // network failure throws IOException into the catch.
                HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.connect();

                // Joins the Downloads folder, a separator and "/videcolltnine/"; File collapses
                // the doubled slash.
                File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "/videcolltnine/");
                if (!path.exists()) {
                    // mkdirs also creates any missing parent folders on first use.
                    path.mkdirs();
                }

                File file = new File(path, fileName);
                if (!path.exists()) {
                    file.createNewFile();
                }

                // Opening the stream creates the file if it is absent, or truncates an existing
                // file of the same name.
                FileOutputStream fileOutputStream = new FileOutputStream(file);

                InputStream inputStream = httpURLConnection.getInputStream();
                byte[] buffer = new byte[1024];
                // Copies in 1024-byte chunks until read returns -1; each write covers only the
                // count read, so a final 300-byte read writes 300 bytes.
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.close();
                inputStream.close();
                // The returned text becomes onPostExecute's argument and is shown as a toast.
                return "Download successful...";
            } catch (IOException unused) {
                // Any IOException from the URL, connection, folder, file or copy returns this text
                // instead.
                return "Somthing went...";
            }

        }

        @Override
        public void onPostExecute(Object str) {
            // Runs on the UI thread after doInBackground, then closes the dialog opened in
            // onPreExecute.
            Toast.makeText(context, (String) str, Toast.LENGTH_LONG).show();
            progressDialog.dismiss();
        }
    }

    /**
     * Same download as MoreVideoDownloadTask, but it returns the absolute path for the
     * share.
     */
    public class MoreVideoShareTask extends AsyncTask {

        public MoreVideoShareTask(SubVideoClickListener listener) {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Same non-cancelable dialog as the download task, stored in the same field of this
            // view.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please wait download in progress...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            String url = ((String[]) objects)[0];
            try {
                HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.connect();

                File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "/videcolltnine/");
                if (!path.exists()) {

                    path.mkdirs();
                }

                // Uses the same fileName as the download task, so both buttons on one bound row
                // write to the same file.
                File file = new File(path, fileName);
                if (!path.exists()) {

                    file.createNewFile();
                }

                FileOutputStream fileOutputStream = new FileOutputStream(file);
                InputStream inputStream = httpURLConnection.getInputStream();
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.close();
                inputStream.close();
                // On failure the fallback text is shown in place of a share.
                return file.getAbsolutePath();
            } catch (IOException unused) {
                return "Somthing went...";
            }
        }

        @Override
        public void onPostExecute(Object str) {
            // The share title is the app_name string; a failure text is shown in place of a
            // share.
            MediaFiles.shareFile(context, context.getString(R.string.app_name), (String) str);
            // Dismissed only after the share call returns.
            progressDialog.dismiss();
        }
    }
}
