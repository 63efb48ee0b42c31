// Stand-in for the video SDK's camera quirks (not in the tree): a front camera's picture is mirrored.
package com.zipow.nydus;

public class NydusUtil {
    public static boolean isCameraMirror(int cameraId) {
        return true;
    }
}
