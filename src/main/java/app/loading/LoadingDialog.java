package app.loading;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.widget.AdLoadingDialog;

import ixsator.freelitevplay.videodown.R;

/**
 * One "please wait" dialog for the whole app, shown while a link is fetched and closed when the
 * download starts or fails, possibly from another class than the one that showed it.
 */
public final class LoadingDialog {
    public static AdLoadingDialog dialog;

    private LoadingDialog() {
    }

    public static void show(Activity activity) {
        dismiss();
        dialog = new AdLoadingDialog(activity, activity.getString(R.string.ads_please_wait));
        dialog.showLoading();
    }

    public static void dismiss() {
        if (dialog != null) {
            try {
                dialog.dismissLoading();
            } catch (IllegalArgumentException detached) {
                // The activity that showed it is gone, and its window with it.
            }
            dialog = null;
        }
    }

    /** Forgets a dialog left from an earlier screen without touching its window. */
    public static void reset() {
        dialog = null;
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
