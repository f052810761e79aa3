// Stand-in for the VPN SDK's callback helpers (Callbacks): a(callback) is the continuation that
// hands a task's result to a g3.Callback callback (its error as i3.VpnException); b_2 is a pending result whose
// task c() completes when the VPN start ends; b(callback) the continuation that ends a g3.CompletableCallback with a
// task's outcome; a_2 a g3.Callback callback whose task c() ends with what it is handed.
package com.anchorfree.sdk;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

public class c_2 {
    public static <T> Continuation<T, Void> a(g3.Callback<T> callback) {
        return task -> {
            if (task.isFaulted()) {
                Exception error = task.getError();
                callback.a(error instanceof i3.VpnException ? (i3.VpnException) error : new i3.VpnException(String.valueOf(error)));
            } else if (task.isCancelled()) {
                callback.a(new i3.VpnException("cancelled"));
            } else {
                callback.b(task.getResult());
            }
            return null;
        };
    }

    public static Continuation<Object, Void> b(g3.CompletableCallback callback) {
        return task -> {
            if (task.isFaulted()) {
                callback.b(i3.VpnException.cast(task.getError()));
            } else if (task.isCancelled()) {
                callback.b(new i3.VpnException("cancelled"));
            } else {
                callback.a();
            }
            return null;
        };
    }

    public static class a_2<T> extends TaskCompletionSource<T> implements g3.Callback<T> {
        @Override
        public void b(T result) {
            trySetResult(result);
        }

        @Override
        public void a(i3.VpnException error) {
            trySetError(error);
        }

        public Task<T> c() {
            return getTask();
        }
    }

    public static class b_2 extends TaskCompletionSource<Void> {
        public Task<Void> c() {
            return getTask();
        }
    }
}
