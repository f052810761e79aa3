/*
 * Helpers for sharing a downloaded DP image to other apps and for locating the folder and file a
 * download is written to. Share actions are small ints: 0 (NONE) and 6 open a general chooser, 1
 * to 5 target one app each; ensureAppInstalled checks the target first and shareDp builds the
 * matching intent. getDpFile and getVideoFile derive a file name from the model and pass it
 * through resolveInDir, which keeps it inside the download folder. The remaining methods convert
 * dp to pixels, resolve ripple backgrounds and hand files to the media scanner.
 */
package app.download;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;

import androidx.core.content.FileProvider;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_List.List_items_Dp;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_VideoList.Videolist_Dp_video;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShareHelper {

    /**
     * DownloadHandler skips the completion broadcast for this action, and shareDp treats it as the
     * general chooser with the item name.
     */
    public static final int NONE = 0;

    /**
     * A missing package makes getPackageInfo throw NameNotFoundException, which is printed and
     * reported as false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {

        try {

            context.getPackageManager().getPackageInfo(packageName, 0);

            return true;
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();

            return false;
        }
    }

    /**
     * Returns false and shows a toast when the app for actions 1 to 5 is missing; actions 0, 6 and
     * any other value return true. Toasts go through runOnUiThread, so this may be called off the
     * main thread.
     */
    public static boolean ensureAppInstalled(Activity activity, int action) {

        if (action == 1 && !isPackageInstalled(activity, "com.whatsapp")) {

            activity.runOnUiThread(new ToastTask(activity, "Install WhatsApp first"));

            return false;
        }

        if (action == 2 && !isPackageInstalled(activity, "com.instagram.android")) {

            activity.runOnUiThread(new ToastTask(activity, "Install Instagram first"));

            return false;
        }

        if (action == 3 && !isPackageInstalled(activity, "com.facebook.katana")) {

            activity.runOnUiThread(new ToastTask(activity, "Install Facebook first"));

            return false;
        }

        if (action == 5 && !isPackageInstalled(activity, "com.facebook.orca")) {

            activity.runOnUiThread(new ToastTask(activity, "Install Facebook Messenger first"));

            return false;
        }

        if  (action == 4 && !isPackageInstalled(activity, "com.bsb.hike")) {

            activity.runOnUiThread(new ToastTask(activity, "Install Hike First"));

            return false;
        }
        return true;
    }

    /**
     * Offers the URI to the target app's SEND activities, or shows an install toast when the app
     * is missing.
     */
    public static void shareToHike(Activity activity, Uri uri, String subject, String text) {

        String targetPackage = "com.bsb.hike";

        ArrayList arrayList = new ArrayList();

        if (isPackageInstalled(activity, targetPackage))
        {
            PackageManager packageManager = activity.getPackageManager();

            Intent intent = new Intent("android.intent.action.SEND");

            intent.setType("video/*");

            List queryIntentActivities = packageManager.queryIntentActivities(intent, 0);

            for (int i = 0; i < queryIntentActivities.size(); i++)
            {
                ResolveInfo avail = (ResolveInfo) queryIntentActivities.get(i);

                String packageName = avail.activityInfo.packageName;

                // contains, not equals, so any package whose name includes the target string also
                // matches.
                if (packageName.contains(targetPackage))
                {
                    Intent targeted = new Intent();

                    targeted.setComponent(new ComponentName(packageName, avail.activityInfo.name));

                    targeted.setAction("android.intent.action.SEND");

                    targeted.setType("video/*");

                    targeted.putExtra("android.intent.extra.TEXT", text);

                    targeted.putExtra("android.intent.extra.SUBJECT", subject);

                    targeted.putExtra("android.intent.extra.STREAM", uri);

                    targeted.setPackage(packageName);

                    arrayList.add(targeted);
                }
                // Checked on every loop pass: remove(0) takes the first collected intent as the
                // chooser's target and empties the list, so each matching activity starts its own
                // chooser with that one intent.
                if (!arrayList.isEmpty())
                {
                    Intent chooser = Intent.createChooser((Intent) arrayList.remove(0), "Choose app to share");

                    chooser.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) arrayList.toArray(new Parcelable[0]));

                    activity.startActivity(chooser);
                }
            }
        }
        else
        {
            // Toasts go through runOnUiThread, so the message appears on the main thread.
            activity.runOnUiThread(new ToastTask(activity, "Install Hike First"));
        }
    }

    public static void shareToFacebook(Activity activity, Uri uri, String subject, String text) {

        String targetPackage = "com.facebook.katana";

        ArrayList arrayList = new ArrayList();

        if (isPackageInstalled(activity, targetPackage))
        {
            PackageManager packageManager = activity.getPackageManager();

            Intent intent = new Intent("android.intent.action.SEND");

            intent.setType("image/*");

            List queryIntentActivities = packageManager.queryIntentActivities(intent, 0);

            for (int i = 0; i < queryIntentActivities.size(); i++)
            {
                ResolveInfo avail = (ResolveInfo) queryIntentActivities.get(i);

                String packageName = avail.activityInfo.packageName;

                // Matches by contains on the package name, as in shareToHike.
                if (packageName.contains(targetPackage))
                {
                    Intent targeted = new Intent();

                    targeted.setComponent(new ComponentName(packageName, avail.activityInfo.name));

                    targeted.setAction("android.intent.action.SEND");

                    targeted.setType("image/*");

                    targeted.putExtra("android.intent.extra.TEXT", text);

                    targeted.putExtra("android.intent.extra.SUBJECT", subject);

                    targeted.putExtra("android.intent.extra.STREAM", uri);

                    targeted.setPackage(packageName);

                    arrayList.add(targeted);
                }
                // As in shareToHike, a chooser starts for each matching activity found.
                if (!arrayList.isEmpty())
                {
                    Intent chooser = Intent.createChooser((Intent) arrayList.remove(0), "Choose app to share");

                    chooser.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) arrayList.toArray(new Parcelable[0]));

                    activity.startActivity(chooser);
                }
            }
        }
        else
        {
            activity.runOnUiThread(new ToastTask(activity, "Install Facebook First"));
        }


    }

    public static void shareToMessenger(final Activity activity, final Uri uri, final String subject, final String text) {

        final String targetPackage = "com.facebook.orca";

        ArrayList arrayList = new ArrayList();

        if (isPackageInstalled(activity, targetPackage))
        {
            PackageManager packageManager = activity.getPackageManager();

            Intent intent = new Intent("android.intent.action.SEND");

            intent.setType("video/*");

            List list = packageManager.queryIntentActivities(intent, 0);

            for (int i = 0; i < list.size(); i++)
            {
                ResolveInfo avail = (ResolveInfo) list.get(i);

                String packageName = avail.activityInfo.packageName;

                // Matches by contains on the package name, as in shareToHike.
                if (packageName.contains(targetPackage))
                {
                    Intent targeted = new Intent();

                    targeted.setComponent(new ComponentName(packageName, avail.activityInfo.name));

                    targeted.setAction("android.intent.action.SEND");

                    targeted.setType("video/*");

                    targeted.putExtra("android.intent.extra.TEXT", text);

                    targeted.putExtra("android.intent.extra.SUBJECT", subject);

                    targeted.putExtra("android.intent.extra.STREAM", uri);

                    targeted.setPackage(packageName);

                    arrayList.add(targeted);
                }
                if (!arrayList.isEmpty())
                {
                    Intent chooser = Intent.createChooser((Intent) arrayList.remove(0), "Choose app to share");

                    chooser.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) arrayList.toArray(new Parcelable[0]));

                    activity.startActivity(chooser);
                }
            }
        }
        else
        {
            activity.runOnUiThread(new ToastTask(activity, "Install Facebook Messenger First"));
        }

    }

    /**
     * getDpFile must return a non-null path here, since the file is scanned and turned into a URI
     * without a check.
     */
    public static void shareDp(Activity activity, int action, List_items_Dp item) {

        StringBuilder fileUri = new StringBuilder();

        Intent shareIntent;

        File dpFile = getDpFile(item);

        // The scan is started before sharing so the media store gets to index the file.
        scanMediaFile(activity, dpFile);

        Uri uri;

        if (Build.VERSION.SDK_INT > 25)
        {
            uri = FileProvider.getUriForFile(activity, "ixsator.freelitevplay.videodown.provider", dpFile);
        }
        else
        {
            uri = Uri.parse(fileUri.append("file://").append(dpFile.getAbsolutePath()).toString());
        }

        // Action 6 opens a general chooser whose text carries a store link built from this app's
        // package name.
        if (action == 6)
        {
            shareIntent = new Intent();
            shareIntent.setAction("android.intent.action.SEND");
            shareIntent.putExtra("android.intent.extra.TEXT", "Download Dp for All social media\n\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
            shareIntent.putExtra("android.intent.extra.STREAM", uri);
            shareIntent.setType("image/*");
            // Lets whichever app the user picks read the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(shareIntent, "Choose one..."));
        }

        else if (action == 0)
        {
            // Action 0 opens the same chooser, with the item name and a fixed line as text.
            shareIntent = new Intent();
            shareIntent.setAction("android.intent.action.SEND");
            shareIntent.putExtra("android.intent.extra.SUBJECT", "Download Dp for All social media");
            StringBuilder shareText = new StringBuilder();
            shareText.append(item.getName());
            shareText.append("\n\n");
            shareText.append("Download Way2Status for Social Media status");
            shareIntent.putExtra("android.intent.extra.TEXT", shareText.toString());
            shareIntent.putExtra("android.intent.extra.STREAM", uri);
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(shareIntent, "Choose one..."));
        }
        else if (action == 1)
        {
            // Actions 1 and 2 send straight to one package; if it has no matching activity,
            // ActivityNotFoundException shows the install toast instead.
            shareIntent = new Intent("android.intent.action.SEND");

            shareIntent.setPackage("com.whatsapp");

            shareIntent.setType("image/*");

            shareIntent.putExtra("android.intent.extra.TEXT", "Download Dp for All social media\n\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());

            shareIntent.putExtra("android.intent.extra.STREAM", uri);

            // setFlags replaces all earlier flags, so it must come before addFlags adds the read
            // grant.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try
            {
                activity.startActivity(shareIntent);
            }
            catch (ActivityNotFoundException unused)
            {
                activity.runOnUiThread(new ToastTask(activity, "Install WhatsApp first"));

            }
        }
        else if (action == 2) // action ==2 is an Instagram
        {
            shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setPackage("com.instagram.android");
            shareIntent.setType("image/*");
            shareIntent.putExtra("android.intent.extra.TEXT", "Download Way2Status for Social Media status");
            shareIntent.putExtra("android.intent.extra.STREAM", uri);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Same fallback as action 1 when the target cannot handle the intent.
            try
            {
                activity.startActivity(shareIntent);
            }
            catch (ActivityNotFoundException unused1)
            {
                activity.runOnUiThread(new ToastTask(activity, "Install Instagram first"));
            }

        }
        else if (action == 3) // action = 3 is Facebook

        {
            // Actions 3 to 5 pass fixed subject and text; the item name is not included.
            shareToFacebook(activity, uri, "Download Videos for WhatsApp status", "Download Way2Status for Social Media status");
        }
        else if (action == 4)
        {
            shareToHike(activity, uri, "Download Videos for WhatsApp status", "Download Way2Status for Social Media status");
        }
        else if (action == 5) // Messenger
        {
            // Any action outside 0 to 6 matches no branch, so only the media scan happens.
            shareToMessenger(activity, uri, "Download Videos for WhatsApp status", "Download Way2Status for Social Media status");
            return;
        }

    }
    /**
     * Pixels are densityDpi / 160 times dp, truncated: 24dp at 480 dpi gives 3.0 * 24 = 72; 10dp
     * at 240 dpi gives 15.
     */
    public static int dpToPx(int dp, Context context) {

        return (int) ((((float) context.getResources().getDisplayMetrics().densityDpi) / 160.0f) * ((float) dp));
    }

    public static File getDpFile(List_items_Dp dpModel) {

        // Keeps the six characters before the last dot plus the extension: for
        // ".../abc_123456.jpg" ext is "123456.jpg". With fewer than six characters before the dot,
        // or no dot, substring throws.
        String ext = dpModel.getImage().substring(dpModel.getImage().lastIndexOf(".") - 6);

        // Example: name "Sunset" with that suffix gives "Sunset123456.jpg".
        String filename = dpModel.getName() + ext;

        File path;

        // Returns null when the folder is missing and cannot be created, which makes this method
        // return null too.
        path = ShareHelper.getDownloadDir("dp");

        if (path != null) {

            return resolveInDir(path, filename);
        }

        return null;
    }

    /**
     * Returns dir/filename only when its canonical path lies under dir's canonical path; a name
     * whose ".." or separators lead outside, or an IOException, yields null.
     */
    private static File resolveInDir(File dir, String filename) {

        File file = new File(dir, filename);

        try {

            // The trailing separator stops a sibling folder such as Way2StatusX from passing the
            // prefix test for Way2Status.
            String base = dir.getCanonicalPath() + File.separator;

            if (file.getCanonicalPath().startsWith(base)) {

                return file;
            }
        } catch (IOException e) {

            e.printStackTrace();
        }

        return null;
    }

    public static File getVideoFile(Videolist_Dp_video videoModel) {

        // Same naming rule as getDpFile, applied to the video URL and saved in the same folder.
        String ext = videoModel.getVideo().substring(videoModel.getVideo().lastIndexOf(".") - 6);

        String filename = videoModel.getName() + ext;

        File path;

        path = ShareHelper.getDownloadDir("video");

        if (path != null)
            return resolveInDir(path, filename);

        return null;
    }

    /**
     * Each of the three names maps to the same Way2Status folder under public Downloads; any other
     * name leaves directory null, and the exists call then throws NullPointerException.
     */
    public static File getDownloadDir(String name) {

        File directory = null;

        if (name.equals("video")) {

            directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/Way2Status/");

        } else if (name.equals("dp")) {

            directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/Way2Status/");

        } else if (name.equals("jokes")) {

            directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/Way2Status/");

        }

        // A missing folder is created, with null if mkdirs fails; a path that already exists, even
        // as a plain file, is returned unchanged.
        if (!directory.exists() && !directory.isDirectory()) {

            if (directory.mkdirs()) {

                return directory;
            } else {
                return null;
            }
        }
        return directory;
    }

    public static int selectableItemBackground(Context context) {

        // Resolves the theme's selectableItemBackground attribute to a drawable resource id, or 0
        // when the theme does not set it.
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
        int backgroundResource = typedArray.getResourceId(0, 0);
        // The TypedArray is recycled once the id is read, as the framework expects.
        typedArray.recycle();
        return backgroundResource;
    }

    public static int selectableItemBackgroundBorderless(Context context) {
        // Before API 21 the borderless attribute is not requested, so the bordered background is
        // returned instead.
        TypedArray typedArray = context.obtainStyledAttributes(Build.VERSION.SDK_INT >= 21 ? new int[]{R.attr.selectableItemBackgroundBorderless} : new int[]{R.attr.selectableItemBackground});
        int backgroundResource = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        return backgroundResource;
    }

    public static void  scanMediaFile(Context context, File file) {

        // The scan runs asynchronously, so callers carry on before it completes; file must be
        // non-null, since its path is read here.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {

                StringBuilder sb = new StringBuilder();
                sb.append("-> uri=");
                sb.append(uri);
            }
        });
    }
}
