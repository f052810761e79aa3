/*
 * RecyclerView adapter for MoreModel entries, each row showing an image_link thumbnail with a
 * click area, a download button and a share button. Row clicks go to ListSubVideoClickListener,
 * and the buttons go to listeners that start this adapter's inner tasks with the entry's
 * video_link. Both tasks name the output file when they start, show a non-cancelable progress
 * dialog and fetch the link with GET into a videcolltnine folder under the public Downloads
 * folder. The download task then toasts a status and the share task shares the saved path.
 * fileName, progressDialog and context live on the adapter, not on the row.
 */
package videolist;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import media.MediaFiles;
import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_main.MoreModel;
import util.FileNameBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class VideoListAdapter extends RecyclerView.Adapter {

    /**
     * A single field shared by all rows, set by each task when it starts and read in its
     * doInBackground.
     */
    public String fileName;
    /**
     * Created in each task's onPreExecute and dismissed in its onPostExecute.
     */
    public ProgressDialog progressDialog;
    /**
     * Used for inflating rows, Glide, dialogs, toasts and the share; ListSubVideoClickListener
     * also casts it to Exercise_ListSubVideo.
     */
    public Context context;
    /**
     * Replaced by the constructor's list; the listeners index into it when clicked.
     */
    public ArrayList<MoreModel> items = new ArrayList<>();

    /**
     * Downloads one URL to a timestamped .mp4 file and toasts either a success text or a failure
     * text.
     */
    public class VideoDownloadTask extends AsyncTask {

        public VideoDownloadTask(ListSubVideoClickListener listener) {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Each download is named when it starts, from its date and time to the second.
            fileName = FileNameBuilder.buildFileName("video", new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()), ".mp4");
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please wait download in progress...");
            progressDialog.setCancelable(false);
            // Not cancelable, so the dialog stays until onPostExecute dismisses it.
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // Only the first element is used; VideoDownloadClickListener passes a one-element
            // array.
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

                // Every download goes to this one folder, under the name set in onPreExecute.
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
            // Runs on the UI thread after doInBackground; the toast uses the adapter's context and
            // lasts the long duration.
            Toast.makeText(context, (String) str, Toast.LENGTH_LONG).show();
            progressDialog.dismiss();
        }
    }

    /**
     * Same download as VideoDownloadTask, but it returns the saved file's absolute path and shares
     * the file.
     */
    public class VideoShareTask extends AsyncTask {

        public VideoShareTask(ListSubVideoClickListener listener) {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Named when it starts, in the same way as VideoDownloadTask, and stored in the same
            // adapter field.
            fileName = FileNameBuilder.buildFileName("video", new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()), ".mp4");
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please wait download in progress...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // Only the first element is used; VideoShareClickListener passes a one-element array.
            String url = ((String[]) objects)[0];
            try {
                HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.connect();

                File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "/videcolltnine/");
                if (!path.exists()) {

                    path.mkdirs();
                }

                // Saves into the same folder as the download task, under the name this task set in
                // onPreExecute.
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
            // Uses the app_name string as the share title and the doInBackground result as the
            // path, then closes the dialog.
            MediaFiles.shareFile(context, context.getString(R.string.app_name), (String) str);
            progressDialog.dismiss();
        }
    }

    public VideoListAdapter(Context context, ArrayList<MoreModel> items) {
        this.context = context;
        // The given list replaces the empty default, so items holds whatever the caller passes.
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.adpt_item_videos, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        VideoViewHolder holder = (VideoViewHolder) viewHolder;

        // Glide shows placeimg while the image_link loads.
        Glide.with(context).load(items.get(position).image_link).placeholder(R.drawable.placeimg).into(holder.thumbnail);

        // Each listener holds this adapter and the bind position, and reads items again when
        // clicked.
        holder.container.setOnClickListener(new ListSubVideoClickListener(this, position));

        holder.downloadButton.setOnClickListener(new VideoDownloadClickListener(this, position));
        holder.shareButton.setOnClickListener(new VideoShareClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the views of adpt_item_videos once per holder, so binding only sets data and
     * listeners.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout container;
        public ImageView thumbnail;
        public ImageView downloadButton;
        public ImageView shareButton;

        public VideoViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imageView_view_adapter);
            container = view.findViewById(R.id.rela);
            downloadButton = view.findViewById(R.id.imageView_download_imageShow);
            shareButton = view.findViewById(R.id.iv_share);
        }
    }
}
