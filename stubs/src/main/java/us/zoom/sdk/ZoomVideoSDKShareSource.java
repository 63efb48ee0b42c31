// Stand-in for the video SDK's external share source (API type, not in the tree).
package us.zoom.sdk;

public interface ZoomVideoSDKShareSource {
    void onShareSendStarted(ZoomVideoSDKShareSender sender);

    void onShareSendStopped();
}
