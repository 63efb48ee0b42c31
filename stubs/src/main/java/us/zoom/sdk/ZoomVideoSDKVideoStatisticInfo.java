// Stand-in for the video SDK's video statistics (API type, not in the tree).
package us.zoom.sdk;

public class ZoomVideoSDKVideoStatisticInfo {
    public final int width;
    public final int height;
    public final int fps;
    public final int bpf;
    public final ZoomVideoSDKNetworkStatus networkStatus;

    public ZoomVideoSDKVideoStatisticInfo(int width, int height, int fps, int bpf) {
        this(width, height, fps, bpf, ZoomVideoSDKNetworkStatus.ZoomVideoSDKNetwork_None);
    }

    public ZoomVideoSDKVideoStatisticInfo(int width, int height, int fps, int bpf, ZoomVideoSDKNetworkStatus networkStatus) {
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.bpf = bpf;
        this.networkStatus = networkStatus;
    }
}
