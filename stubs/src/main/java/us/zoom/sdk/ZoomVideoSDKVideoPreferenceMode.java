// Stand-in for the video SDK's video quality preference (API type, not in the tree).
package us.zoom.sdk;

public enum ZoomVideoSDKVideoPreferenceMode {
    ZoomVideoSDKVideoPreferenceMode_Balance,
    ZoomVideoSDKVideoPreferenceMode_Sharpness,
    ZoomVideoSDKVideoPreferenceMode_Smoothness,
    ZoomVideoSDKVideoPreferenceMode_Custom
}
