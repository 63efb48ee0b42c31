// Stand-in for the video SDK's session video or share statistics (API type, not in the tree).
package us.zoom.sdk;

import us.zoom.internal.VideoSessionStatisticInfo;

public class ZoomVideoSDKSessionASVStatisticInfo {
    public final int width;
    public final int height;
    public final int fps;

    public ZoomVideoSDKSessionASVStatisticInfo(VideoSessionStatisticInfo info) {
        width = info.width;
        height = info.height;
        fps = info.fps;
    }
}
