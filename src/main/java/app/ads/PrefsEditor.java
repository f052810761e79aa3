/*
 * Holds an editor on a separate private preferences file; changes take effect only after commit or
 * apply on it.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsEditor {
    public SharedPreferences.Editor editor;

    public PrefsEditor(Context context) {
        this.editor = context.getSharedPreferences("FireVPNPro_pref", Context.MODE_PRIVATE).edit();
    }
}
