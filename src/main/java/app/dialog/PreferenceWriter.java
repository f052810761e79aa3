/*
 * Stores a string under a key and saves it with commit, which writes on the calling thread; its
 * success flag is dropped.
 */
package app.dialog;

import android.content.SharedPreferences;

public final class PreferenceWriter {
    public static void savePreference(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).commit();
    }
}
