// Stand-in for the VPN SDK's logger (also called t3.h_2 in the tree): a tagged logger over
// android.util.Log. debug(sub, format, args) formats like String.format.
package logging;

import android.util.Log;

public class Logger {
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void debug(String sub, String format, Object... args) {
        String text = args.length == 0 ? format : String.format(format, args);
        Log.d(tag, sub == null ? text : sub + ": " + text);
    }

    public void error(Throwable error) {
        Log.e(tag, String.valueOf(error), error);
    }

    public void error(Throwable error, String message) {
        Log.e(tag, message, error);
    }

    public void warning(String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
