package ixsator.freelitevplay.videodown.mm_allvideo;

import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Test helpers: a saved file under Downloads, device-like storage for the FileProvider, a laid-out
 * list row, the promo dialog due at the next tap, today's date as saved file names carry it.
 */
public final class SavedFiles {
    public static File saved(String folder, String name) throws Exception {
        useDeviceStorage();
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        return file;
    }

    /**
     * Puts Downloads under the external storage root as on a device (the FileProvider's
     * external-path), and makes the FileProvider forget roots of earlier tests.
     */
    public static void useDeviceStorage() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The in-house promo dialog is due at the next forward tap, with this close delay (ms). */
    public static void promoDue(String closeDelay) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(context.getPackageName(), 0).edit().putString("gfs_4", "2").putInt("clickcount", 2)
                .putString("display_ad_type", "0").putString("package_qureka_interstital", "1")
                .putString("afs_2", closeDelay).commit();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("qfull", "[{\"qrkfull\":\"http://promo.example/promo1.png\"}]").commit();
    }

    public static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }
}
