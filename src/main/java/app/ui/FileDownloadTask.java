package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import app.loading.LoadingDialog;

import ixsator.freelitevplay.videodown.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloadTask extends AsyncTask<String, String, String> {

  public Context context;

  @Override
  public void onPreExecute() {
    super.onPreExecute();
  }

  public FileDownloadTask(Context context, Activity activity) {
    this.context = context;
  }

  /**
   * Expects the source URL, target directory and file name. With fewer than three strings,
   * indexing throws before any request is made.
   */
  @Override
  public String doInBackground(String... f_url) {
    int count;
    String path = f_url[1];
    String fname = f_url[2];
    // The target folder is made when missing, or the file cannot be written.
    new File(path).mkdirs();
    try {
      HttpURLConnection urlConnection;
      try {
        URL url = new URL(f_url[0]);
        urlConnection = (HttpURLConnection) url.openConnection();
      } catch (Exception e) {
        e.getMessage();
        return null;
      }
      int fileLength = 0;
      FileOutputStream output;
      InputStream is;
      try {
        urlConnection.setRequestMethod("GET");
        urlConnection.connect();
        // Returns -1 when the server sends no length.
        fileLength = urlConnection.getContentLength();
        output = new FileOutputStream(new File(path, fname));
        try {
          is = urlConnection.getInputStream();
        } catch (Exception e) {
          e.getMessage();
          is = null;
        }
      } catch (Exception e) {
        e.getMessage();
        output = null;
        is = null;
      }

      try {
        // Copies in 1 KB chunks. The loop ends when read returns -1 at end of stream.
        byte data[] = new byte[1024];
        long total = 0;
        while ((count = is.read(data)) > 0) {
          total += count;
          try {
            // Percent of the reported length. E.g. 512 of 2048 bytes is 25.
            publishProgress("" + (int) ((total * 100) / fileLength));
            output.write(data, 0, count);
          } catch (Exception e) {
            // a failed chunk is skipped and reading goes on
            e.getMessage();
          }
        }
        output.close();

        try {
          output.close();
          is.close();
        } catch (IOException e) {

        }

        if (urlConnection == null)
          ;
        else
          urlConnection.disconnect();
      } catch (Exception e) {
        e.getMessage();
      }
    } catch (Throwable t) {
      t.printStackTrace();
    }
    // Every path ends here or earlier with null, so onPostExecute never learns whether the
    // download worked.
    return null;
  }

  @Override
  public void onPostExecute(String file_url) {
    // Runs after doInBackground on either success or failure, so the same toast always shows.
    LoadingDialog.showToast(context, context.getResources().getString(R.string.download_started));
    LoadingDialog.dismiss();

  }

}
