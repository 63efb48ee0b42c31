// Stand-in for the video SDK's video capability (not in the tree).
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKVideoSourceDataMode;

public class VideoCapabilityItem {
    public int width;
    public int height;
    public int frame;
    private ZoomVideoSDKVideoSourceDataMode dataMode = ZoomVideoSDKVideoSourceDataMode.videoSourceDataMode_None;

    public ZoomVideoSDKVideoSourceDataMode getConvertMode() {
        return dataMode;
    }

    public void setDataMode(int dataMode) {
        this.dataMode = ZoomVideoSDKVideoSourceDataMode.values()[dataMode];
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
