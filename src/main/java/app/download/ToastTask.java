/*
 * Runnable that shows a short toast with the given message on the given activity; ShareHelper
 * posts it with runOnUiThread so the toast is made on the main thread.
 */
package app.download;

import android.app.Activity;
import android.widget.Toast;

public class ToastTask implements Runnable {

    public final Activity activity;

    public final String message;

    public ToastTask(Activity activity, String message) {

        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {

        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
