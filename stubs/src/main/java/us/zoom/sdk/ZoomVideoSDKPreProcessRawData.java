// Stand-in for the video SDK's pre-processed frame (API type, not in the tree).
package us.zoom.sdk;

/**
 * Unlike the SDK's frame, this holds no Y, U or V planes.
 */
public class ZoomVideoSDKPreProcessRawData {
    public final boolean isKeyFrame;
    public final int width;
    public final int height;
    public final int yStride;
    public final int uStride;
    public final int vStride;
    public final int rotation;
    public final long timestamp;

    public ZoomVideoSDKPreProcessRawData(boolean isKeyFrame, int width, int height, int yStride, int uStride, int vStride, int rotation, long timestamp) {
        this.isKeyFrame = isKeyFrame;
        this.width = width;
        this.height = height;
        this.yStride = yStride;
        this.uStride = uStride;
        this.vStride = vStride;
        this.rotation = rotation;
        this.timestamp = timestamp;
    }
}
