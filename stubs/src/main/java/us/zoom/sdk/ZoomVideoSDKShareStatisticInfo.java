// Stand-in for the video SDK's share statistics (API type, not in the tree).
package us.zoom.sdk;

public class ZoomVideoSDKShareStatisticInfo {
    public final int width;
    public final int height;
    public final int fps;
    public final int bpf;

    public ZoomVideoSDKShareStatisticInfo(int width, int height, int fps, int bpf) {
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.bpf = bpf;
    }
}
