package history;

import android.os.Environment;

import java.io.File;

/**
 * Where the social downloaders (Moj, Chingari, Twitter) save their videos: Downloads/vpvideotnine.
 */
public class HistoryDialog {
    public static File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "vpvideotnine");
}
