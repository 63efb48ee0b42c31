// Stand-in for the video SDK's ZoomVideoSDKNetworkStatus (API type), which the tree does not hold; the SDK's meeting engine
// is not rebuilt, so this carries only what the contact-centre module uses.
package us.zoom.sdk;

public enum ZoomVideoSDKNetworkStatus {
    ZoomVideoSDKNetwork_None,
    ZoomVideoSDKNetwork_Good,
    ZoomVideoSDKNetwork_Normal,
    ZoomVideoSDKNetwork_Bad,
}
