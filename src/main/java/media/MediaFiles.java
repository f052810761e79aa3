package media;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The saved files a collection screen shows (its viewer reads them by position), and the hand-off
 * of a saved file to the gallery and to another app.
 */
public class MediaFiles {
    public static List<File> files = new ArrayList<>();

    /**
     * Adds the saved file to the gallery and offers it to other apps. A download that failed hands
     * over its failure text in place of a path; that text is shown instead.
     */
    public static void shareFile(Context context, String title, String path) {
        File file = new File(path);
        if (!file.isFile()) {
            Toast.makeText(context, path, Toast.LENGTH_LONG).show();
            return;
        }
        share(context, title, file, path.endsWith(".mp4") ? "video/*" : "image/*");
    }

    static void share(Context context, String title, File file, String mimeType) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{mimeType}, null);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(mimeType);
        send.putExtra(Intent.EXTRA_STREAM, uri);
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(send, title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
