// Stand-in for the video SDK's StringUtil (not in the tree).
package us.zoom.androidlib.utils;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return StringUtils.isEmptyOrNull(s);
    }
}
