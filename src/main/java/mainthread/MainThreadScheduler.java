package mainthread;

import android.os.Handler;
import android.os.Looper;

import ga.g_2;

/**
 * Holds a scheduler that runs work on the main thread's {@link Looper}.
 */
public final class MainThreadScheduler {

    /**
     * The main-looper Handler is created when this holder is first touched, which happens in the
     * static block below.
     */
    public static final class MainThreadHolder {
        public static final g_2 mainScheduler =
                new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }

    /**
     * A {@link g_2} which executes actions on the Android main thread.
     */
    public static final g_2 mainThread;

    static {
        g_2 scheduler;
        try {
            scheduler = MainThreadHolder.mainScheduler;
            // Any failure goes through sa.a_2.a and is thrown, so class initialisation fails
            // instead of leaving mainThread null.
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable ex) {
            throw sa.a_2.a(ex);
        }
        mainThread = scheduler;
    }
}
