// Stand-in for the video SDK's ZmDeviceUtils (not in the tree): it has no device table to load.
package us.zoom.androidlib.utils;

public class ZmDeviceUtils {
    public static void init() {
    }
}
