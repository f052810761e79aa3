// Stand-in for the VPN SDK's key-value storage (KeyValueStorage): d() opens an editor,
// a(key, default) reads a long, getString(key, default) reads a string.
package com.anchorfree.sdk;

public interface s_2 {
    a_2 d();

    long a(String key, long defaultValue);

    String getString(String key, String defaultValue);

    // The storage's editor: changes are kept until the editor is applied.
    interface a_2 {
    }
}
