// Stand-in for the video SDK's video statistics (not in the tree).
package us.zoom.internal;

public class VideoSessionStatisticInfo {
    public int width;
    public int height;
    public int fps;
    public int bpf;
}
