// Stand-in for the video SDK's string helpers (us.zoom.androidlib, not in the tree).
package us.zoom.androidlib.utils;

public class StringUtils {
    public static boolean isEmptyOrNull(String s) {
        return s == null || s.isEmpty();
    }
}
