// Stand-in for the video SDK's video quality setting (API type, not in the tree).
package us.zoom.sdk;

public class ZoomVideoSDKVideoPreferenceSetting {
    public ZoomVideoSDKVideoPreferenceMode mode;
    public int minimumFrameRate;
    public int maximumFrameRate;
}
