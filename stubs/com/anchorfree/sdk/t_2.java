// Stand-in for the VPN SDK's SharedPreferences storage (PrefsStorage). Its editor t_2.b_2 keeps
// string puts (c(key, value)), other values (field b, Long values) and removals (field c) until
// a() writes them.
package com.anchorfree.sdk;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class t_2 implements s_2 {
    private final SharedPreferences prefs;

    public t_2(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public s_2.a_2 d() {
        return new b_2(prefs);
    }

    @Override
    public long a(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public static class b_2 implements s_2.a_2 {
        private final SharedPreferences prefs;
        public final Map<String, Object> b = new HashMap<>();
        public final Set<String> c = new HashSet<>();

        b_2(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public b_2 c(String key, String value) {
            b.put(key, value);
            return this;
        }

        public void a() {
            SharedPreferences.Editor editor = prefs.edit();
            for (String key : c) {
                editor.remove(key);
            }
            for (Map.Entry<String, Object> entry : b.entrySet()) {
                if (entry.getValue() instanceof Long) {
                    editor.putLong(entry.getKey(), (Long) entry.getValue());
                } else {
                    editor.putString(entry.getKey(), (String) entry.getValue());
                }
            }
            editor.apply();
            b.clear();
            c.clear();
        }
    }
}
