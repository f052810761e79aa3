/*
 * Reads a value from its TokenStorage source, cast to a_2, through a(): kind 0 returns whether
 * that value is non-empty, and any other kind returns the value itself.
 */
package app.remote;

import android.text.TextUtils;

import java.util.concurrent.Callable;

public final class AccessorTask implements Callable {
    public final int kind;
    public final TokenStorage source;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0: {
                // The cast throws ClassCastException if the source is any TokenStorage other than
                // a_2.
                com.anchorfree.sdk.a_2 provider = (com.anchorfree.sdk.a_2) this.source;
                return Boolean.valueOf(!TextUtils.isEmpty(provider.a()));
            }
            default: {
                com.anchorfree.sdk.a_2 provider = (com.anchorfree.sdk.a_2) this.source;
                return provider.a();
            }
        }
    }

    public AccessorTask(TokenStorage source, int kind) {
        this.kind = kind;
        this.source = source;
    }
}
