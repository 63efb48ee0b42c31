// Stand-in for the video SDK's ZoomVideoSDKVideoHelper (API type), which the tree does not hold; the SDK's meeting engine
// is not rebuilt, so this carries only what the contact-centre module uses.
package us.zoom.sdk;

public interface ZoomVideoSDKVideoHelper {
    int startVideoCanvasPreview(ZoomVideoSDKVideoView view, ZoomVideoSDKVideoAspect aspect);
    int stopVideoCanvasPreview(ZoomVideoSDKVideoView view);
    boolean mirrorMyVideo(boolean enable);
    boolean isMirrorMyVideoEnabled();
    int startVideo();
    int stopVideo();
    boolean switchCamera();
    boolean rotateMyVideo(int rotation);
    int getNumberOfCameras();
}
