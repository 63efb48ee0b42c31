// Stand-in for the video SDK's dial-in number (API type, not in the tree).
package us.zoom.sdk;

public interface ZoomVideoSDKSessionDialInNumberInfo {
}
