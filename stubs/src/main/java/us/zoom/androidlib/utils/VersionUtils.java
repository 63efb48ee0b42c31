// Stand-in for the video SDK's VersionUtils (not in the tree): screen capture needs Android 5.
package us.zoom.androidlib.utils;

import android.os.Build;

public class VersionUtils {
    public static boolean canCaptureScreen() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
