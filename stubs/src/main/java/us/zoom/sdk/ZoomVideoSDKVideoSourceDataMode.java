// Stand-in for the video SDK's video source data mode (API type, not in the tree).
package us.zoom.sdk;

public enum ZoomVideoSDKVideoSourceDataMode {
    videoSourceDataMode_None,
    videoSourceDataMode_Horizontal,
    videoSourceDataMode_Vertical
}
