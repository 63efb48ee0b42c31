// Stand-in for the video SDK's log (us.zoom.androidlib, not in the tree): writes to the platform log.
package us.zoom.androidlib.util;

import android.util.Log;

/**
 * The int overloads append each value after a space, and logFormatted runs String.format before
 * writing.
 */
public class Logger {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg, int a) {
        Log.d(tag, msg + " " + a);
    }

    public static void debug(String tag, String msg, int a, int b) {
        Log.d(tag, msg + " " + a + " " + b);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, Throwable t, String msg) {
        Log.e(tag, msg, t);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logThrowable(String tag, Throwable t, String msg) {
        Log.e(tag, msg, t);
    }

    public static void logFormatted(String tag, String format, Object[] args) {
        Log.d(tag, String.format(format, args));
    }
}
