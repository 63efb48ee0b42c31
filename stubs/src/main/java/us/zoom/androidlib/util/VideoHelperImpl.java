// Stand-in for the video SDK's log under its shrunk name (not in the tree): a() logs, b() logs an error.
package us.zoom.androidlib.util;

public class VideoHelperImpl extends Logger {
    public static void a(String tag, String msg) {
        debug(tag, msg);
    }

    public static void b(String tag, String msg) {
        error(tag, msg);
    }

    public static void b(String tag, Throwable t, String msg) {
        error(tag, t, msg);
    }
}
