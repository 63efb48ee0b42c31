// Stand-in for the video SDK's dial-out country (API type, not in the tree).
package us.zoom.sdk;

public interface ZoomVideoSDKPhoneSupportCountryInfo {
}
