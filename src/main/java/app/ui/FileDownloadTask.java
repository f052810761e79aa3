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
  public String doInBackground(String... args) {
    int count;
    String path = args[1];
    String fileName = args[2];
    // The target folder is made when missing, or the file cannot be written.
    new File(path).mkdirs();
    try {
      HttpURLConnection urlConnection;
      try {
        URL url = new URL(args[0]);
        urlConnection = (HttpURLConnection) url.openConnection();
      } catch (Exception e) {
        e.getMessage();
        return null;
      }
      int fileLength = 0;
      FileOutputStream output;
      InputStream input;
      try {
        urlConnection.setRequestMethod("GET");
        urlConnection.connect();
        // Returns -1 when the server sends no length.
        fileLength = urlConnection.getContentLength();
        output = new FileOutputStream(new File(path, fileName));
        try {
          input = urlConnection.getInputStream();
        } catch (Exception e) {
          e.getMessage();
          input = null;
        }
      } catch (Exception e) {
        // Connecting or creating the file failed: reported as a failed download.
        e.getMessage();
        return null;
      }

      try {
        // Copies in 1 KB chunks. The loop ends when read returns -1 at end of stream.
        byte[] data = new byte[1024];
        long total = 0;
        while ((count = input.read(data)) > 0) {
          total += count;
          try {
            output.write(data, 0, count);
            // Percent of the reported length. E.g. 512 of 2048 bytes is 25.
            publishProgress("" + (int) ((total * 100) / fileLength));
          } catch (ArithmeticException e) {
            // no length reported (0): the chunk is written, only the percent is left out; a
            // failed write ends the download below
            e.getMessage();
          }
        }
        output.close();

        try {
          output.close();
          input.close();
        } catch (IOException e) {

        }

        if (urlConnection != null)
          urlConnection.disconnect();
        return fileName;
      } catch (Exception e) {
        // A failed read or write: the partial file is closed and removed.
        e.getMessage();
        output.close();
        urlConnection.disconnect();
        new File(path, fileName).delete();
      }
    } catch (Throwable t) {
      t.printStackTrace();
    }
    // A failed download ends here or earlier with null; only a finished one returns its name.
    return null;
  }

  @Override
  public void onPostExecute(String fileName) {
    // A null name is a failed download.
    LoadingDialog.showToast(context, fileName != null ? context.getResources().getString(R.string.download_started) : "Download failed");
    LoadingDialog.dismiss();

  }

}
