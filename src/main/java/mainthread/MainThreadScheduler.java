package mainthread;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.Exceptions;

/**
 * Holds a scheduler that runs work on the main thread's {@link Looper}.
 */
public final class MainThreadScheduler {

    /**
     * The main-looper Handler is created when this holder is first touched, which happens in the
     * static block below.
     */
    public static final class MainThreadHolder {
        public static final Scheduler mainScheduler =
                new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }

    /**
     * A {@link Scheduler} which executes actions on the Android main thread.
     */
    public static final Scheduler mainThread;

    static {
        Scheduler scheduler;
        try {
            scheduler = MainThreadHolder.mainScheduler;
            // Any failure goes through Exceptions.propagate and is thrown, so class initialisation fails
            // instead of leaving mainThread null.
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
        mainThread = scheduler;
    }
}
