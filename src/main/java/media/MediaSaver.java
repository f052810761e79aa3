package media;

import android.app.Activity;

import ixsator.freelitevplay.videodown.R;

import java.io.File;

/**
 * Share buttons of the collection viewers: the saved image or video goes to the gallery and to the
 * app the user picks.
 */
public class MediaSaver {
    public final Activity activity;

    public MediaSaver(Activity activity) {
        this.activity = activity;
    }

    public void shareImage(Activity activity, String path) {
        MediaFiles.share(activity, activity.getString(R.string.app_name), new File(path), "image/*");
    }

    public void shareVideo(Activity activity, String path) {
        MediaFiles.share(activity, activity.getString(R.string.app_name), new File(path), "video/*");
    }
}
