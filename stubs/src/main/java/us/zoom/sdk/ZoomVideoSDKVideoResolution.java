// Stand-in for the video SDK's video resolution (API type, not in the tree), by its engine value.
package us.zoom.sdk;

public enum ZoomVideoSDKVideoResolution {
    VideoResolution_90P(0),
    VideoResolution_180P(1),
    VideoResolution_360P(2),
    VideoResolution_720P(3),
    VideoResolution_1080P(4);

    private final int value;

    ZoomVideoSDKVideoResolution(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
