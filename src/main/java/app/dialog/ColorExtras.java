/*
 * Resolves a color resource through the context's resources and stores the resulting int in the
 * intent as an extra under the given key.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;

public final class ColorExtras {
    public static void putColorExtra(Context context, int resId, Intent intent, String key) {
        intent.putExtra(key, context.getResources().getColor(resId));
    }
}
